/*
 * Holds one barcode row in the product list: option name, barcode, unit and price text views,
 * taken from view binding for the adapter to fill. It handles no clicks itself.
 */
package com.norrivel.ui.prods;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdsBarcodeItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;

import java.util.List;

public class ProdsBarcodeViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final List<ProdBarcodesEntity> mDataSet;

    // view обекты
    private final ProdsBarcodeItemBinding binding;

    public TextView getOptName() {
        return binding.optName;
    }

    public TextView getBarcode() {
        return binding.barcode;
    }

    public TextView getUnit() {
        return binding.unit;
    }

    public TextView getPrice() {
        return binding.price;
    }



    /**
     * The binding's root becomes the itemView. The data list and context are kept as references,
     * and the repository argument is not stored.
     */
    public ProdsBarcodeViewHolder(@NonNull ProdsBarcodeItemBinding binding, List<ProdBarcodesEntity> data,
                                  Context cont, DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.context = cont;
        this.mDataSet = data;
        this.binding = binding;
    }
}
