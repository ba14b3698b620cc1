/*
 * Holds one barcode row with its RFID entries: a barcode text view, a nested RecyclerView for the
 * list, and an add-RFID text view, all handed to the adapter to set up.
 */
package com.norrivel.ui.prod;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.RfidsItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class ProdRfidsViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private IDocAction mListener;
    private final List<ProdBarcodesEntity> mDataSet;

    public void setListener(IDocAction listener) {
        mListener = listener;
    }
    // view обекты

    private final RfidsItemBinding binding;

    public TextView getBarcode() {
        return binding.barcode;
    }

    public RecyclerView getRfids() {
        return binding.listRfids;
    }

    public TextView getAddRfid() {
        return binding.addRfid;
    }

    /**
     * The binding's root becomes the itemView. The repository argument is not stored.
     */
    public ProdRfidsViewHolder(@NonNull RfidsItemBinding binding, List<ProdBarcodesEntity> data,
                             Context cont, DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.context = cont;
        this.mDataSet = data;
        this.binding = binding;
    }
}
