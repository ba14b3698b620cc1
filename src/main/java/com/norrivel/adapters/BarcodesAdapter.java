/*
 * Shows a product's barcodes in a RecyclerView, one row per ProdBarcodesEntity, with option name,
 * barcode, unit name and price. Each bind reads the option name through ProdOptsPojo and the unit
 * through DatabaseRepository, so lookups run on every bind. setActive stores a barcode id whose
 * row is painted green; it takes effect for rows bound after the call.
 */
package com.norrivel.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdsBarcodeItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.ui.prods.ProdsBarcodeViewHolder;

import java.util.List;

public class BarcodesAdapter extends RecyclerView.Adapter<ProdsBarcodeViewHolder> {

    private List<ProdBarcodesEntity> list;
    /**
     * 0 means no active barcode, and the bind check treats it as such.
     */
    private int barcode_active_id;
    private DatabaseRepository DB;

    private Context context;

    public BarcodesAdapter(List<ProdBarcodesEntity> list, Context context, DatabaseRepository DB) {
        this.context = context;
        this.list = list;
        this.DB = DB;
    }

    public void setActive(int barcode_id){
        barcode_active_id = barcode_id;
    }

    @NonNull
    @Override
    public ProdsBarcodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProdsBarcodeItemBinding itemBinding = ProdsBarcodeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProdsBarcodeViewHolder(itemBinding, this.list, this.context, this.DB);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ProdsBarcodeViewHolder holder, final int position) {
        ProdBarcodesEntity barcodesEntity = list.get(position);

        ProdOptsPojo optsPojo = new ProdOptsPojo(DB);
        String optName = optsPojo.getProdOpts(barcodesEntity.getOpts_barcode());

        // An empty option name leaves the view as it is.
        if(!optName.isEmpty()) {
            holder.getOptName().setVisibility(View.VISIBLE);
            holder.getOptName().setText(optName);
        }

        // Example: after setActive(7), only the row whose entity id is 7 gets the green
        // background.
        if((barcode_active_id != 0)&&(barcodesEntity.getId() == barcode_active_id)){
            holder.itemView.setBackgroundColor(context.getColor(R.color.new_green));
        }

        holder.getBarcode().setText(barcodesEntity.getBarcode());

        // A null unit leaves the unit text untouched; a unit with an empty name gets empty text.
        UnitEntity unitEntity = DB.getUnitById(barcodesEntity.getUnit());

        if(unitEntity != null){
            if(!unitEntity.getName().isEmpty()){
                holder.getUnit().setText(unitEntity.getName());
            } else {
                holder.getUnit().setText("");
            }
        }
        // The price is shown as a plain number with no currency sign.
        holder.getPrice().setText(String.valueOf(barcodesEntity.getPrice()));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


}
