/*
 * Supplies section names to an AdapterView, one text row per SectionEntity, with the list index
 * serving as the item id.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrivel.databinding.SectionItemBinding;
import com.norrivel.entities.SectionEntity;

import java.util.List;

public class SectionsAdapter extends BaseAdapter {

    private final Context context;
    private final List<SectionEntity> sectionList;
    private SectionItemBinding binding;

    public SectionsAdapter(Context context, List<SectionEntity> sectionList) {
        this.context = context;
        this.sectionList = sectionList;
    }

    @Override
    public int getCount() {
        return sectionList.size();
    }

    @Override
    public SectionEntity getItem(int i) {
        return sectionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return  i;
    }

    /**
     * Inflates a fresh row on every call without reusing the recycled view, and uses the parent's
     * context rather than the stored one. The binding field keeps only the latest row.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        binding = SectionItemBinding.inflate(inflater, viewGroup, false);
        View rowView = binding.getRoot();

        SectionEntity sectionEntity = sectionList.get(i);
        binding.name.setText(sectionEntity.getName());

        return rowView;
    }
}
