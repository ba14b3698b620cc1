/*
 * Lists OptEntity values in a RecyclerView, one value per row with odd rows striped. Row actions
 * go through the IDocAction listener, which each OptViewHolder receives when it is created, so
 * setListener must be called before rows are created. Item ids come from the entity ids.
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
import com.norrivel.entities.OptEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.opt.OptViewHolder;

import java.util.List;

public class OptAdapter extends RecyclerView.Adapter<OptViewHolder> {
    private final List<OptEntity> optList;
    private final Context context;
    private IDocAction mListener;
    private final DatabaseRepository databaseRepository;
    public OptAdapter(List<OptEntity> optList, Context context, DatabaseRepository databaseRepository) {
        this.context        = context;
        this.optList        = optList;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction listener){
        this.mListener = listener;
    }

    @Override
    public OptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptsItemBinding mBinding = OptsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder shares this list and the repository, and gets the listener as it is at this
        // moment.
        OptViewHolder viewHolder = new OptViewHolder(mBinding, optList, context, databaseRepository);
        viewHolder.setListener(mListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OptViewHolder holder, int position) {
        // Only odd positions set a background here; the row text is the option's value.
        if(position % 2 != 0){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        holder.getName().setText(optList.get(position).getValue());
    }

    @Override
    public long getItemId(int position) {
        return optList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return optList.size();
    }
}
