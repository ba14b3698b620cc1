/*
 * Holds the data binding of one trip product row and returns its views through getters, so an
 * adapter can fill name, barcode, SKU, brand, counts, unit, custom fields and the address icon
 * without looking views up by id.
 */
package com.norrivel.ui.trip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.TripProdItemBinding;

public class TripViewHolder extends RecyclerView.ViewHolder {
    private final TripProdItemBinding binding;

    /**
     * The binding's root becomes itemView, and the binding is kept for the getters below.
     */
    public TripViewHolder(TripProdItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public TextView getName() {
        return binding.name;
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

    public TextView getBrand() {
        return binding.brand;
    }

    public TextView getCount() {
        return binding.count;
    }

    public TextView getCountBase() {
        return binding.countBase;
    }

    public TextView getUnit() {
        return binding.unit;
    }

    public ConstraintLayout getBlCustomField() {
        return binding.blCustomField;
    }

    public LinearLayout getCustomFields() {
        return binding.customFieldsProdLayout;
    }

    public ImageView getAddressImg() {
        return binding.address;
    }
}
