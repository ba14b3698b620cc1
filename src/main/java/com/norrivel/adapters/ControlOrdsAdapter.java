/*
 * Lists orders as RecyclerView rows showing number, client, a status badge and a date, and one
 * status value from setStatus applies to every row. When viewEdit is above zero each row shows a
 * checkbox whose state comes from the shared checkedList of order ids, and toggling it reports
 * CHECK or UNCHECK with the order id to the IDocAction. The listener is handed to each view holder
 * when it is created, so setListener must run before the RecyclerView creates holders.
 */
package com.norrivel.adapters;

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
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.ui.controls.ControlsOrdViewHolder;

import java.util.List;
import java.util.Set;

public class ControlOrdsAdapter extends RecyclerView.Adapter<ControlsOrdViewHolder> {

    private final List<ControlOrdPojo> mDataSet;
    private final Context context;
    private final int viewEdit;
    private final Set<Integer> checkedList;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;
    private int status;
    /**
     * Text colours of the status label as first inflated, captured from the first holder so the
     * "new" badge can restore them after a reused holder showed white text.
     */
    private ColorStateList defaultStatusColors;

    public ControlOrdsAdapter(List<ControlOrdPojo> dataSet, Context context, DatabaseRepository databaseRepository, Set<Integer> checkedList, int viewEdit) {
        mDataSet = dataSet;
        this.context = context;
        this.databaseRepository = databaseRepository;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    @Override
    public ControlsOrdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        OrdItemBinding itemBinding = OrdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ControlsOrdViewHolder viewHolder = new ControlsOrdViewHolder(itemBinding, mDataSet, context, databaseRepository);
        viewHolder.setListener(mListener);
        if (defaultStatusColors == null) {
            defaultStatusColors = viewHolder.getStatus().getTextColors();
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ControlsOrdViewHolder viewHolder, final int position) {
        ControlOrdPojo order = mDataSet.get(position);
        if (position % 2 != 0) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        if (viewEdit > 0) {
            viewHolder.getImg().setVisibility(View.GONE);
            viewHolder.getCheckItem().setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked, so restoring the saved state on a
            // reused holder does not fire CHECK or UNCHECK for this order.
            viewHolder.getCheckItem().setOnCheckedChangeListener(null);
            viewHolder.getCheckItem().setChecked(checkedList.contains(order.getId()));
            // The lambda captures this bind's order, so a tap reports the order shown now, not the
            // one the holder showed before reuse.
            viewHolder.getCheckItem().setOnCheckedChangeListener((compoundButton, chekcked) -> {
                if (chekcked) {
                    mListener.clickDocAction(order.getId(), ActionsEnum.CHECK.name());
                } else {
                    mListener.clickDocAction(order.getId(), ActionsEnum.UNCHECK.name());
                }
            });
        } else {
            viewHolder.getImg().setVisibility(View.VISIBLE);
        }

        // Status 1 shows "in work" with the start date when one exists, else "new" with no date; 2
        // shows "ready" and 3 "sent", both with the end date. Any other value leaves the badge and
        // date as they were.
        switch (status) {
            case 1: {
                if (order.getDataStart() != null) {
                    viewHolder.getStatus().setText("В роботі");
                    viewHolder.getStatus().setTextColor(context.getColor(R.color.white));
                    viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_work));
                    viewHolder.getData().setText(order.getDataStart());
                } else {
                    viewHolder.getStatus().setText("Новий");
                    viewHolder.getStatus().setTextColor(defaultStatusColors);
                    viewHolder.getData().setText("");
                    viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_new));
                }
                break;
            }

            case 2: {
                viewHolder.getStatus().setText("Готовий");
                viewHolder.getStatus().setTextColor(context.getColor(R.color.white));
                viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_done));
                viewHolder.getData().setText(order.getDataEnd());
            }
            break;
            case 3: {
                viewHolder.getStatus().setText("Відправлений");
                viewHolder.getStatus().setBackground(context.getDrawable(R.drawable.status_send));
                viewHolder.getData().setText(order.getDataEnd());
            }
        }

        // The number gets a "№ " prefix, e.g. 42 becomes "№ 42".
        viewHolder.getNumber().setText("№ " + order.getNumber());
        viewHolder.getClient().setText(order.getClient());
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

}
