/*
 * Holds the views of one order row through its view binding and turns taps into document actions.
 * Taps on the number, image, client or status report OPEN, and a tap on the info icon reports
 * INFO, each with the id of the order at the holder's current position. The getters let the
 * adapter fill these views.
 */
package com.norrivel.ui.ords;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OrdItemBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class OrdsViewHolder extends RecyclerView.ViewHolder {
    private final List<OrdEntity> mDataSet;
    private final Context context;
    private final OrdItemBinding binding;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;

    public void setmListener(IDocAction mListener) {
        this.mListener = mListener;
    }

    public OrdsViewHolder(OrdItemBinding binding, List<OrdEntity> mDataSet, Context context, IDocAction mListener, DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.binding = binding;
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.mDataSet = mDataSet;
        this.mListener = mListener;

        // The lambdas capture the constructor's listener parameter rather than the field, so a
        // later setmListener call does not change where these clicks go.
        binding.number.setOnClickListener(v -> sendAction(mListener, ActionsEnum.OPEN.name()));
        binding.img.setOnClickListener(v -> sendAction(mListener, ActionsEnum.OPEN.name()));
        binding.client.setOnClickListener(v -> sendAction(mListener, ActionsEnum.OPEN.name()));
        binding.status.setOnClickListener(v -> sendAction(mListener, ActionsEnum.OPEN.name()));
        binding.info.setOnClickListener(v -> sendAction(mListener, ActionsEnum.INFO.name()));
    }

    private void sendAction(IDocAction listener, String action) {
        // The position is read at tap time rather than bind time; it is NO_POSITION while the row
        // is being removed or before layout, and such a tap is dropped.
        int position = getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.clickDocAction(mDataSet.get(position).getId(), action);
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

    public CheckBox getCheckItem() {
        return binding.checkItem;
    }

    public ImageView getImg() { return binding.img; }

    public TextView getStatus() {
        return binding.status;
    }

}
