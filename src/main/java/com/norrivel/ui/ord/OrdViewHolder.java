/*
 * Wraps the data binding of one order product row and hands out its views through getters. The
 * adapter can then fill in the row's texts, icons and custom-field layouts without touching the
 * binding class.
 */
package com.norrivel.ui.ord;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.OrdProdItemBinding;

public class OrdViewHolder extends RecyclerView.ViewHolder {
    private final OrdProdItemBinding binding;

    public OrdViewHolder(OrdProdItemBinding binding) {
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

    public TextView getUnit() {
        return binding.unit;
    }

    public TextView getBrand() {
        return binding.brand;
    }

    public ConstraintLayout getBlCustomField() {
        return binding.blCustomField;
    }

    /**
     * The getter name differs from the binding field; it returns customFieldsProdLayout.
     */
    public LinearLayout getCustomFields() {
        return binding.customFieldsProdLayout;
    }

    /**
     * Returns the binding's address image view.
     */
    public ImageView getAddressImg() {
        return binding.address;
    }
}
