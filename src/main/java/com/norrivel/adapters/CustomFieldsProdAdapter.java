/*
 * Builds one name and value row per custom field from a fixed list. ControlOrdAdapter calls
 * getView directly for each position and adds the rows to its own container, so a fresh row is
 * inflated on every call and convertView is not reused.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrivel.databinding.CustomFieldsProdItemBinding;
import com.norrivel.entities.CustomFieldEntity;

import java.util.List;

public class CustomFieldsProdAdapter extends ArrayAdapter<CustomFieldEntity> {

    private final List<CustomFieldEntity> dataList;
    private CustomFieldsProdItemBinding binding;
    private final Context context;

    public CustomFieldsProdAdapter(List<CustomFieldEntity> customFieldsList, Context context) {
        // Resource id 0 is passed because getView inflates its own binding and never uses a
        // default layout from the superclass.
        super(context, 0, customFieldsList);
        this.dataList = customFieldsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads dataList directly rather than going through the superclass.
     */
    @Override
    public CustomFieldEntity getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup viewGroup) {
        binding = CustomFieldsProdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ConstraintLayout rowView = binding.getRoot();

        CustomFieldEntity item = getItem(position);
        binding.nameCustomFiled.setText(item.getName());
        binding.valCustomField.setText(item.getValue());


        return rowView;
    }
}
