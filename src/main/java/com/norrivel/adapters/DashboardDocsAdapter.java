/*
 * Builds rows for one dashboard group's documents, each showing a title and description. Taps and
 * long presses both call the IDocAction with the document's type as the action, passing 0 for a
 * tap and 1 for a long press, so the listener tells the two gestures apart by that first argument.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrivel.databinding.DashboardItemBinding;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.DashboardDocPojo;

import java.util.List;

public class DashboardDocsAdapter extends BaseAdapter {

    private final List<DashboardDocPojo> dashboardList;
    private final Context context;
    private View rowView;
    private DashboardItemBinding binding;
    /**
     * Fixed at construction; a tap on any row calls it without a null check, so it must be
     * non-null by then.
     */
    private final IDocAction mListener;

    public DashboardDocsAdapter(Context context, List<DashboardDocPojo> dashboardList, IDocAction mListener) {
        this.context = context;
        this.dashboardList = dashboardList;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return dashboardList.size();
    }

    @Override
    public DashboardDocPojo getItem(int position) {
        return dashboardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Inflates a fresh row on every call and ignores convertView; the lambdas below capture
        // this position's item.
        binding = DashboardItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        rowView = binding.getRoot();

        DashboardDocPojo dashbord = dashboardList.get(position);

        binding.name.setText(dashbord.getTitle());
        binding.desc.setText(dashbord.getDesc());

        rowView.setOnClickListener(view -> {
            mListener.clickDocAction(0, dashbord.getType());
        });

        rowView.setOnLongClickListener(view -> {
            mListener.clickDocAction(1, dashbord.getType());
            // Returning true consumes the long press, so on release the click listener above
            // does not also fire.
            return true;
        });

        return rowView;
    }


}
