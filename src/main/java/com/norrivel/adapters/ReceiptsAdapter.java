/*
 * Binds the list of receipt documents, showing each one's number, a status badge and a date. All
 * rows share one status, set through setStatus, which picks the badge text, its colours and
 * whether the start or end date is shown. When viewEdit is positive, each row shows a checkbox
 * whose state is read from checkedList. Its changes go to the IDocAction listener as CHECK or
 * UNCHECK with the receipt id; this adapter only reads the set.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ReceiptItemBinding;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.receipts.ReceiptsViewHolder;

import java.util.List;
import java.util.Set;

public class ReceiptsAdapter extends RecyclerView.Adapter<ReceiptsViewHolder> {
    /**
     * Status shared by every row: 1 is new or in work, 2 ready, 3 sent. With the default 0 no case
     * matches and the badge is left untouched.
     */
    private int status;
    private final List<ReceiptEntity> mDataSet;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final Set<Integer> checkedList;
    private IDocAction mListener;
    /**
     * Text colours of the status label as inflated from the layout. They are captured from the
     * first holder so the new state can restore them after a reused row was painted white.
     */
    private ColorStateList defaultStatusColors;
    private final int viewEdit;

    public ReceiptsAdapter (List<ReceiptEntity> dataSet, Context ct, DatabaseRepository dbRepository, Set<Integer> checkedList, int viewEdit) {
        mDataSet = dataSet;
        databaseRepository = dbRepository;
        context = ct;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public ReceiptsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ReceiptItemBinding binding = ReceiptItemBinding.inflate(inflater, parent, false);
        // The listener is handed to each holder when it is created, so setListener has to be
        // called before the first rows are laid out; holders made earlier keep the old value.
        ReceiptsViewHolder receiptsViewHolder = new ReceiptsViewHolder(binding, mDataSet, context, databaseRepository);
        receiptsViewHolder.setmListener(mListener);
        if (defaultStatusColors == null) {
            defaultStatusColors = receiptsViewHolder.getStatus().getTextColors();
        }

        return receiptsViewHolder;
    }

    @Override
    public void onBindViewHolder(ReceiptsViewHolder holder, final int position) {
         ReceiptEntity receipt = mDataSet.get(position);

        if (position%2 != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        if (viewEdit > 0) {
            holder.getImg().setVisibility(View.GONE);

            holder.getCheckItem().setVisibility(View.VISIBLE);

            // The old callback is removed before the checked state is set. Otherwise, restoring a
            // reused row's state would report a CHECK or UNCHECK the user never made.
            holder.getCheckItem().setOnCheckedChangeListener(null);
            holder.getCheckItem().setChecked(checkedList.contains(receipt.getId()));


            holder.getCheckItem().setOnCheckedChangeListener((compoundButton, isCheked) -> {

                if(isCheked) {
                    mListener.clickDocAction(receipt.getId(), ActionsEnum.CHECK.name());
                } else {
                    mListener.clickDocAction(receipt.getId(), ActionsEnum.UNCHECK.name());
                }
            });

        } else {
            holder.getImg().setVisibility(View.VISIBLE);
        }

        // Case 1 splits on the start date: with a date, the badge reads in work (В роботі) and
        // shows that date; without one, it reads new (Новий) and the date is cleared. Cases 2 and
        // 3 show the end date.
        switch (status) {
            case 1:
                if (receipt.getDataStart() != null) {
                    holder.getStatus().setText("В роботі");
                    holder.getStatus().setTextColor(context.getColor(R.color.white));
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_work));
                    holder.getData().setText(receipt.getDataStart());
                } else {
                    holder.getStatus().setText("Новий");
                    holder.getStatus().setTextColor(defaultStatusColors);
                    holder.getData().setText("");
                    holder.getStatus().setBackground(context.getDrawable(R.drawable.status_new));
                }
                break;
            case 2:
                holder.getStatus().setText("Готовий");
                holder.getStatus().setTextColor(context.getColor(R.color.white));
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_done));
                holder.getData().setText(receipt.getDataEnd());
                break;
            case 3:
                holder.getStatus().setText("Відправлений");
                holder.getStatus().setBackground(context.getDrawable(R.drawable.status_send));
                holder.getData().setText(receipt.getDataEnd());
                break;
        }

        holder.getNumber().setText("№ " + receipt.getNumber());
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
