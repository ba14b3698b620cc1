/*
 * Backs a list of warehouses in which each row contains a nested RecyclerView of that warehouse's
 * control orders, shown by ControlOrdsAdapter with swipe handling from ControlsOrdSwipeController.
 * Each getView call inflates a new row and wires a fresh nested adapter with the current listener,
 * status, checked set and edit flag. The listeners must therefore be set before rows are created.
 * setOrders only replaces the list; updateWarehouse makes the list rebuild its rows.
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
import com.norrivel.databinding.OrdWarehouseGridBinding;
import com.norrivel.entities.ControlOrdsWarehouseEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.controls.ControlsOrdSwipeController;

import java.util.List;
import java.util.Set;

public class WarehouseControlOrdsAdapter extends BaseAdapter {
    private final Context context;
    private List<ControlOrdsWarehouseEntity> orderList;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;
    private ISwipe mListenerSwipe;
    private int status;
    private final Set<Integer> checkedList;
    private final int viewEdit;
    /**
     * Binding of the row built most recently. enableSwipe attaches to its docs list, so the order
     * of steps in getView matters.
     */
    private OrdWarehouseGridBinding binding;

    public WarehouseControlOrdsAdapter(Context context, List<ControlOrdsWarehouseEntity> orderList, DatabaseRepository databaseRepository, int status, Set<Integer> checkedList, int viewEdit) {
        this.context = context;
        this.orderList = orderList;
        this.databaseRepository = databaseRepository;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
        this.status = status;
    }

    public void updateWarehouse() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.orderList.size();
    }

    @Override
    public ControlOrdsWarehouseEntity getItem(int i) {
        return this.orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // The convert view is not reused, so every call creates a new row, nested adapter and
        // touch helper.
        binding = OrdWarehouseGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View rowView = binding.getRoot();

        binding.warehouse.setText(getItem(position).getName());

        // The shared checked set lets the nested rows restore ticks made under any warehouse.
        ControlOrdsAdapter adapter = new ControlOrdsAdapter(getItem(position).getControlOrdList(), this.context, this.databaseRepository, this.checkedList, this.viewEdit);
        adapter.setListener(this.mListener);
        adapter.setStatus(this.status);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.docs.setLayoutManager(linearLayoutManager);

        // Called after binding is assigned for this row; run earlier, it would attach to the
        // previous row's list.
        enableSwipe(getItem(position).getControlOrdList());
        binding.docs.setAdapter(adapter);

        // Tapping the header collapses or expands the nested list and swaps the right and down
        // arrow icons to match.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.findViewById(R.id.docs).getVisibility() == View.VISIBLE) {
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

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setListenerPrint(ISwipe listener) {
        this.mListenerSwipe = listener;
    }

    private void enableSwipe(List<ControlOrdPojo> listProd) {
        // Each row gets its own SettingsManager built over the same repository.
        ControlsOrdSwipeController swipeController = new ControlsOrdSwipeController(listProd, this.databaseRepository, this.context, new SettingsManager(this.databaseRepository));
        swipeController.setListener(this.mListenerSwipe);
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(this.binding.docs);
    }

    /**
     * Does not notify; follow with updateWarehouse so the rows rebuild from the new list.
     */
    public void setOrders(List<ControlOrdsWarehouseEntity> orderList) {
        this.orderList = orderList;
    }

}
