/*
 * Shows the tags of an RFID test read in a RecyclerView, one row per TagScan with EPC, TID, RSSI
 * and read count. The list is held by reference, not copied. Callers either change it and call
 * setData to redraw, or pass in a new list.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.TagScanItemBinding;
import com.norrivel.ui.bean.TagScan;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the RFID test read (SettingRfid): EPC, TID, signal strength and read count of each tag.
 */
public class AdapterScanListRfid extends RecyclerView.Adapter<AdapterScanListRfid.TagViewHolder> {

    private final Context context;
    private List<TagScan> data;

    public AdapterScanListRfid(List<TagScan> data, Context context) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount never has to handle null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<TagScan> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Redraws every row; there is no per-item diffing, so the whole list rebinds on each
        // update.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(TagScanItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        TagScan tag = data.get(position);
        holder.binding.listEpcText.setText(tag.getEpc());
        holder.binding.listTidText.setText(tag.getTid());
        holder.binding.listRssiText.setText(tag.getRssi());
        // Converted to text, because setText with an int would look it up as a string resource.
        holder.binding.listTotalText.setText(String.valueOf(tag.getCount()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final TagScanItemBinding binding;

        TagViewHolder(TagScanItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
