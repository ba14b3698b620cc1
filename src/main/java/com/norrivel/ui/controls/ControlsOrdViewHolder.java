/*
 * Binds one control order row and turns taps into document actions through the IDocAction
 * listener. Taps on the number, client, image and status views send OPEN with the row's order id,
 * and the info icon sends INFO. The row is looked up in the shared data list at tap time, and
 * getters expose the views for the adapter to fill.
 */
package com.norrivel.ui.controls;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OrdItemBinding;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.ControlOrdPojo;

import java.util.List;

public class ControlsOrdViewHolder extends RecyclerView.ViewHolder {

    private final OrdItemBinding binding;
    private final List<ControlOrdPojo> mDataSet;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    /**
     * Assigned through setListener; every click handler calls it directly, so it must be set
     * before the row can be tapped.
     */
    private IDocAction mListener;

    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    public ControlsOrdViewHolder(OrdItemBinding binding, List<ControlOrdPojo> mDataSet, Context context,
                                   DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.mDataSet = mDataSet;
        this.binding = binding;
        // The holder's position in the whole adapter is used as the index into mDataSet, so that
        // list must follow the adapter's order.
        this.binding.number.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            // NO_POSITION occurs while a row is being removed or before layout; the tap is dropped
            // instead of indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return;
            ControlOrdPojo pojo = mDataSet.get(position);
            mListener.clickDocAction(pojo.getId(), ActionsEnum.OPEN.name());
            });
        this.binding.client.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ControlOrdPojo pojo = mDataSet.get(position);
            mListener.clickDocAction(pojo.getId(), ActionsEnum.OPEN.name());
        });
        this.binding.img.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ControlOrdPojo pojo = mDataSet.get(position);
            mListener.clickDocAction(pojo.getId(), ActionsEnum.OPEN.name());
        });
        this.binding.status.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ControlOrdPojo pojo = mDataSet.get(position);
            mListener.clickDocAction(pojo.getId(), ActionsEnum.OPEN.name());
        });
        // The info icon is the one view that sends INFO rather than OPEN.
        this.binding.info.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ControlOrdPojo pojo = mDataSet.get(position);
            mListener.clickDocAction(pojo.getId(), ActionsEnum.INFO.name());
        });

    }

    public TextView getNumber() {
        return binding.number;
    }

    public TextView getData() {
        return binding.data;
    }

    public TextView getClient() {
        return binding.client;
    }

    public ImageView getInfo() {
        return binding.info;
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
