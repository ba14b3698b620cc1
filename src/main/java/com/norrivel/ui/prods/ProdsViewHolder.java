/*
 * Holds one product row's generated binding and exposes its views (name, brand, nested options
 * list, checkbox, product image and address image) to the code that binds the row.
 */
package com.norrivel.ui.prods;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.ProdItemBinding;
import com.norrivel.entities.ProdEntity;
import com.norrivel.inteface.ISwipe;

import java.util.List;

public class ProdsViewHolder extends RecyclerView.ViewHolder {

    private final ProdItemBinding binding;
    private final Context context;
    private final List<ProdEntity> mDataSet;
    private ISwipe mListener;

    public ProdsViewHolder(@NonNull ProdItemBinding prodItemBinding, List<ProdEntity> dataSet, Context context) {
        super(prodItemBinding.getRoot());
        this.binding = prodItemBinding;
        this.context = context;
        this.mDataSet = dataSet;
    }

    public void setListener(ISwipe listener){
        mListener = listener;
    }

    public TextView getName() {
        return binding.name;
    }
    /**
     * The options are shown in a RecyclerView nested inside the row.
     */
    public RecyclerView getOpts(){
        return binding.opts;
    }
    public TextView getBrand(){
        return binding.brand;
    }
    public CheckBox getCheckItem(){ return binding.checkItem; }
    public ImageView getImg(){ return binding.img; }
    public ImageView getAddressImg(){ return binding.address; }
}
