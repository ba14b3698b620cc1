/*
 * Supplies shelf names to an AdapterView, one text row per ShelfEntity, with the list index
 * serving as the item id.
 */
package com.norrivel.adapters;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrivel.databinding.ShelfItemBinding;
import com.norrivel.entities.ShelfEntity;

import java.util.List;

public class ShelfAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShelfEntity> shelfList;
    /**
     * rowView and binding hold only the row most recently built by getView; each call replaces
     * them.
     */
    private View rowView;
    private ShelfItemBinding binding;

    private Application application;

    public ShelfAdapter (Context context, List<ShelfEntity> shelfList) {
        this.context = context;
        this.shelfList = shelfList;
    }

    @Override
    public int getCount() {
        return shelfList.size();
    }

    @Override
    public ShelfEntity getItem(int i) {
        return shelfList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row from the parent's context and ignores the recycled view
        // passed in, so scrolling builds new views rather than reusing them.
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        binding = ShelfItemBinding.inflate(inflater, viewGroup, false);
        rowView = binding.getRoot();

        ShelfEntity shelfEntity = shelfList.get(i);
        binding.name.setText(shelfEntity.getName());

        return rowView;
    }
}
