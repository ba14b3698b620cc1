/*
 * Feeds the print-protocol dropdown from a list of PrintProtocolEnum, showing each protocol's
 * value instead of the enum's toString. Its filter ignores the typed text and always returns the
 * whole list. It also turns a chosen item back into its value, so the field shows the protocol's
 * value. The list passed in backs both the ArrayAdapter and this class's own lookups.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norrivel.databinding.ProtocolItemBinding;
import com.norrivel.enums.PrintProtocolEnum;

import java.util.List;

/**
 * Print protocols of the protocol dropdown in SettingPrinter. Rows show the protocol's value, and
 * the text typed in the field filters nothing out: every protocol of the list stays offered.
 */
public class ProtocolAdapter extends ArrayAdapter<PrintProtocolEnum> {

    private final List<PrintProtocolEnum> list;

    public ProtocolAdapter(Context context, List<PrintProtocolEnum> list) {
        // Resource id 0, because getView inflates its own row layout.
        super(context, 0, list);
        this.list = list;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        ProtocolItemBinding binding = ProtocolItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        binding.name.setText(list.get(position).getValue());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setText(list.get(position).getValue());
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The constraint is ignored, so typing in the field never narrows the choices.
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This is the text the field takes when a protocol is picked.
                return ((PrintProtocolEnum) resultValue).getValue();
            }
        };
    }
}
