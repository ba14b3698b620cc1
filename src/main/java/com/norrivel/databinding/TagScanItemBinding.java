/*
 * Binds the tag_scan_item layout, a LinearLayout holding four TextViews, to typed fields so
 * callers skip repeated id lookups. inflate creates the view tree and passes it to bind. bind
 * looks up each required child by id and builds the instance, or throws naming the first child it
 * could not find.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class TagScanItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView listEpcText;

    @NonNull
    public final TextView listRssiText;

    @NonNull
    public final TextView listTidText;

    @NonNull
    public final TextView listTotalText;

    private TagScanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView listEpcText, @NonNull TextView listRssiText, @NonNull TextView listTidText, @NonNull TextView listTotalText) {
        this.rootView = rootView;
        this.listEpcText = listEpcText;
        this.listRssiText = listRssiText;
        this.listTidText = listTidText;
        this.listTotalText = listTotalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagScanItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagScanItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates without attaching, so parent only supplies layout params; addView attaches
        // afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tag_scan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagScanItemBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // The block returns only when all four children are found; any null lookup breaks out to
        // the throw and skips the remaining lookups. If both the rssi and tid texts were absent,
        // id would still be R.id.list_rssi_text at the break.
        missingId: {
            id = R.id.list_epc_text;
            TextView listEpcText = ViewBindings.findChildViewById(rootView, id);
            if (listEpcText == null) {
                break missingId;
            }

            id = R.id.list_rssi_text;
            TextView listRssiText = ViewBindings.findChildViewById(rootView, id);
            if (listRssiText == null) {
                break missingId;
            }

            id = R.id.list_tid_text;
            TextView listTidText = ViewBindings.findChildViewById(rootView, id);
            if (listTidText == null) {
                break missingId;
            }

            id = R.id.list_total_text;
            TextView listTotalText = ViewBindings.findChildViewById(rootView, id);
            if (listTotalText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new TagScanItemBinding((LinearLayout) rootView, listEpcText, listRssiText,
                    listTidText, listTotalText);
        }
        // getResourceName turns the int id back into its package:type/entry name, so the message
        // shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
