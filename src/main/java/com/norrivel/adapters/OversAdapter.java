/*
 * Shows a list of over documents, one row per OverEntity, with a number, a status badge and a
 * date. The badge and date depend on a status code set once for the whole adapter. When viewEdit
 * is positive, each row gets a checkbox that mirrors the shared checkedList set, and toggles are
 * reported as CHECK or UNCHECK with the document id. The info button reports INFO with the same
 * id.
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
import com.norrivel.databinding.OverItemBinding;
import com.norrivel.entities.OverEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.overs.OversViewHolder;

import java.util.List;
import java.util.Set;

public class OversAdapter extends RecyclerView.Adapter<OversViewHolder> {
    private final List<OverEntity> mDataSet;
    private final Context context;
    /**
     * This set is only read here, to show which rows are checked.
     */
    private final Set<Integer> checkedList;
    /**
     * The status applies to all rows. Values other than 1, 2 or 3 leave the status and date
     * untouched.
     */
    private int status;
    private IDocAction mListener;
    private final DatabaseRepository databaseRepository;
    /**
     * Any value above zero switches rows to selection mode, hiding the header image and showing
     * the checkbox.
     */
    private final int viewEdit;
    /**
     * These colours are taken from the first holder ever created. They reset the status text for
     * new documents, since a recycled holder may still carry white text from another status.
     */
    private ColorStateList defaultStatusColors;

    public OversAdapter(List<OverEntity> dataSet, Context context, DatabaseRepository database, Set<Integer> checkedList, int viewEdit) {
        mDataSet = dataSet;
        this.databaseRepository = database;
        this.context = context;
        this.checkedList = checkedList;
        this.viewEdit=viewEdit;
    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @NonNull
    @Override
    public OversViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        OverItemBinding binding = OverItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        // Each holder is given the listener value present at this moment, so setListener must be
        // called before holders are created.
        OversViewHolder holder = new OversViewHolder(binding, mDataSet, context, databaseRepository);
        //устанавливаем интрейфейс для вью холдера
        holder.setmListener(mListener);
        if (defaultStatusColors == null) {
            defaultStatusColors = holder.getStatus().getTextColors();
        }

        return holder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OversViewHolder holder, final int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        OverEntity over = mDataSet.get(position);

        //обработка чет-нечет
        if ((position % 2) != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        //если выделение списка
        if (viewEdit > 0) {
            holder.getImg().setVisibility(View.GONE);
            holder.getCheckItem().setVisibility(View.VISIBLE);
            // Clearing the callback before setChecked stops the state restore on a recycled holder
            // from reporting a CHECK or UNCHECK for the previous document.
            holder.getCheckItem().setOnCheckedChangeListener(null);
            holder.getCheckItem().setChecked(checkedList.contains(over.getId()));
            // The captured over ties the id this toggle reports to the document bound here.
            holder.getCheckItem().setOnCheckedChangeListener((buttonView, isC) -> {
                if (isC) {
                    mListener.clickDocAction(over.getId(), ActionsEnum.CHECK.name());
                } else {
                    mListener.clickDocAction(over.getId(), ActionsEnum.UNCHECK.name());
                }
            });
            //если иконка в заголовке
        } else {
            //иконка в заголовке
            holder.getImg().setVisibility(View.VISIBLE);
        }

        //В зависимости от того какой статус заказа обрабатываем
        switch (status) {
            // A start date marks the document as in work and is shown. Otherwise it is new, with
            // the default text colour and a blank date.
            case 1:
                //Новый, в работе
                if (over.getDataStart() != null) {
                    holder.getStatus().setText("В роботі");
                    holder.getStatus().setTextColor(context.getColor(R.color.white));
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_work));
                    holder.getData().setText(over.getDataStart());
                } else {
                    //Установили текс статуса
                    holder.getStatus().setText("Новий");
                    holder.getStatus().setTextColor(defaultStatusColors);
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_new));
                    holder.getData().setText("");
                }
                break;
            // Statuses 2 and 3 both show the document's end date.
            case 2:
                //сделано
                holder.getStatus().setText("Готовий");
                holder.getStatus().setTextColor(context.getColor(R.color.white));
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_done));
                holder.getData().setText(over.getDataEnd());
                break;
            case 3:
                //Отправленные
                holder.getStatus().setText("Відправлений");
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_send));
                holder.getData().setText(over.getDataEnd());
                break;

            default:
                //Код если значение не соответствует любому из вышеуказанных условий
        }


        //установили номер заказа
        holder.getNumber().setText("№ " + over.getNumber());

        //обычное открытие кнопкой
        holder.getInfo().setOnClickListener(v -> mListener.clickDocAction(over.getId(), ActionsEnum.INFO.name()));

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
