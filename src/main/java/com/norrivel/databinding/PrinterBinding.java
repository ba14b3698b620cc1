/*
 * Maps the views of the printer layout onto typed fields under a SwipeRefreshLayout root. The
 * layout holds two lists with their add buttons, setting blocks, a status text, a progress bar and
 * three included blocks. Each included block is wrapped in its own binding object. inflate builds
 * the tree and passes it to bind, which finds each required ID in order and throws a
 * NullPointerException naming the first missing one. A successful bind yields an instance that
 * only stores the references.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class PrinterBinding implements ViewBinding {

    /**
     * The inflated root; bind casts the incoming view to SwipeRefreshLayout, so any other root
     * type fails with ClassCastException.
     */
    private final SwipeRefreshLayout rootView;
    public final ConstraintLayout activityPrint;
    public final ImageView addStiker;
    public final ImageView addTape;
    public final ImageView btnDelPrinter;
    public final Button btnFindPrint;
    /**
     * headerStiker and headerTape are two separate HeaderPrintBinding instances, each bound to a
     * different included view, so their inner views are distinct objects even though their types
     * match.
     */
    public final HeaderPrintBinding headerStiker;
    public final HeaderPrintBinding headerTape;
    public final ListView listStiker;
    public final ListView listTape;
    public final ProgressBar progressBar;
    public final ConstraintLayout settingStiker;
    public final ConstraintLayout settingTape;
    public final TextView statusPrinter;
    /**
     * Same object as rootView, exposed under a second name.
     */
    public final SwipeRefreshLayout swipeStatus;
    public final TextView textView3;
    public final TextView textWidthTape;
    /**
     * A nested binding over the included toolbar view, created last in bind.
     */
    public final ToolbarBinding toolbar;

    private PrinterBinding(SwipeRefreshLayout rootView, ConstraintLayout activityPrint,
            ImageView addStiker, ImageView addTape, ImageView btnDelPrinter, Button btnFindPrint,
            HeaderPrintBinding headerStiker, HeaderPrintBinding headerTape, ListView listStiker,
            ListView listTape, ProgressBar progressBar, ConstraintLayout settingStiker,
            ConstraintLayout settingTape, TextView statusPrinter, SwipeRefreshLayout swipeStatus,
            TextView textView3, TextView textWidthTape, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.activityPrint = activityPrint;
        this.addStiker = addStiker;
        this.addTape = addTape;
        this.btnDelPrinter = btnDelPrinter;
        this.btnFindPrint = btnFindPrint;
        this.headerStiker = headerStiker;
        this.headerTape = headerTape;
        this.listStiker = listStiker;
        this.listTape = listTape;
        this.progressBar = progressBar;
        this.settingStiker = settingStiker;
        this.settingTape = settingTape;
        this.statusPrinter = statusPrinter;
        this.swipeStatus = swipeStatus;
        this.textView3 = textView3;
        this.textWidthTape = textWidthTape;
        this.toolbar = toolbar;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static PrinterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrinterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False keeps the returned view equal to the layout's own root, which bind casts;
        // attaching is then done by hand, and a true flag with a null parent throws on addView.
        View root = inflater.inflate(R.layout.printer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, so the first absent ID in that order is the one reported even
     * if later ones are also missing.
     */
    public static PrinterBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.activity_print;
            ConstraintLayout activityPrint = ViewBindings.findChildViewById(rootView, id);
            if (activityPrint == null) {
                break missingId;
            }

            id = R.id.addStiker;
            ImageView addStiker = ViewBindings.findChildViewById(rootView, id);
            if (addStiker == null) {
                break missingId;
            }

            id = R.id.addTape;
            ImageView addTape = ViewBindings.findChildViewById(rootView, id);
            if (addTape == null) {
                break missingId;
            }

            id = R.id.btnDelPrinter;
            ImageView btnDelPrinter = ViewBindings.findChildViewById(rootView, id);
            if (btnDelPrinter == null) {
                break missingId;
            }

            id = R.id.btnFindPrint;
            Button btnFindPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnFindPrint == null) {
                break missingId;
            }

            id = R.id.headerStiker;
            View headerStiker = ViewBindings.findChildViewById(rootView, id);
            if (headerStiker == null) {
                break missingId;
            }
            // Bound right after its view is found, so an exception from HeaderPrintBinding.bind
            // propagates before headerTape and every later ID are checked.
            HeaderPrintBinding binding_headerStiker = HeaderPrintBinding.bind(headerStiker);

            id = R.id.headerTape;
            View headerTape = ViewBindings.findChildViewById(rootView, id);
            if (headerTape == null) {
                break missingId;
            }
            // Same layout type as above but a different view, giving a second, independent
            // HeaderPrintBinding.
            HeaderPrintBinding binding_headerTape = HeaderPrintBinding.bind(headerTape);

            id = R.id.listStiker;
            ListView listStiker = ViewBindings.findChildViewById(rootView, id);
            if (listStiker == null) {
                break missingId;
            }

            id = R.id.listTape;
            ListView listTape = ViewBindings.findChildViewById(rootView, id);
            if (listTape == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.settingStiker;
            ConstraintLayout settingStiker = ViewBindings.findChildViewById(rootView, id);
            if (settingStiker == null) {
                break missingId;
            }

            id = R.id.settingTape;
            ConstraintLayout settingTape = ViewBindings.findChildViewById(rootView, id);
            if (settingTape == null) {
                break missingId;
            }

            id = R.id.statusPrinter;
            TextView statusPrinter = ViewBindings.findChildViewById(rootView, id);
            if (statusPrinter == null) {
                break missingId;
            }

            // Not looked up because findChildViewById never matches rootView itself; swipeStatus
            // and getRoot return the same object.
            SwipeRefreshLayout swipeStatus = (SwipeRefreshLayout) rootView;

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textWidthTape;
            TextView textWidthTape = ViewBindings.findChildViewById(rootView, id);
            if (textWidthTape == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The last nested bind; when it finishes without throwing, all sixteen child lookups
            // have succeeded.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Reached only when all sixteen lookups found their views, so every public field is
            // non-null; the two header fields and toolbar receive the nested bindings, not the raw
            // included views.
            return new PrinterBinding((SwipeRefreshLayout) rootView, activityPrint, addStiker,
                    addTape, btnDelPrinter, btnFindPrint, binding_headerStiker, binding_headerTape,
                    listStiker, listTape, progressBar, settingStiker, settingTape, statusPrinter,
                    swipeStatus, textView3, textWidthTape, binding_toolbar);
        }
        // id holds the ID whose lookup returned null, and it is turned into a name such as
        // "com.norrivel:id/toolbar" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName resolves id against rootView's resources, so the text names the exact ID
        // whose lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
