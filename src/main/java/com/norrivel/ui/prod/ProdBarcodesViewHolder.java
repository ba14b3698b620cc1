/*
 * Holds the views of one product-barcode row through view binding, giving the adapter the opt,
 * barcode, sku, weight, price and unit text views to fill. The holder sets no click handling of
 * its own.
 */
package com.norrivel.ui.prod;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdBarcodesItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class ProdBarcodesViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private IDocAction mListener;
    private final List<ProdBarcodesEntity> mDataSet;

    public void setListener(IDocAction listener) {
        mListener = listener;
    }
    // view обекты

    private final ProdBarcodesItemBinding binding;

    public TextView getOpt() {
        return binding.opt;
    }

    public TextView getBarcode() {
        return binding.barcode;
    }

    public TextView getSku() {
        return binding.sku;
    }

    public TextView getWeight() {
        return binding.weight;
    }

    public TextView getPrice() {
        return binding.price;
    }

    public TextView getUnit() {
        return binding.unit;
    }

    /**
     * The binding's root becomes the itemView. The data list and context are kept as references,
     * and the repository argument is not stored.
     */
    public ProdBarcodesViewHolder(@NonNull ProdBarcodesItemBinding binding, List<ProdBarcodesEntity> data,
                             Context cont, DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.context = cont;
        this.mDataSet = data;
        this.binding = binding;
    }
}
