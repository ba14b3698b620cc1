/*
 * Maps the views of the overs layout onto typed fields. Most fields hold plain views, but two
 * included sub-layouts are wrapped in their own binding objects. inflate builds the tree and hands
 * it to bind. bind checks each ID in a fixed order, binds each include as soon as its view is
 * found, and throws a NullPointerException naming the first missing ID. The resulting instance
 * only holds references.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.tabs.TabLayout;

public final class OversBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ConstraintLayout blSearch;
    public final ImageView clouseSearch;
    public final ConstraintLayout docsBlock;
    /**
     * A nested binding rather than a view; the views inside the included block are reached through
     * its fields, for example editBlock followed by one of HeaderEditBinding's fields.
     */
    public final HeaderEditBinding editBlock;
    public final LinearLayout editGroupe;
    public final ImageView imgSearch;
    public final EditText inputSearch;
    /**
     * Also a nested binding, built by LoadDataBinding.bind from the view found under R.id.load.
     */
    public final LoadDataBinding load;
    public final CoordinatorLayout msgLayout;
    public final RelativeLayout ordsLayout;
    public final TabLayout tabs;

    private OversBinding(RelativeLayout rootView, ConstraintLayout blSearch,
            ImageView clouseSearch, ConstraintLayout docsBlock, HeaderEditBinding editBlock,
            LinearLayout editGroupe, ImageView imgSearch, EditText inputSearch, LoadDataBinding load,
            CoordinatorLayout msgLayout, RelativeLayout ordsLayout, TabLayout tabs) {
        this.rootView = rootView;
        this.blSearch = blSearch;
        this.clouseSearch = clouseSearch;
        this.docsBlock = docsBlock;
        this.editBlock = editBlock;
        this.editGroupe = editGroupe;
        this.imgSearch = imgSearch;
        this.inputSearch = inputSearch;
        this.load = load;
        this.msgLayout = msgLayout;
        this.ordsLayout = ordsLayout;
        this.tabs = tabs;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static OversBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OversBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches manually so that bind receives the layout's own RelativeLayout
        // root instead of parent; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.overs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of the lookups below decides which ID the exception reports when several are
     * missing.
     */
    public static OversBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.blSearch;
            ConstraintLayout blSearch = ViewBindings.findChildViewById(rootView, id);
            if (blSearch == null) {
                break missingId;
            }

            id = R.id.clouseSearch;
            ImageView clouseSearch = ViewBindings.findChildViewById(rootView, id);
            if (clouseSearch == null) {
                break missingId;
            }

            id = R.id.docsBlock;
            ConstraintLayout docsBlock = ViewBindings.findChildViewById(rootView, id);
            if (docsBlock == null) {
                break missingId;
            }

            id = R.id.edit_block;
            View editBlock = ViewBindings.findChildViewById(rootView, id);
            if (editBlock == null) {
                break missingId;
            }
            // The include is bound before the later IDs are checked, so any exception from
            // HeaderEditBinding.bind propagates ahead of a missing edit_groupe, tabs or other
            // later ID.
            HeaderEditBinding binding_editBlock = HeaderEditBinding.bind(editBlock);

            id = R.id.edit_groupe;
            LinearLayout editGroupe = ViewBindings.findChildViewById(rootView, id);
            if (editGroupe == null) {
                break missingId;
            }

            id = R.id.img_search;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.inputSearch;
            EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
            if (inputSearch == null) {
                break missingId;
            }

            id = R.id.load;
            View load = ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }
            // Same ordering as the header include: a failure inside LoadDataBinding.bind surfaces
            // before msgLayout and tabs are looked up.
            LoadDataBinding binding_load = LoadDataBinding.bind(load);

            id = R.id.msgLayout;
            CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgLayout == null) {
                break missingId;
            }

            // The root itself, since the child search skips rootView; ordsLayout and getRoot refer
            // to the same RelativeLayout.
            RelativeLayout ordsLayout = (RelativeLayout) rootView;

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // All ten child lookups succeeded here, so no field of the new binding is null.
            return new OversBinding((RelativeLayout) rootView, blSearch, clouseSearch, docsBlock,
                    binding_editBlock, editGroupe, imgSearch, inputSearch, binding_load, msgLayout,
                    ordsLayout, tabs);
        }
        // id holds the last ID assigned before the break, which is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
