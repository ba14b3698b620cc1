/*
 * Binds the toolbar_not_back layout, a Toolbar root holding only a title TextView, to typed
 * fields, with the root also exposed as blToolbar. inflate builds the view and hands it to bind,
 * which checks for the title and throws naming its id if it is absent.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ToolbarNotBackBinding implements ViewBinding {

    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar blToolbar;

    @NonNull
    public final TextView titleBar;

    private ToolbarNotBackBinding(@NonNull Toolbar rootView, @NonNull Toolbar blToolbar, @NonNull TextView titleBar) {
        this.rootView = rootView;
        this.blToolbar = blToolbar;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarNotBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarNotBackBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent only lends layout params, and attaching goes through
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_not_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarNotBackBinding bind(@NonNull View rootView) {
        // id is first assigned just before the titleBar lookup, the only place that can break out,
        // so it is always set when the throw is reached.
        int id;
        missingId: {
            // The root view is itself the toolbar
            Toolbar blToolbar = (Toolbar) rootView;

            id = R.id.titleBar;
            TextView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ToolbarNotBackBinding((Toolbar) rootView, blToolbar, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
