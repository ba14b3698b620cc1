/*
 * Lists the barcodes of one product, each with a nested list of its RFID codes loaded from
 * DatabaseRepository and an add button. The IDocAction listener is passed to every holder at
 * creation and to each nested BarcodeRfidsAdapter at bind, so setListener must be called before
 * rows are created. The add button sends the RFID action with the barcode's id.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.RfidsItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.prod.ProdRfidsViewHolder;

import java.util.List;

/**
 * Грид РФИД кодов конкретного шк (заголовок)
 */

public class RfidsAdapter extends RecyclerView.Adapter<ProdRfidsViewHolder> {
    private IDocAction mListener;
    private final Context context;
    private final List<ProdBarcodesEntity> list;
    private final DatabaseRepository databaseRepository;

    public RfidsAdapter (List<ProdBarcodesEntity> list, Context context, DatabaseRepository databaseRepository) {
        this.context = context;
        this.list = list;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    @Override
    public ProdRfidsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RfidsItemBinding binding = RfidsItemBinding.inflate(inflater, parent, false);
        ProdRfidsViewHolder prodRfidsViewHolder = new ProdRfidsViewHolder(binding, list, context, databaseRepository);
        prodRfidsViewHolder.setListener(mListener);
        return prodRfidsViewHolder;
    }

    @Override
    public void onBindViewHolder(ProdRfidsViewHolder holder, final int position) {
        ProdBarcodesEntity barcodesEntity = list.get(position);

        holder.getBarcode().setText(barcodesEntity.getBarcode());
        // A fresh nested adapter and layout manager are built on every bind, so the inner list
        // always matches the barcode now shown by a reused row. With no RFID codes the inner list
        // is hidden instead.
        List<ProdRfidsEntity> rfidsList = databaseRepository.getRfidsByBarcode(barcodesEntity.getId());

        if (!rfidsList.isEmpty()) {
            BarcodeRfidsAdapter barcodeRfidsAdapter = new BarcodeRfidsAdapter(rfidsList, context, databaseRepository);
            barcodeRfidsAdapter.setListener(mListener);
            holder.getRfids().setLayoutManager(new LinearLayoutManager(context));
            holder.getRfids().setAdapter(barcodeRfidsAdapter);
            holder.getRfids().setVisibility(View.VISIBLE);
        } else {
            holder.getRfids().setVisibility(View.GONE);
        }

        holder.getAddRfid().setOnClickListener((v) -> {
            // The listener receives the barcode record's id, not the row position.
            mListener.clickDocAction(barcodesEntity.getId(), ActionsEnum.RFID.name());
        });
    }

    @Override
    public int getItemViewType(final int position) {
        return super.getItemViewType(position);
    }

    /**
     * Ids are plain positions, so an id follows the slot rather than the barcode when rows are
     * inserted or removed.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
