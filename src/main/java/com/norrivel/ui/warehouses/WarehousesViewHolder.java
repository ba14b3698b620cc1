/*
 * Holds one warehouse row and turns taps on it into IDocAction calls. It looks up the row's
 * warehouse in the list it was given, using the current adapter position. Warehouses with id 1 or
 * lower are ignored. For the others, tapping the name sends OPEN, and the options icon opens a
 * popup whose edit and delete items send EDIT or DELETE. The listener must be supplied through
 * setListener before any tap.
 */
package com.norrivel.ui.warehouses;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.WarehouseItemBinding;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;

import java.util.List;

public class WarehousesViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final List<WarehouseEntity> mDataSet;
    /**
     * Null until setListener runs; both click handlers call it without a check.
     */
    private IDocAction mListener;
    /**
     * The list is indexed by adapter position, so it must hold the same items, in the same order,
     * as the adapter that binds this holder.
     */
    public WarehousesViewHolder(WarehouseItemBinding binding, List<WarehouseEntity> list, Context cont, DatabaseRepository databaseRepository) {
        super(binding.getRoot());

        context = cont;
        mDataSet = list;
        this.binding = binding;
        // The warehouse with id 1 is not opened or changed from the list
        binding.name.setOnClickListener(view -> {
            // The position is read when the tap happens, so the lookup follows the row's current
            // place in the adapter.
            WarehouseEntity warehouse = mDataSet.get(getAbsoluteAdapterPosition());
            if (warehouse.getId() > 1) {
                mListener.clickDocAction(warehouse.getId(), ActionsEnum.OPEN.name());
            }
        });

        binding.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarehouseEntity warehouse = mDataSet.get(getAbsoluteAdapterPosition());
                if (warehouse.getId() > 1) {
                    // Anchored to the options icon that was tapped.
                    PopupMenu popupMenu = new PopupMenu(context, view);
                    MenuInflater menuInflater = popupMenu.getMenuInflater();
                    menuInflater.inflate(R.menu.unit_item, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            int itemId = menuItem.getItemId();
                            if (itemId == R.id.del_unit) {
                                // The row is deleted here before DELETE is sent, and the listener
                                // then refreshes the list.
                                databaseRepository.deleteWarehouseById(warehouse.getId());
                                mListener.clickDocAction(warehouse.getId(), ActionsEnum.DELETE.name());
                            } else if (itemId == R.id.edit_unit) {
                                mListener.clickDocAction(warehouse.getId(), ActionsEnum.EDIT.name());
                            }
                            // Returns true for any item, so the click counts as handled even when
                            // it matches neither id.
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            }
        });
    }
    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }
    private final WarehouseItemBinding binding;

    /**
     * Lets the adapter fill the row's views.
     */
    public TextView getName() {
        return binding.name;
    }

    public ImageView getOptions() {
        return binding.options;
    }

    public ImageView getImg() {
        return binding.img;
    }
}
