/*
 * Shows a list of order documents, one row per OrdEntity, with its number, client and a status
 * badge. The badge's look comes from a status code set once for the whole adapter through
 * setStatus. When viewEdit is positive, each row shows a checkbox whose state comes from the
 * shared checkedList set. Toggles are reported through IDocAction as CHECK or UNCHECK with the
 * order id.
 */
package com.norrivel.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OrdItemBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.ords.OrdsViewHolder;

import java.util.List;
import java.util.Set;

public class OrdsAdapter extends RecyclerView.Adapter<OrdsViewHolder> {
    private final List<OrdEntity> mDataSet;
    private final Context context;
    /**
     * This set is only read here, to restore each row's checkbox. The adapter never adds to it or
     * removes from it.
     */
    private final Set<Integer> checkedList;
    /**
     * One status applies to every row, so it must be set before binding. A value other than 1, 2
     * or 3 leaves the badge and date as the layout or an earlier bind left them.
     */
    private int status;
    private IDocAction mListener;
    private final DatabaseRepository databaseRepository;
    private final int viewEdit;
    /**
     * These text colours are taken from the first holder created. They are used to restore the
     * status text after a recycled holder had it set to white.
     */
    private ColorStateList defaultStatusColors;

    public OrdsAdapter(List<OrdEntity> dataSet, Context context, DatabaseRepository database, Set<Integer> checkedList, int viewEdit) {
        mDataSet = dataSet;
        this.databaseRepository = database;
        this.context = context;
        this.checkedList = checkedList;
        this.viewEdit =viewEdit;
    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    @NonNull
    @Override
    public OrdsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        OrdItemBinding binding = OrdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        // The holder gets mListener as it is at creation time, so setListener must be called
        // before the list creates its holders.
        OrdsViewHolder holder = new OrdsViewHolder(binding,mDataSet,context,mListener,databaseRepository);
        if (defaultStatusColors == null) {
            defaultStatusColors = holder.getStatus().getTextColors();
        }
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull OrdsViewHolder holder, final int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        OrdEntity ord = mDataSet.get(position);

        //установили номер заказа
        holder.getNumber().setText("№ " + ord.getNumber());

        //обработка чет-нечет
        if ((position % 2) != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        //если выделение списка
        if (viewEdit > 0) {
            holder.getImg().setVisibility(View.GONE);
            holder.getCheckItem().setVisibility(View.VISIBLE);
            // The old callback is removed before setChecked. Otherwise, restoring a recycled
            // holder's state would fire the previous row's callback and report a false CHECK or
            // UNCHECK.
            holder.getCheckItem().setOnCheckedChangeListener(null);
            holder.getCheckItem().setChecked(checkedList.contains(ord.getId()));
            // The lambda captures this row's ord, so the id it reports belongs to the bound order,
            // not to a position.
            holder.getCheckItem().setOnCheckedChangeListener((buttonView, isC) -> {
                if (isC) {
                    mListener.clickDocAction(ord.getId(), ActionsEnum.CHECK.name());
                } else {
                    mListener.clickDocAction(ord.getId(), ActionsEnum.UNCHECK.name());
                }
            });
            //если иконка в заголовке
        } else {
            //иконка в заголовке
            holder.getImg().setVisibility(View.VISIBLE);
        }

        //В зависимости от того какой статус заказа обрабатываем
        switch (status) {
            // An order with a start date counts as in work and shows that date. Without one it is
            // new, with the default text colour and an empty date.
            case 1:
                //Новый, в работе
                if (ord.getDataStart() != null) {
                    holder.getStatus().setText("В роботі");
                    holder.getStatus().setTextColor(context.getColor(R.color.white));
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_work));
                    holder.getData().setText(ord.getDataStart());
                } else {
                    //Установили текс статуса
                    holder.getStatus().setText("Новий");
                    holder.getStatus().setTextColor(defaultStatusColors);
                    holder.getData().setText("");
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_new));
                }
                break;
            // Statuses 2 and 3 both show the order's end date beside the badge.
            case 2:
                //сделано
                holder.getStatus().setText("Готовий");
                holder.getStatus().setTextColor(context.getColor(R.color.white));
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_done));
                holder.getData().setText(ord.getDataEnd());
                break;
            case 3:
                //Отправленные
                holder.getStatus().setText("Відправлений");
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_send));
                holder.getData().setText(ord.getDataEnd());
                break;

            default:
                //Код если значение не соответствует любому из вышеуказанных условий
        }

        //Установили клиента
        holder.getClient().setText(ord.getClient());

    }
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
