/*
 * Maps the views of the over_prod_item layout onto typed public fields so callers can reach each
 * one without looking it up by ID. inflate builds the view tree and passes its root to bind. bind
 * finds each required descendant in a fixed order and stops at the first absent one with a
 * NullPointerException naming that ID. On success it returns an instance that only holds the found
 * references and keeps no other state.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

/**
 * Holds one final reference per view of a single inflated tree; the root appears twice, as getRoot
 * and as lineProduct.
 */
public final class OverProdItemBinding implements ViewBinding {

    /**
     * The inflated root; bind casts the incoming view to RelativeLayout, so a layout with a
     * different root type fails there with ClassCastException.
     */
    private final RelativeLayout rootView;
    public final ImageView address;
    public final TextView barcode;
    public final ConstraintLayout blCustomField;
    public final ConstraintLayout blRfids;
    public final TextView brand;
    public final CheckBox checkItem;
    public final LinearLayout customFieldsProdLayout;
    public final View devider;
    public final View divider7;
    public final View divider8;
    public final ImageView gift;
    public final ConstraintLayout item;
    public final RelativeLayout lineProduct;
    public final TextView name;
    public final TextView opt;
    public final TextView price;
    public final LinearLayout rfidsLayout;
    public final TextView sku;
    public final TextView unit;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * except the cast root is non-null.
     */
    private OverProdItemBinding(RelativeLayout rootView, ImageView address, TextView barcode,
            ConstraintLayout blCustomField, ConstraintLayout blRfids, TextView brand,
            CheckBox checkItem, LinearLayout customFieldsProdLayout, View devider, View divider7,
            View divider8, ImageView gift, ConstraintLayout item, RelativeLayout lineProduct,
            TextView name, TextView opt, TextView price, LinearLayout rfidsLayout, TextView sku,
            TextView unit) {
        this.rootView = rootView;
        this.address = address;
        this.barcode = barcode;
        this.blCustomField = blCustomField;
        this.blRfids = blRfids;
        this.brand = brand;
        this.checkItem = checkItem;
        this.customFieldsProdLayout = customFieldsProdLayout;
        this.devider = devider;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.gift = gift;
        this.item = item;
        this.lineProduct = lineProduct;
        this.name = name;
        this.opt = opt;
        this.price = price;
        this.rfidsLayout = rfidsLayout;
        this.sku = sku;
        this.unit = unit;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the new tree is not attached and its root's layout parameters are not
     * resolved against any container; the caller has to add it somewhere.
     */
    public static OverProdItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverProdItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here even when attaching, because with true the inflater
        // would return parent instead of the layout's own root, and bind needs that root.
        View root = inflater.inflate(R.layout.over_prod_item, parent, false);
        // A true flag with a null parent fails on addView with NullPointerException; with false,
        // parent is only used by the inflater to build layout parameters.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry these IDs under a RelativeLayout root;
     * findChildViewById searches rootView's children and their subtrees, never rootView itself.
     */
    public static OverProdItemBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each break jumps past the return to the exception below, with id still holding the ID
        // that just failed; for example, if only R.id.brand is absent, address through blRfids are
        // found first and the message names brand.
        missingId: {
            id = R.id.address;
            ImageView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.barcode;
            TextView barcode = ViewBindings.findChildViewById(rootView, id);
            if (barcode == null) {
                break missingId;
            }

            id = R.id.blCustomField;
            ConstraintLayout blCustomField = ViewBindings.findChildViewById(rootView, id);
            if (blCustomField == null) {
                break missingId;
            }

            id = R.id.blRfids;
            ConstraintLayout blRfids = ViewBindings.findChildViewById(rootView, id);
            if (blRfids == null) {
                break missingId;
            }

            id = R.id.brand;
            TextView brand = ViewBindings.findChildViewById(rootView, id);
            if (brand == null) {
                break missingId;
            }

            id = R.id.check_item;
            CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
            if (checkItem == null) {
                break missingId;
            }

            id = R.id.custom_fields_prod_layout;
            LinearLayout customFieldsProdLayout = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsProdLayout == null) {
                break missingId;
            }

            id = R.id.devider;
            View devider = ViewBindings.findChildViewById(rootView, id);
            if (devider == null) {
                break missingId;
            }

            id = R.id.divider7;
            View divider7 = ViewBindings.findChildViewById(rootView, id);
            if (divider7 == null) {
                break missingId;
            }

            id = R.id.divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            id = R.id.gift;
            ImageView gift = ViewBindings.findChildViewById(rootView, id);
            if (gift == null) {
                break missingId;
            }

            id = R.id.item;
            ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, since the child search would never match
            // rootView itself; this field and getRoot therefore return the same object.
            RelativeLayout lineProduct = (RelativeLayout) rootView;

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.opt;
            TextView opt = ViewBindings.findChildViewById(rootView, id);
            if (opt == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.rfids_layout;
            LinearLayout rfidsLayout = ViewBindings.findChildViewById(rootView, id);
            if (rfidsLayout == null) {
                break missingId;
            }

            id = R.id.sku;
            TextView sku = ViewBindings.findChildViewById(rootView, id);
            if (sku == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            // Reached only when all eighteen child lookups returned non-null, so every public
            // field of the result is set.
            return new OverProdItemBinding((RelativeLayout) rootView, address, barcode,
                    blCustomField, blRfids, brand, checkItem, customFieldsProdLayout, devider,
                    divider7, divider8, gift, item, lineProduct, name, opt, price, rfidsLayout, sku,
                    unit);
        }
        // This gives a name such as "com.norrivel:id/unit", so the message names the exact view
        // missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
