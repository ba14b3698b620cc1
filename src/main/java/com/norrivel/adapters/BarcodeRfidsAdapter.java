/*
 * Lists a product's RFID values in a RecyclerView, one row per ProdRfidsEntity from the list
 * passed in. Each row's delete button removes the record through DatabaseRepository and then from
 * the in-memory list. The listener given to setListener is handed to each view holder when it is
 * created, so it has to be set before the rows are first laid out.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.BarcodeRfidItemBinding;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.rfids.RfidsViewHolder;

import java.util.List;

public class BarcodeRfidsAdapter extends RecyclerView.Adapter<RfidsViewHolder> {

    private final List<ProdRfidsEntity> list;
    private final DatabaseRepository DB;
    private final Context context;

    private IDocAction mListener;

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public BarcodeRfidsAdapter(List<ProdRfidsEntity> list, Context context, DatabaseRepository DB) {
        this.context = context;
        this.list = list;
        this.DB = DB;
    }

    @NonNull
    @Override
    public RfidsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BarcodeRfidItemBinding itemBinding = BarcodeRfidItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // The holder receives the same list, context and repository as the adapter.
        RfidsViewHolder viewHolder = new RfidsViewHolder(itemBinding, this.list, this.context, DB);
        viewHolder.setListener(mListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RfidsViewHolder holder, final int position) {
        ProdRfidsEntity rfidsEntity = this.list.get(position);


        holder.getRfidValue().setText(rfidsEntity.getRfid());

        holder.getDelete().setOnClickListener((View view) -> {
            DB.deleteRfidById(rfidsEntity.getId());
            removeItem(position);
        });

    }

    /**
     * Changes only the in-memory list; notifyItemRangeChanged rebinds rows from the removed index
     * on, so their delete handlers capture the shifted positions. Example: removing index 2 of 5
     * leaves 4 items and rebinds from index 2.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the row position.
        return i;
    }

}
