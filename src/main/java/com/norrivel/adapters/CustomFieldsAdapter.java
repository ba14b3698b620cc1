/*
 * Shows a product's custom fields as name and value rows in a RecyclerView. Each view holder is
 * built with the list, context, repository and the IDocAction current at creation time, so
 * setListener must be called before holders are created. Binding a holder only fills its two text
 * fields.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CustomFieldsItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.prod.ProdCustomFieldsViewHolder;

import java.util.List;

public class CustomFieldsAdapter extends RecyclerView.Adapter<ProdCustomFieldsViewHolder> {

    private final List<CustomFieldEntity> list;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;


    public CustomFieldsAdapter(List<CustomFieldEntity> list, Context context, DatabaseRepository databaseRepository) {
        this.context = context;
        this.list = list;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ProdCustomFieldsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        CustomFieldsItemBinding itemBinding = CustomFieldsItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        ProdCustomFieldsViewHolder prodCustomFieldsViewHolder = new ProdCustomFieldsViewHolder(itemBinding, list, context, databaseRepository);
        prodCustomFieldsViewHolder.setListener(mListener);

        return prodCustomFieldsViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ProdCustomFieldsViewHolder viewHolder, final int position) {
        CustomFieldEntity custFiled = list.get(position);
        viewHolder.getCustomName().setText(custFiled.getName());
        viewHolder.getCustomVal().setText(custFiled.getValue());
    }

    /**
     * Returns the default type, so every row uses the single holder type made in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The position serves as the id, so ids change when the list is reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


}
