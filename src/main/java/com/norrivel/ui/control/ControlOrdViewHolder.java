/*
 * Wraps one order product row and gives the adapter its name, count, barcode, SKU, brand, unit,
 * gift icon and custom field containers to fill. It holds no data and sets no listeners.
 */
package com.norrivel.ui.control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.OrdProdItemBinding;

public class ControlOrdViewHolder extends RecyclerView.ViewHolder {

    private final OrdProdItemBinding binding;

    public ControlOrdViewHolder(OrdProdItemBinding binding) {
        // The binding's root becomes itemView, so each getter returns a child of the recycled row
        // and shows whatever was bound last.
        super(binding.getRoot());
        this.binding = binding;
    }

    public TextView getName() {
        return binding.name;
    }

    public TextView getCount() {
        return binding.count;
    }

    public TextView getOpt() {
        return binding.opt;
    }

    public TextView getBarcode() {
        return binding.barcode;
    }

    public TextView getSku() {
        return binding.sku;
    }

    public TextView getCountBase() {
        return binding.countBase;
    }

    public ImageView getGift() {
        return binding.gift;
    }

    public TextView getBrand() {
        return binding.brand;
    }

    public ConstraintLayout getBlCustomField() {
        return binding.blCustomField;
    }

    public LinearLayout getCustomFields() {
        return binding.customFieldsProdLayout;
    }

    public TextView getUnit() {
        return binding.unit;
    }
}
