/*
 * Shows a product list in which each row has the name, an optional brand, a location indicator and
 * a nested list of the product's barcodes, plus a checkbox in edit mode. The checkbox state comes
 * from checkedList, a set of product ids that the caller passes in. Toggling a checkbox reports
 * CHECK or UNCHECK with the row position to the ISwipe listener, and tapping the name reports
 * EDIT. updateProducts refills the same list object that was passed to the constructor and redraws
 * every row.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.prods.ProdsViewHolder;

import java.util.List;
import java.util.Set;

public class ProdsAdapter extends RecyclerView.Adapter<ProdsViewHolder> {
    /**
     * Static, so every instance uses the context from the adapter constructed most recently.
     */
    private static Context context;
    private final List<ProdEntity> products;
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    private final Set<Integer> checkedList;
    /**
     * Any value above zero turns on edit mode, which shows checkboxes in place of the image.
     */
    private final int viewEdit;
    private ISwipe mListener;
    /**
     * Read once in the constructor, so a change to the setting applies only to adapters created
     * afterwards.
     */
    private boolean viewBrand = false;


    public ProdsAdapter(List<ProdEntity> products, Context context, DatabaseRepository databaseRepository, SettingsManager settingsManager, Set<Integer> checkedList, int viewEdit) {
        this.products = products;
        ProdsAdapter.context = context;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        this.checkedList = checkedList;
        this.viewEdit = viewEdit;
        String viewMFR = settingsManager.getSetting("SETTING_SHOW_BRAND", "false");
        if (viewMFR.equals("true")) {
            viewBrand = true;
        }
    }

    public void setListenerPrint(ISwipe mListener) {
        this.mListener = mListener;
    }

    /**
     * Clears and refills the list the caller passed in, so the caller's reference sees the new
     * contents. The same list is returned.
     */
    public List<ProdEntity> updateProducts(List<ProdEntity> newDataProducts) {
        products.clear();
        products.addAll(newDataProducts);
        notifyDataSetChanged();
        return products;
    }

    @NonNull
    @Override
    public ProdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProdItemBinding binding = ProdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The listener is handed over when the holder is created, so setListenerPrint must be
        // called before the first rows are created.
        ProdsViewHolder viewHolder = new ProdsViewHolder(binding, products, context);

        viewHolder.setListener(mListener);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProdsViewHolder holder, final int position) {

        final ProdEntity prods = products.get(position);


        // Odd positions (1, 3, 5 and so on) get the alternate background colour.
        if (position % 2 != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        if (viewEdit > 0) {
            // Drop the recycled row's listener so setChecked does not report the old position
            holder.getCheckItem().setOnCheckedChangeListener(null);
            // A product is shown checked when its id is in checkedList; the check is by id, not by
            // position.
            holder.getCheckItem().setChecked(checkedList.contains(prods.getId()));

            holder.getCheckItem().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Reports the position captured at bind time; the ISwipe listener maps it to a
                    // product.
                    mListener.action(position, ActionsEnum.CHECK.name());
                } else {
                    mListener.action(position, ActionsEnum.UNCHECK.name());
                }
            });
            holder.getCheckItem().setVisibility(View.VISIBLE);
            holder.getImg().setVisibility(View.GONE);
        } else {
            holder.getImg().setVisibility(View.VISIBLE);
        }


        // A new nested adapter is built on every bind from this product's barcode records. Nothing
        // is attached when the repository returns null.
        List<ProdBarcodesEntity> opts = databaseRepository.getProdsOpts(prods.getId());

        if (opts != null) {
            BarcodesAdapter barcodesAdapter = new BarcodesAdapter(opts, context, databaseRepository);
            RecyclerView.LayoutManager vertic;
            vertic = new LinearLayoutManager(context);
            holder.getOpts().setLayoutManager(vertic);
            holder.getOpts().setAdapter(barcodesAdapter);
            holder.getOpts().setFocusable(false);
        }

        holder.getName().setText(prods.getName());

        // When brand display is off, the brand view is left in the state set by the layout.
        if (viewBrand) {
            if (!prods.getBrand().isEmpty()) {
                holder.getBrand().setVisibility(View.VISIBLE);
                holder.getBrand().setText(prods.getBrand());
            } else {
                holder.getBrand().setText("");
                holder.getBrand().setVisibility(View.GONE);
            }
        }

        // The indicator turns green when the repository returns an address record for this
        // product. Otherwise it shows the platform's location icon.
        if (databaseRepository.getProdAddress(prods.getId(), 1) != null) {
            holder.getAddressImg().setImageResource(R.color.green);
        } else {
            holder.getAddressImg().setImageResource(android.R.drawable.ic_menu_mylocation);
        }

        // Only the name handles the edit tap; the rest of the row has no click handler here.
        holder.getName().setOnClickListener(view -> mListener.action(position, ActionsEnum.EDIT.name()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


}
