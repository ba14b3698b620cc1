/*
 * Holds the views of one receipt row and turns taps on its number, image, status or info view into
 * IDocAction calls with the receipt id and an action name. The handlers are set once in the
 * constructor and look up the row's adapter position only when tapped, then fetch the receipt from
 * the shared mDataSet list, which must therefore match the adapter's order. The getters expose the
 * bound views for the adapter to fill.
 */
package com.norrivel.ui.receipts;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ReceiptItemBinding;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class ReceiptsViewHolder extends RecyclerView.ViewHolder {

    private final ReceiptItemBinding binding;
    private final DatabaseRepository databaseRepository;
    private final List<ReceiptEntity> mDataSet;
    /**
     * Set after construction through setmListener; the click handlers call it with no null check,
     * so it must be set before the row can be tapped.
     */
    private IDocAction mListener;

    public void setmListener(IDocAction mListener) {
        this.mListener = mListener;
    }

    public ReceiptsViewHolder(@NonNull ReceiptItemBinding binding, List<ReceiptEntity> mDataSet, Context context,
                              DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.binding = binding;
        this.databaseRepository = databaseRepository;
        this.mDataSet = mDataSet;

        // Click to document number
        binding.number.setOnClickListener(v -> {
            // The position is read at tap time, not at construction, because a recycled holder
            // shows different receipts over time; NO_POSITION means the row is being removed or
            // relaid and the tap is ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ReceiptEntity doc = mDataSet.get(position);
            mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name());
        });
        // Click to document image
        binding.img.setOnClickListener(v -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ReceiptEntity doc = mDataSet.get(position);
            mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name());
        });
        // Click to document status
        binding.status.setOnClickListener(v -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ReceiptEntity doc = mDataSet.get(position);
            mListener.clickDocAction(doc.getId(), ActionsEnum.OPEN.name());
        });
        // Info document
        binding.info.setOnClickListener(v -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ReceiptEntity doc = mDataSet.get(position);
            // The info view is the only one that sends INFO; number, image and status all send
            // OPEN for the same receipt.
            mListener.clickDocAction(doc.getId(), ActionsEnum.INFO.name());
        });
    }

    public TextView getNumber() {
        return binding.number;
    }

    public TextView getData() {
        return binding.data;
    }

    public ImageView getImg() {
        return binding.img;
    }

    public CheckBox getCheckItem() {
        return binding.checkItem;
    }

    public TextView getStatus() {
        return binding.status;
    }
}
