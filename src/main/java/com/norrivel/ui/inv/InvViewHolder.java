/*
 * Holds the binding of one inventory product row and hands its views to the adapter through
 * getters. The holder only stores the data list, repository and listener given to it; filling in
 * the views is up to the code that calls the getters.
 */
package com.norrivel.ui.inv;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvProdItemBinding;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.InvProdPojo;

import java.util.List;

//ViewHolder для відображення номеноклатурі в документах
public class InvViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept by reference as given to the constructor.
     */
    private final List<InvProdPojo> mDataSet;
    private final InvProdItemBinding binding;
    private final DatabaseRepository databaseRepository;
    /**
     * Stays null until setmListener is called.
     */
    private IDocAction mListener;

    /**
     * The row's root view becomes itemView, so the binding must already be inflated.
     */
    public InvViewHolder(InvProdItemBinding binding, List<InvProdPojo> dataSet, DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.binding = binding;
        this.databaseRepository = databaseRepository;
        mDataSet = dataSet;
    }

    public void setmListener(IDocAction listener) {
        this.mListener = listener;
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

    public TextView getBrand() {
        return binding.brand;
    }

    /**
     * Container for the custom-field section; getCustomFields returns the layout inside it that
     * holds the fields.
     */
    public ConstraintLayout getBlCustomField() {
        return binding.blCustomField;
    }

    public LinearLayout getCustomFields() {
        return binding.customFieldsProdLayout;
    }

    public CheckBox getCheckItem() {
        return binding.checkItem;
    }

    /**
     * Container for the RFID section; getRfilds returns the layout inside it.
     */
    public ConstraintLayout getBlRfids() {
        return binding.blRfids;
    }

    public LinearLayout getRfilds() {
        return binding.rfidsLayout;
    }
    public TextView getUnit() {
        return binding.unit;
    }

    /**
     * Returns the address image view from the row layout.
     */
    public ImageView getAddressImg(){
            return binding.address;
    }
}
