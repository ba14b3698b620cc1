/*
 * Shows measurement units in a RecyclerView. Each view holder receives the list, context and
 * repository so that it can handle its own row actions. The listener is handed to each holder when
 * the holder is created, so setListener must be called before the list first lays out.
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
import com.norrivel.databinding.UnitItemBinding;
import com.norrivel.entities.UnitEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.units.UnitsViewHolder;

import java.util.List;

public class UnitsAdapter extends RecyclerView.Adapter<UnitsViewHolder>{
    private IDocAction mListener;
    private final Context context;
    private final List<UnitEntity> unitList;
    private final DatabaseRepository databaseRepository;

    public UnitsAdapter(List<UnitEntity> list, Context context, DatabaseRepository databaseRepository){
        this.context = context;
        this.unitList = list;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public UnitsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        UnitItemBinding binding = UnitItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        UnitsViewHolder unitsViewHolder = new UnitsViewHolder(binding, unitList, context, databaseRepository);
        // Copied at creation time, so a later setListener call does not reach holders that already
        // exist.
        unitsViewHolder.setListener(this.mListener);
        return unitsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UnitsViewHolder viewHolder, final int position) {
        if (position % 2 != 0) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.new_bg_list));
        }
        viewHolder.getName().setText(unitList.get(position).getName());
        // The unit with id 1 gets no options button, so it cannot be acted on from its row.
        if(unitList.get(position).getId() == 1) {
            viewHolder.getOptions().setVisibility(View.GONE);
        } else {
            viewHolder.getOptions().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when the list is reordered.
        return i;
    }

    @Override
    public int getItemCount() {
        return unitList.size();
    }
}
