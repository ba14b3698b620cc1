/*
 * Row holder for one line of a check. It wraps the generated item binding and exposes its views
 * through getters, so adapter code can fill name, count, price, barcode, brand, unit and custom
 * fields without touching the binding.
 */
package com.norrivel.ui.check;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.CheckProdItemBinding;

public class CheckViewHolder extends RecyclerView.ViewHolder {
    private final CheckProdItemBinding binding;

    public CheckViewHolder(CheckProdItemBinding binding) {
        // The binding's root becomes the holder's itemView, which ItemTouchHelper callbacks read
        // as viewHolder.itemView.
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

    public TextView getPrice() {
        return binding.price;
    }

    public TextView getBrand() {
        return binding.brand;
    }

    /**
     * Container for a row's custom fields, exposed separately from the inner layout returned by
     * getCustomFields.
     */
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
