/*
 * Builds a ListView of dashboard groups, each row showing the group name above a nested list of
 * that group's documents. getView creates a DashboardDocsAdapter per row with the listener held at
 * that moment, so setListener must be called before rows are built; rows built earlier keep the
 * old listener.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DashboardDocsBinding;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.DashboardPojo;

import java.util.List;

public class DashboardAdapter extends BaseAdapter {
    private final List<DashboardPojo> dashboardList;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private View rowView;
    private IDocAction mListener;
    private DashboardDocsBinding binding;

    public DashboardAdapter(Context context, List<DashboardPojo> dashboardList, DatabaseRepository databaseRepository) {
        this.context = context;
        this.dashboardList = dashboardList;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return dashboardList.size();
    }

    @Override
    public DashboardPojo getItem(int position) {
        return dashboardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row and a new nested adapter are made on every call; convertView is not reused,
        // and binding and rowView only hold the latest row.
        binding = DashboardDocsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        rowView = binding.getRoot();

        DashboardPojo dashbord = dashboardList.get(position);
        binding.name.setText(dashbord.getGroup());

        DashboardDocsAdapter adapter = new DashboardDocsAdapter(context, dashbord.getDocs(), mListener);
        binding.docsList.setAdapter(adapter);

        return rowView;
    }
}
