/*
 * Wraps one product row: it keeps the generated view binding and hands out its text fields,
 * custom-field containers and address image, so binding code can fill them without repeated view
 * lookups.
 */
package com.norrivel.ui.over;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.OverProdItemBinding;

public class OverViewHolder extends RecyclerView.ViewHolder {

    private final OverProdItemBinding binding;

    public OverViewHolder(OverProdItemBinding binding) {
        // The binding's root becomes the holder's itemView, the view that ItemTouchHelper
        // translates and OverSwipeController draws behind.
        super(binding.getRoot());
        this.binding = binding;
    }

    public TextView getName() {
        return binding.name;
    }

    public TextView getOpt(){
        return binding.opt;
    }

    public TextView getBarcode(){
        return binding.barcode;
    }

    public TextView getSku(){
        return binding.sku;
    }

    public TextView getBrand(){
        return binding.brand;
    }

    public TextView getPrice(){
        return binding.price;
    }

    public TextView getUnit(){
        return binding.unit;
    }

    public ConstraintLayout getBlCustomField(){
        return binding.blCustomField;
    }

    public LinearLayout getCustomFields(){
        return binding.customFieldsProdLayout;
    }

    public ImageView getAddressImg(){
        return binding.address;
    }

}
