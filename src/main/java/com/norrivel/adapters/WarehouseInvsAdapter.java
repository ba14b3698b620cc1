/*
 * Feeds a list widget with one row per warehouse group, and each row holds its own nested
 * RecyclerView of inventory documents. For each position, getView inflates a fresh row, shows the
 * group name, builds an InvsAdapter over that group's documents, attaches a swipe controller to
 * the nested list and adds a tap that folds or unfolds it. The listeners, status, edit mode and
 * checked-id set are handed unchanged to every nested adapter and swipe controller, so the setters
 * must run before rows are drawn.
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
import com.norrivel.databinding.InvWarehouseGridBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.InvsWarehouseEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.invs.InvsSwipeController;

import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class WarehouseInvsAdapter extends BaseAdapter {
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private List<InvsWarehouseEntity> invsList;
    /**
     * Holds only the row most recently built by getView; each call overwrites it.
     */
    private View rowView;
    /**
     * The same set instance goes to every nested adapter, so checks made in any warehouse row land
     * in one shared set.
     */
    private final Set<Integer> checkedList;
    private IDocAction mListener;
    private final int status;
    private ISwipe mListenerSwipe;
    private final int viewEdit;
    /**
     * Binding of the last inflated row; enableSwipe reads its docs list, so getView must assign it
     * before calling enableSwipe.
     */
    private InvWarehouseGridBinding binding;

    public WarehouseInvsAdapter(Context context, List<InvsWarehouseEntity> invsList, DatabaseRepository databaseRepository,
                              int status, Set<Integer> checkedList, int viewEdit) {
        this.context = context;
        this.invsList = invsList;
        this.status = status;
        this.databaseRepository = databaseRepository;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
    }

    /**
     * Only asks the widget to redraw; call it after setInvs, which swaps the list without
     * notifying anyone.
     */
    public void updateWarehouse() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return invsList.size();
    }

    @Override
    public InvsWarehouseEntity getItem(int i) {
        return invsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts whenever items are added, removed or
        // reordered.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so every row
        // gets its own nested adapter and touch helper.
        binding = InvWarehouseGridBinding.inflate(LayoutInflater
                .from(viewGroup.getContext()), viewGroup,
                false);
        rowView = binding.getRoot();
        binding.warehouse.setText(getItem(position).getName());
        // Rows start with the nested list shown, whatever the layout declares.
        binding.docs.setVisibility(View.VISIBLE);
        InvsAdapter invsAdapter = new InvsAdapter(getItem(position).getInvList(), context,
                databaseRepository, checkedList, viewEdit);
        // The listener is copied when the row is built, so one set later reaches only rows drawn
        // after that.
        invsAdapter.setListener(mListener);
        invsAdapter.setStatus(status);
        @SuppressLint("UseRequireInsteadOfGet") LinearLayoutManager linearManager =
                new LinearLayoutManager(context);
        binding.docs.setLayoutManager(linearManager);
        enableSwipe(getItem(position).getInvList());
        binding.docs.setAdapter(invsAdapter);
        // Tapping flips the nested list between shown and gone and swaps which of btnRight and
        // btnDrown is visible, looking each view up inside the tapped row.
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
     * Builds a swipe controller over the same document list the nested adapter shows, gives it the
     * swipe listener as it stands now, and hooks it to the current binding's docs list.
     */
    private void enableSwipe(@NonNull List<InvEntity> listOrds) {
        InvsSwipeController swipeController = new InvsSwipeController(listOrds,
                databaseRepository, context,
                new SettingsManager(databaseRepository));
        swipeController.setListener(this.mListenerSwipe);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(swipeController);
        mItemTouchHelper.attachToRecyclerView(binding.docs);
    }

    /**
     * Replaces the backing list without notifying; follow with updateWarehouse so the widget
     * redraws.
     */
    public void setInvs(List<InvsWarehouseEntity> invsList) {
        this.invsList = invsList;
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    public void setListenerPrint(ISwipe listener) {
        this.mListenerSwipe = listener;
    }
}
