/*
 * Adapts a list of RFID records to rows showing each code and its count. getCount and getItem read
 * the same list that is handed to ArrayAdapter.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrivel.databinding.RfidsProdItemBinding;
import com.norrivel.entities.ProdRfidsEntity;

import java.util.List;

public class RfidsDocAdapter extends ArrayAdapter<ProdRfidsEntity> {

    private final List<ProdRfidsEntity> dataList;
    private final Context context;
    private RfidsProdItemBinding binding;

    public RfidsDocAdapter(List<ProdRfidsEntity> dataModel, Context context) {
        super(context, 0, dataModel);
        dataList = dataModel;
        this.context = context;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ProdRfidsEntity getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated on every call and the recycled view passed in is not reused. The
     * binding field is overwritten each time, so it refers only to the latest row.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = RfidsProdItemBinding.inflate(inflater, viewGroup, false);
        View rowView = binding.getRoot();

        ProdRfidsEntity prodRfidsEntity = getItem(i);
        binding.codeRfid.setText(prodRfidsEntity.getRfid());
        // The count is printed with Double.toString, so 3 appears as 3.0.
        binding.countRfid.setText(Double.toString(prodRfidsEntity.getCount()));

        return rowView;
    }

}
