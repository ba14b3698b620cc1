/*
 * Row holder for an option shown as a selectable value. It keeps the item binding and hands out
 * the value dropdown and its enclosing text-input layout, so the adapter can fill and style them.
 */
package com.norrivel.ui.opts;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OptsItemSelectBinding;
import com.norrivel.entities.OptsEntity;
import com.norrivel.inteface.IDocAction;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class OptsSelectViewHolder  extends RecyclerView.ViewHolder {

    private final OptsItemSelectBinding binding;
    private final List<OptsEntity> mDataSet;
    private final Context context;
    private IDocAction mListener;

    public OptsSelectViewHolder(OptsItemSelectBinding itemBinding, final List<OptsEntity> dataSet, Context cont, DatabaseRepository databaseRepository) {

        super(itemBinding.getRoot());
        context = cont;
        mDataSet = dataSet;
        binding = itemBinding;

    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    /**
     * Returns the bound views directly, so callers set adapters, text and errors on them and the
     * holder tracks no state of its own.
     */
    public AppCompatAutoCompleteTextView getSpinner(){
        return binding.optValSpinner;
    }

    public TextInputLayout getClOptSpiner(){
        return binding.clOptSpiner;
    }

}
