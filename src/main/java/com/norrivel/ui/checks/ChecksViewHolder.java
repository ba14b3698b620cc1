/*
 * Holds one check row built from CheckItemBinding and hands the adapter its number, date, status,
 * image and checkbox views to fill for a CheckEntity. It keeps the shared data list and context
 * but attaches no listeners and binds nothing itself.
 */
package com.norrivel.ui.checks;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CheckItemBinding;
import com.norrivel.entities.CheckEntity;

import java.util.List;

public class ChecksViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final CheckItemBinding binding;
    private final List<CheckEntity> mDataSet;

    public ChecksViewHolder(CheckItemBinding binding, List<CheckEntity> dataSet, Context context,
                           DatabaseRepository databaseRepository) {
        // The binding's root becomes itemView, which RecyclerView recycles, so each getter returns
        // a child of that reused row view.
        super(binding.getRoot());
        this.context = context;
        this.mDataSet = dataSet;
        this.binding = binding;
    }

    public TextView getNumber() {
        return binding.number;
    }

    public TextView getDate() {
        return binding.data;
    }

    public TextView getStatus() {
        return binding.status;
    }

    public ImageView getImg() {
        return binding.img;
    }


    public CheckBox getCheckItem() {
        return binding.checkItem;
    }

}
