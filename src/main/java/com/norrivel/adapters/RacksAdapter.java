/*
 * Shows each rack's name in a list row, inflating a new row for every position.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrivel.databinding.RackItemBinding;
import com.norrivel.entities.RackEntity;

import java.util.List;

public class RacksAdapter extends BaseAdapter {
    private final Context context;
    private final List<RackEntity> rackList;
    /**
     * Both fields are replaced on every getView call and only hold the row built most recently.
     */
    private RackItemBinding binding;
    private View rowView;

    public RacksAdapter(Context context, List<RackEntity> list) {
        this.context = context;
        this.rackList = list;
    }

    @Override
    public int getCount() {
        return rackList.size();
    }

    @Override
    public RackEntity getItem(int position) {
        return rackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so a new row is inflated on every call.
        binding = RackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        rowView = binding.getRoot();

        RackEntity rackEntity = rackList.get(position);

        binding.name.setText(rackEntity.getName());

        return rowView;
    }
}
