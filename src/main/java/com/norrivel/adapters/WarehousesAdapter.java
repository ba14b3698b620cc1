/*
 * Binds a RecyclerView of warehouses, one item per entry of the list given at construction.
 * onCreateViewHolder inflates the item layout and hands the whole list, context and repository to
 * a WarehousesViewHolder along with the current document listener; onBindViewHolder then fills the
 * name, tints odd rows and hides the options view for the entry whose id is 1.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.WarehouseItemBinding;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.warehouses.WarehousesViewHolder;

import java.util.List;

@SuppressWarnings("ALL")
public class WarehousesAdapter extends RecyclerView.Adapter<WarehousesViewHolder> {
    private final Context context;
    private final DatabaseRepository databaseRepository;

    private final List<WarehouseEntity> warehouseList;
    /**
     * Given to each holder when it is created, so setListener must be called before the first
     * items are laid out.
     */
    private IDocAction mListener;

    public WarehousesAdapter(Context contextMain, List<WarehouseEntity> customers,
                             DatabaseRepository databaseRepository) {
        this.context = contextMain;
        this.warehouseList = customers;
        this.databaseRepository = databaseRepository;
    }

    @NonNull
    @Override
    public WarehousesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WarehouseItemBinding binding = WarehouseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);
        WarehousesViewHolder vh = new WarehousesViewHolder(binding, this.warehouseList, context,
                databaseRepository);
        vh.setListener(mListener);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull WarehousesViewHolder holder, final int position) {
        // Odd positions get the new_bg_list colour: position 3 gives 3 % 2 = 1 and is tinted,
        // while position 2 is not.
        if (position % 2 != 0) holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        holder.getName().setText(warehouseList.get(position).getName());
        // Only the entry with id 1 has its options view hidden; every other id shows it.
        if (warehouseList.get(position).getId() == 1) {
            holder.getOptions().setVisibility(View.GONE);
        } else {
            holder.getOptions().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return warehouseList.size();
    }

    public void setListener(IDocAction listener) {
         this.mListener = listener;
    }
}
