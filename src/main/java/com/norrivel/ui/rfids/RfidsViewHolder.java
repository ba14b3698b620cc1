/*
 * Holds one inflated RFID list row and exposes its value text and delete icon, so whoever binds
 * the row can fill and wire those views while the holder only keeps references. The constructor
 * stores the shared data list and context next to the binding, and setListener attaches an
 * IDocAction callback after construction.
 */
package com.norrivel.ui.rfids;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.BarcodeRfidItemBinding;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class RfidsViewHolder extends RecyclerView.ViewHolder {

    private final BarcodeRfidItemBinding binding;
    private IDocAction mListener;
    private final List<ProdRfidsEntity> mDataSet;
    private final Context context;


    public RfidsViewHolder(BarcodeRfidItemBinding binding, List<ProdRfidsEntity> dataSet, Context cont,
                           DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        context = cont;
        mDataSet = dataSet;
        this.binding = binding;
    }

    public void setListener (IDocAction listener) {
        mListener = listener;
    }


    public TextView getRfidValue() {
        return binding.rfidValue;
    }

    public ImageView getDelete() {
        return binding.delete;
    }

}
