/*
 * Shows order documents grouped by warehouse, one list row per group, with a nested RecyclerView
 * of that group's orders. getView inflates a new row, builds an OrdsAdapter and an
 * OrdsSwipeController over the group's order list, and adds a tap handler that collapses or
 * expands the nested list. Status, edit mode, the document listener, the swipe listener and the
 * checked-id set pass from this adapter into every nested adapter and controller. Because they are
 * copied at row creation, the setters must be called before rows are drawn.
 */
package com.norrivel.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OrdWarehouseGridBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OrdsWarehouseEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.ords.OrdsSwipeController;

import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class WarehouseOrdsAdapter extends BaseAdapter {
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private List<OrdsWarehouseEntity> orderList;
    private View rowView;
    /**
     * One set instance is shared by every nested OrdsAdapter, so selections from all warehouse
     * rows collect here.
     */
    private final Set<Integer> checkedList;
    private IDocAction mListener;
    private final int status;
    private ISwipe mListenerSwipe;
    private final int viewEdit;
    /**
     * Points at the row inflated by the latest getView call; enableSwipe attaches to its docs
     * list.
     */
    private OrdWarehouseGridBinding binding;

    public WarehouseOrdsAdapter(Context context, List<OrdsWarehouseEntity> orderList, DatabaseRepository databaseRepository,
                                int status, Set<Integer> checkedList, int viewEdit) {
        this.context = context;
        this.orderList = orderList;
        this.databaseRepository = databaseRepository;
        this.status = status;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;

    }

    /**
     * Redraws only; setOrders does not notify, so call this after swapping the list.
     */
    public void updateWarehouse() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public OrdsWarehouseEntity getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as id, so ids are not stable across list changes.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores the recycled view, and the nested list keeps
        // whatever visibility the layout gives it.
        binding = OrdWarehouseGridBinding.inflate(LayoutInflater
                .from(viewGroup.getContext()), viewGroup,
                false);
        rowView = binding.getRoot();
        binding.warehouse.setText(getItem(position).getName());
        OrdsAdapter ordsAdapter = new OrdsAdapter(getItem(position).getOrdList(), context,
                databaseRepository, checkedList, viewEdit);
        // Copied now, so a listener set after this row is drawn does not reach it.
        ordsAdapter.setListener(mListener);
        ordsAdapter.setStatus(status);
        @SuppressLint("UseRequireInsteadOfGet") LinearLayoutManager linearManager =
                new LinearLayoutManager(context);
        binding.docs.setLayoutManager(linearManager);
        // Must run after the binding above is assigned, since enableSwipe attaches to
        // binding.docs.
        enableSwipe(getItem(position).getOrdList());
        binding.docs.setAdapter(ordsAdapter);
        // A tap hides the nested list and shows btnRight, or shows the list and btnDrown; the
        // views are found inside the tapped row.
        rowView.setOnClickListener(view1 -> {
            if (view1.findViewById(R.id.docs).getVisibility() == View.VISIBLE) {
                view1.findViewById(R.id.docs).setVisibility(View.GONE);
                view1.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
                view1.findViewById(R.id.btnDrown).setVisibility(View.GONE);

            } else {
                view1.findViewById(R.id.docs).setVisibility(View.VISIBLE);
                view1.findViewById(R.id.btnRight).setVisibility(View.GONE);
                view1.findViewById(R.id.btnDrown).setVisibility(View.VISIBLE);
            }
        });
        return rowView;
    }

    /**
     * The controller works on the same order list instance given to the nested adapter, and takes
     * the swipe listener held at this moment.
     */
    private void enableSwipe(@NonNull List<OrdEntity> listOrds) {
        OrdsSwipeController swipeController = new OrdsSwipeController(listOrds,
                databaseRepository, context,
                new SettingsManager(databaseRepository));
        swipeController.setListener(this.mListenerSwipe);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(swipeController);
        mItemTouchHelper.attachToRecyclerView(binding.docs);
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setListenerPrint(ISwipe listener) {
        this.mListenerSwipe = listener;
    }

    /**
     * Swaps the backing list without a redraw; pair it with updateWarehouse.
     */
    public void setOrders(List<OrdsWarehouseEntity> orderList) {
        this.orderList = orderList;
    }
}
