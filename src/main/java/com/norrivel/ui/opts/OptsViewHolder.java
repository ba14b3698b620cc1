/*
 * Row holder for one option in the list that turns taps into IDocAction callbacks. A tap on the
 * name sends OPEN. The options icon opens a popup whose delete and edit entries send DELETE or
 * EDIT, each with the option's id.
 */
package com.norrivel.ui.opts;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OptsItemBinding;
import com.norrivel.entities.OptsEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class OptsViewHolder extends RecyclerView.ViewHolder {

    private final OptsItemBinding binding;
    private final List<OptsEntity> mDataSet;
    private final Context context;
    private IDocAction mListener;

    public OptsViewHolder(OptsItemBinding itemBinding, final List<OptsEntity> dataSet, Context cont, DatabaseRepository databaseRepository) {

        super(itemBinding.getRoot());
        context = cont;
        mDataSet = dataSet;
        binding = itemBinding;

        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's entity is looked up at click time from the current adapter position,
                // so the id matches whatever item the holder is bound to now.
                OptsEntity opt = mDataSet.get(getAbsoluteAdapterPosition());
                // mListener has no null check here or in the popup handler, so setListener must be
                // called before the row can be tapped.
                mListener.clickDocAction(opt.getId(), ActionsEnum.OPEN.name());
            }
        });

        binding.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OptsEntity opt = mDataSet.get(getAbsoluteAdapterPosition());

                PopupMenu popup = new PopupMenu(context, view);
                // Reuses the unit_item menu; its del_unit and edit_unit ids map to DELETE and
                // EDIT.
                popup.getMenuInflater().inflate(R.menu.unit_item, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.del_unit) {
                            mListener.clickDocAction(opt.getId(), ActionsEnum.DELETE.name());
                        } else if (id == R.id.edit_unit) {
                            mListener.clickDocAction(opt.getId(), ActionsEnum.EDIT.name());
                        }
                        // Returns true for any item, marking the click as handled even when the id
                        // matches neither entry.
                        return true;
                    }
                });
                popup.show();
            }
        });

    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    public TextView getName(){
        return binding.name;
    }


}
