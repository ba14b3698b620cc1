/*
 * Holds the views of one option value row and reports taps through the IDocAction listener. A tap
 * on the name sends OPEN for the value's id. The options icon opens a menu whose edit and delete
 * entries send EDIT or DELETE. The value is looked up in the shared list by the holder's current
 * adapter position, so setListener must be called before the row is tapped.
 */
package com.norrivel.ui.opt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OptsItemBinding;
import com.norrivel.entities.OptEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class OptViewHolder extends RecyclerView.ViewHolder {
    private final OptsItemBinding binding;
    private final List<OptEntity> mDataSet;
    private final Context context;
    private IDocAction mListener;

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    public OptViewHolder(OptsItemBinding binding,
                         List<OptEntity> modelList,
                         Context cont,
                         DatabaseRepository databaseRepository) {
        super(binding.getRoot());
        this.context = cont;
        this.mDataSet = modelList;
        this.binding = binding;
        this.binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, because the holder is reused for
                // other rows.
                int position = getAbsoluteAdapterPosition();
                OptEntity opt = mDataSet.get(position);
                mListener.clickDocAction(opt.getId(), ActionsEnum.OPEN.name());
            }
        });

        this.binding.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAbsoluteAdapterPosition();
                // The value is captured when the menu opens, so the chosen entry acts on that
                // value's id even if the list changes while the menu is shown.
                OptEntity opt = mDataSet.get(position);
                PopupMenu popupMenu = new PopupMenu(context, view);
                @SuppressLint("RestrictedApi") MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.unit_item, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The two checks are independent; entries other than edit_unit and
                        // del_unit are consumed without any action.
                        if (menuItem.getItemId() == R.id.edit_unit)
                            mListener.clickDocAction(opt.getId(), ActionsEnum.EDIT.name());
                        if (menuItem.getItemId() == R.id.del_unit)
                            mListener.clickDocAction(opt.getId(), ActionsEnum.DELETE.name());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public TextView getName() {
        return binding.name;
    }

}
