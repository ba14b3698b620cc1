/*
 * Wraps a receipt product row's view binding and returns its text fields, custom-field containers
 * and address icon, so the adapter can fill a row without looking views up again.
 */
package com.norrivel.ui.receipt;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.ReceiptProdItemBinding;

public class ReceiptViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept for the holder's lifetime. Every getter returns a view from this binding.
     */
    private final ReceiptProdItemBinding binding;

    public ReceiptViewHolder(ReceiptProdItemBinding binding) {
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
    public LinearLayout getCustomFields() { return binding.customFieldsProdLayout; }
    public ImageView getAddressImg() {
        return binding.address;
    }

}
