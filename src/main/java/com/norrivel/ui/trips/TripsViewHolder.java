/*
 * Holds one trip row's view binding and exposes the row's views through getters, together with the
 * shared trip list and the repository.
 */
package com.norrivel.ui.trips;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.TripItemBinding;
import com.norrivel.entities.TripEntity;

import java.util.List;

public class TripsViewHolder extends RecyclerView.ViewHolder {
    private final TripItemBinding binding;
    private final DatabaseRepository databaseRepository;
    private final List<TripEntity> mDataSet;
    
    /**
     * The item view given to RecyclerView is the binding's root, so every getter returns a view
     * inside this row. The list and repository are only stored here.
     */
    public TripsViewHolder(TripItemBinding binding, List<TripEntity> mDataSet, DatabaseRepository db_repo) {
        super(binding.getRoot());
        this.binding=binding;
        this.databaseRepository =db_repo;
        this.mDataSet=mDataSet;
    }

    public TextView getNumber() { return binding.number; }
    public TextView getData() { return binding.data; }
    public ImageView getImg() { return binding.img; }
    public CheckBox getCheckItem() { return binding.checkItem; }
    public TextView getStatus() { return binding.status; }
    public TextView getWarehouseTo() { return binding.warehouseTo; }
    public TextView getWarehouseFrom() { return binding.warehouseFrom; }
}
