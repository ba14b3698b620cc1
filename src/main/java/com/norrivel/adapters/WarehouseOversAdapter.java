/*
 * Lists over documents grouped by warehouse, one row per group, each with a nested RecyclerView of
 * that group's entries. getView inflates a fresh row from the order row layout, builds an
 * OversAdapter and an OversSwipeController over the group's list, and wires a tap that shows or
 * hides the nested list. Status, edit mode, both listeners and the checked-id set pass from this
 * adapter into each nested adapter and controller when the row is built, so the setters must be
 * called first.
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
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.OversWarehouseEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.overs.OversSwipeController;

import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class WarehouseOversAdapter extends BaseAdapter {
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private List<OversWarehouseEntity> orderList;
    private View rowView;
    /**
     * Every nested OversAdapter receives this same set, so checks from all rows end up together.
     */
    private final Set<Integer> checkedList;
    private IDocAction mListener;
    private final int status;
    private ISwipe mListenerSwipe;
    private final int viewEdit;
    /**
     * Uses the same binding class as the orders adapter; it holds the row from the latest getView
     * call and enableSwipe reads its docs list.
     */
    private OrdWarehouseGridBinding binding;

    public WarehouseOversAdapter(Context context, List<OversWarehouseEntity> orderList, DatabaseRepository databaseRepository,
                                 int status, Set<Integer> checkedList, int viewEdit) {
        this.context = context;
        this.orderList = orderList;
        this.databaseRepository = databaseRepository;
        this.status = status;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;

    }

    /**
     * Only notifies the widget; setOrders swaps the list silently, so call this afterwards.
     */
    public void updateWarehouse() {
        notifyDataSetChanged();
    }

    /**
     * Read when each row is built, so rows drawn earlier keep the previous listener.
     */
    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    /**
     * Passed to the swipe controller created for each row, not to rows already drawn.
     */
    public void setListenerPrint(ISwipe listener) {
        this.mListenerSwipe = listener;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public OversWarehouseEntity getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so the id follows the row's place, not the item.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused; the nested
        // list starts with the layout's own visibility.
        binding = OrdWarehouseGridBinding.inflate(LayoutInflater
                .from(viewGroup.getContext()), viewGroup,
                false);
        rowView = binding.getRoot();
        binding.warehouse.setText(getItem(position).getName());
        OversAdapter oversAdapter = new OversAdapter(getItem(position).getOverList(), context,
                databaseRepository, checkedList, viewEdit);
        oversAdapter.setListener(mListener);
        oversAdapter.setStatus(status);
        @SuppressLint("UseRequireInsteadOfGet") LinearLayoutManager linearManager =
                new LinearLayoutManager(context);
        binding.docs.setLayoutManager(linearManager);
        // Order matters: the binding must already point at this row, since enableSwipe attaches to
        // binding.docs.
        enableSwipe(getItem(position).getOverList());
        binding.docs.setAdapter(oversAdapter);
        // Each tap toggles the nested list and swaps btnRight and btnDrown between visible and
        // gone, using views found in the tapped row.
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

    /**
     * The controller gets the same list instance the nested adapter shows and the swipe listener
     * as currently set.
     */
    private void enableSwipe(@NonNull List<OverEntity> listOrds) {
        OversSwipeController swipeController = new OversSwipeController(listOrds,
                databaseRepository, context,
                new SettingsManager(databaseRepository));
        swipeController.setListener(this.mListenerSwipe);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(swipeController);
        mItemTouchHelper.attachToRecyclerView(binding.docs);
    }

    /**
     * Replaces the groups without a redraw; call updateWarehouse next.
     */
    public void setOrders(List<OversWarehouseEntity> orderList) {
        this.orderList = orderList;
    }
}
