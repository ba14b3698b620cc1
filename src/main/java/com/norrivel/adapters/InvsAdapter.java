/*
 * Shows inventory documents as RecyclerView rows, where the badge, date and buttons depend on one
 * status value that setStatus sets for all rows. When viewEdit is above zero, each row shows a
 * checkbox restored from checkedList and reports CHECK or UNCHECK with the document id to the
 * IDocAction listener. Each holder copies the listener when it is created, so setListener should
 * run before rows are laid out.
 */
package com.norrivel.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvItemBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.invs.InvsViewHolder;

import java.util.List;
import java.util.Set;

public class InvsAdapter extends RecyclerView.Adapter<InvsViewHolder> {

    /**
     * Also handed to every holder, which shares this list.
     */
    private final List<InvEntity> mDataSet;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;
    private final Context context;
    private final Set<Integer> checkedList;
    /**
     * Applies to every row and defaults to 0. That value matches no case in the switch, so only
     * the date, the number and the edit controls are set.
     */
    private int status;
    private final int viewEdit;
    /**
     * The status view's text colours as first inflated, captured once from the first holder. They
     * let the new-document label restore its colours on a recycled row that was painted white.
     */
    private ColorStateList defaultStatusColors;


    public InvsAdapter(List<InvEntity> dataSet, Context context, DatabaseRepository databaseRepository,
                       Set<Integer> checkList, int viewEdit){
        mDataSet = dataSet;
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.checkedList = checkList;
        this.viewEdit = viewEdit;
    }

    public void setListener(IDocAction listener){
        this.mListener = listener;
    }

    public void setStatus(int status){
        this.status = status;
    }

    @Override
    public InvsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvItemBinding mBinding = InvItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        InvsViewHolder viewHolder = new InvsViewHolder(mBinding, mDataSet, context, databaseRepository);
        viewHolder.setListener(mListener);
        // Captured only once, so a holder created later cannot overwrite the original colours with
        // white.
        if (defaultStatusColors == null) {
            defaultStatusColors = viewHolder.getStatus().getTextColors();
        }

        return viewHolder;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(InvsViewHolder holder, final int position) {
        InvEntity inv = mDataSet.get(position);

        if(position % 2 != 0){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        // Statuses below 2 show the start date and all others the end date. The switch below may
        // set the date again.
        if(status < 2){
            holder.getData().setText(inv.getDataStart());
        }else{
            holder.getData().setText(inv.getDataEnd());
        }

        if(viewEdit > 0){
            holder.getImg().setVisibility(View.GONE);
            holder.getCheckItem().setVisibility(View.VISIBLE);
            // Cleared before setChecked so that restoring the state does not fire the listener
            // left by another document.
            holder.getCheckItem().setOnCheckedChangeListener(null);
            holder.getCheckItem().setChecked(checkedList.contains(inv.getId()));

            holder.getCheckItem().setOnCheckedChangeListener((compoundButton, b) -> {
                if(b){
                    mListener.clickDocAction(inv.getId(), ActionsEnum.CHECK.name());
                }else{
                    mListener.clickDocAction(inv.getId(), ActionsEnum.UNCHECK.name());
                }
            });
        }else{
            holder.getImg().setVisibility(View.VISIBLE);
        }

        holder.getNumber().setText("№ "+inv.getNumber());

        // Only statuses 1, 2 and 3 change the badge; any other value leaves whatever badge the
        // recycled view already showed.
        switch (status){
            case 1:
                holder.getOptions().setVisibility(View.GONE);
                holder.getInfo().setVisibility(View.VISIBLE);
                holder.getInfo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.clickDocAction(inv.getId(), ActionsEnum.INFO.name());
                    }
                });

                // A start date marks the document as in progress, shown as white text on the work
                // background. Without one the document is new and uses the default colours
                // captured at creation.
                if(inv.getDataStart() != null){
                    holder.getStatus().setText("В роботі");
                    holder.getStatus().setTextColor(context.getColor(R.color.white));
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_work));

                    holder.getData().setText(inv.getDataStart());
                }else{
                    holder.getStatus().setText("Новий");
                    holder.getStatus().setTextColor(defaultStatusColors);
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_new));
                }
                break;
            case 2:
                holder.getStatus().setText("Готовий");
                holder.getStatus().setTextColor(context.getColor(R.color.white));
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_done));

                holder.getData().setText(inv.getDataEnd());

                // Finished documents show the options control instead of the info button.
                holder.getOptions().setVisibility(View.VISIBLE);
                holder.getInfo().setVisibility(View.GONE);
                break;
            case 3:
                // The sent status sets only the label, the background and the end date. Text
                // colour and button visibility stay as the view had them.
                holder.getStatus().setText("Відправлений");
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_send));

                holder.getData().setText(inv.getDataEnd());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
