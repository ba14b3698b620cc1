/*
 * Lists receipts grouped by warehouse: each row is one group holding a nested RecyclerView of that
 * group's receipts. getView inflates a row from the order row layout, builds a ReceiptsAdapter and
 * a ReceiptsSwipeController over the group's receipt list, and adds a tap that expands or
 * collapses the nested list. Status, edit mode, both listeners and the checked-id set are passed
 * down into each nested adapter and controller at row creation, so they must be set before the
 * widget draws rows.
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
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.ReceiptsWarehouseEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.receipts.ReceiptsSwipeController;

import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class WarehouseReceiptsAdapter extends BaseAdapter {
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private List<ReceiptsWarehouseEntity> receiptList;
    private View rowView;
    /**
     * Shared by reference with every nested ReceiptsAdapter, so selections from all warehouse rows
     * collect in one set.
     */
    private final Set<Integer> checkedList;
    private IDocAction mListener;
    private final int status;
    private ISwipe mListenerSwipe;
    private final int viewEdit;
    /**
     * Binding of the row built by the latest getView call; enableSwipe attaches to its docs list.
     */
    private OrdWarehouseGridBinding binding;

    public WarehouseReceiptsAdapter(Context context, List<ReceiptsWarehouseEntity> orderList, DatabaseRepository databaseRepository,
                                    int status, Set<Integer> checkedList, int viewEdit) {
        this.context = context;
        // The constructor parameter is named orderList but holds the receipt groups.
        this.receiptList = orderList;
        this.databaseRepository = databaseRepository;
        this.status = status;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;

    }

    /**
     * Only triggers a redraw; setOrders does not, so call this after it.
     */
    public void updateWarehouse() {
        notifyDataSetChanged();
    }

    /**
     * Handed to each nested adapter as its row is built, so it must be set before rows appear.
     */
    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setListenerPrint(ISwipe listener) {
        this.mListenerSwipe = listener;
    }

    @Override
    public int getCount() {
        return receiptList.size();
    }

    @Override
    public ReceiptsWarehouseEntity getItem(int i) {
        return receiptList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as id, so the same receipt group can get a different id after the list
        // changes.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated every time and the recycled view is not used; the nested list's
        // starting visibility comes from the layout.
        binding = OrdWarehouseGridBinding.inflate(LayoutInflater
                .from(viewGroup.getContext()), viewGroup,
                false);
        rowView = binding.getRoot();
        binding.warehouse.setText(getItem(position).getName());
        ReceiptsAdapter receiptsAdapter = new ReceiptsAdapter(getItem(position).getReceiptList(), context,
                databaseRepository, checkedList, viewEdit);
        receiptsAdapter.setListener(mListener);
        receiptsAdapter.setStatus(status);
        @SuppressLint("UseRequireInsteadOfGet") LinearLayoutManager linearManager =
                new LinearLayoutManager(context);
        binding.docs.setLayoutManager(linearManager);
        // Must follow the binding assignment above, because enableSwipe attaches to binding.docs.
        enableSwipe(getItem(position).getReceiptList());
        binding.docs.setAdapter(receiptsAdapter);
        // A tap flips the nested list between visible and gone, with btnRight shown when it is
        // hidden and btnDrown shown when it is visible.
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
     * The controller shares the receipt list instance with the nested adapter and takes the swipe
     * listener held right now.
     */
    private void enableSwipe(@NonNull List<ReceiptEntity> listOrds) {
        ReceiptsSwipeController swipeController = new ReceiptsSwipeController(listOrds,
                databaseRepository, context,
                new SettingsManager(databaseRepository));
        swipeController.setListener(this.mListenerSwipe);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(swipeController);
        mItemTouchHelper.attachToRecyclerView(binding.docs);
    }

    /**
     * Despite its name, this replaces the receipt groups, without notifying; follow with
     * updateWarehouse.
     */
    public void setOrders(List<ReceiptsWarehouseEntity> orderList) {
        this.receiptList = orderList;
    }
}
