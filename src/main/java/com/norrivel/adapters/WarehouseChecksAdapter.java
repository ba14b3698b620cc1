/*
 * Backs a list of warehouses in which each row holds a nested RecyclerView of that warehouse's
 * checks, shown by ChecksAdapter with swipe handling from ChecksSwipeController. Every getView
 * call inflates a new row and builds a new nested adapter and swipe helper. Each call also passes
 * on the current listeners, status, checked set and edit flag, so setListener and setListenerPrint
 * must be called before rows are built. setInvs only swaps the list; updateWarehouse triggers the
 * redraw.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CheckWarehouseGridBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.ChecksWarehouseEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.checks.ChecksSwipeController;

import java.util.List;
import java.util.Set;

public class WarehouseChecksAdapter extends BaseAdapter {
    private View rowView;
    private final Context context;
    private List<ChecksWarehouseEntity> checksList;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;
    private ISwipe mListenerSwipe;
    private final int status;
    private final Set<Integer> checkedList;
    private final int viewEdit;
    /**
     * Binding of the row built most recently. enableSwipe reads it, so it has to be assigned for
     * the same row before enableSwipe runs.
     */
    private CheckWarehouseGridBinding binding;

    public WarehouseChecksAdapter(Context context, List<ChecksWarehouseEntity> checksList, DatabaseRepository databaseRepository, int status, Set<Integer> checkedList, int viewEdit) {
        this.context = context;
        this.checksList = checksList;
        this.status = status;
        this.databaseRepository = databaseRepository;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
    }

    public void updateWarehouse(){
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.checksList.size();
    }

    @Override
    public ChecksWarehouseEntity getItem(int i) {
        return this.checksList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // The convert view is ignored, so each call builds a fresh row along with its own nested
        // adapter.
        binding = CheckWarehouseGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        rowView = binding.getRoot();
        binding.warehouse.setText(getItem(position).getName());
        binding.docs.setVisibility(View.VISIBLE);

        // The nested adapter shares the caller's checked set and edit flag, so ticks and selection
        // mode match across all warehouses.
        ChecksAdapter adapter = new ChecksAdapter(getItem(position).getCheckList(), this.context, this.databaseRepository, this.checkedList, this.viewEdit);
        adapter.setListener(this.mListener);
        adapter.setStatus(this.status);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.docs.setLayoutManager(linearLayoutManager);

        // Runs after binding is set for this row, so the swipe helper attaches to this row's
        // nested list.
        enableSwipe(getItem(position).getCheckList());

        binding.docs.setAdapter(adapter);

        // Tapping the row header toggles the nested list and switches between the right and down
        // arrow icons.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.findViewById(R.id.docs).getVisibility() == View.VISIBLE) {
                    v.findViewById(R.id.docs).setVisibility(View.GONE);
                    v.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.btnDrown).setVisibility(View.GONE);
                } else {
                    v.findViewById(R.id.docs).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.btnRight).setVisibility(View.GONE);
                    v.findViewById(R.id.btnDrown).setVisibility(View.VISIBLE);
                }
            }
        });
        return rowView;
    }

    private void enableSwipe(List<CheckEntity> ordList){
        // A new SettingsManager over the same repository is created for every row.
        ChecksSwipeController swipeController = new ChecksSwipeController(ordList, this.databaseRepository, this.context, new SettingsManager(this.databaseRepository));
        swipeController.setListener(this.mListenerSwipe);

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(this.binding.docs);
    }

    /**
     * Does not notify the list; call updateWarehouse afterwards to redraw.
     */
    public void setInvs(List<ChecksWarehouseEntity> invsList){
        this.checksList = invsList;
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setListenerPrint(ISwipe listener) {
        this.mListenerSwipe = listener;
    }

}
