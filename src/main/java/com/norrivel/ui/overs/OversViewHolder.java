/*
 * Holds the view binding for one row of the OverEntity list and exposes its views to the adapter
 * through getters. Clicks on the number, image and status views all resolve the row's entity from
 * the shared list and pass its id with ActionsEnum.OPEN to the IDocAction listener.
 */
package com.norrivel.ui.overs;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OverItemBinding;
import com.norrivel.entities.OverEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class OversViewHolder extends RecyclerView.ViewHolder {

    private final OverItemBinding binding;
    private final List<OverEntity> mDataSet;
    private IDocAction mListener;
    private final DatabaseRepository databaseRepository;

    /**
     * Must be set before the first click, since the click handlers call the listener without a
     * null check.
     */
    public void setmListener(IDocAction mListener) {
        this.mListener = mListener;
    }

    public OversViewHolder(OverItemBinding binding, List<OverEntity> listCip, Context context, DatabaseRepository databaseRepository) {
        super(binding.getRoot());

        this.binding = binding;
        this.databaseRepository = databaseRepository;

        // Shared with the adapter and indexed by adapter position at click time, so it must stay
        // in step with what the adapter shows.
        mDataSet = listCip;

        binding.number.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind time; clicks that
            // arrive while the holder has no position, such as during a removal, are ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            OverEntity overEntity = mDataSet.get(position);
            mListener.clickDocAction(overEntity.getId(), ActionsEnum.OPEN.name());
        });

        binding.img.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            OverEntity overEntity = mDataSet.get(position);
            mListener.clickDocAction(overEntity.getId(), ActionsEnum.OPEN.name());
        });

        binding.number.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            OverEntity overEntity = mDataSet.get(position);
            mListener.clickDocAction(overEntity.getId(), ActionsEnum.OPEN.name());
        });

        binding.status.setOnClickListener(view -> {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            OverEntity overEntity = mDataSet.get(position);
            mListener.clickDocAction(overEntity.getId(), ActionsEnum.OPEN.name());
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

    public ImageView getInfo() {
        return binding.info;
    }
}
