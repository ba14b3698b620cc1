/*
 * Lists OptsEntity names in a RecyclerView, one per row with odd rows striped. Row actions go
 * through the IDocAction listener, which each OptsViewHolder receives when it is created, so
 * setListener must be called before rows are created. Item ids are the entity ids.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OptsItemBinding;
import com.norrivel.entities.OptsEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.opts.OptsViewHolder;

import java.util.List;

public class OptsAdapter extends RecyclerView.Adapter<OptsViewHolder> {
    private final List<OptsEntity> optsList;
    private final Context context;
    private IDocAction mListener;
    private final DatabaseRepository databaseRepository;
    public OptsAdapter(List<OptsEntity> optsList, Context context, DatabaseRepository databaseRepository) {
        this.context        = context;
        this.optsList       = optsList;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction listener){
        this.mListener = listener;
    }

    @Override
    public OptsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptsItemBinding mBinding = OptsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder shares optsList and the repository, and keeps the listener as it was at
        // creation; a later setListener does not reach it.
        OptsViewHolder viewHolder = new OptsViewHolder(mBinding, optsList, context, databaseRepository);
        viewHolder.setListener(mListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OptsViewHolder holder, int position) {
        // Only odd positions set the stripe colour here.
        if(position % 2 != 0){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        holder.getName().setText(optsList.get(position).getName());

        OptsEntity opt = optsList.get(position);
        holder.getName().setText(opt.getName());
    }

    @Override
    public long getItemId(int position) {
        // Returns the entity id rather than the position, for RecyclerView's stable-id tracking
        // when that is enabled.
        return optsList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return optsList.size();
    }
}
