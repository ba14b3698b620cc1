/*
 * Binds the toolbar layout to typed fields: an appcompat Toolbar root containing a back ImageView
 * and a title TextView wrapped in a ScrollView. inflate builds the view and passes it to bind,
 * which checks the children by id. The root itself is exposed twice, through getRoot() and as
 * blToolbar.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Toolbar blToolbar;

    @NonNull
    public final ScrollView scrollTitleToolbar;

    @NonNull
    public final TextView titleToolbar;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton, @NonNull Toolbar blToolbar, @NonNull ScrollView scrollTitleToolbar, @NonNull TextView titleToolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.blToolbar = blToolbar;
        this.scrollTitleToolbar = scrollTitleToolbar;
        this.titleToolbar = titleToolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached only through addView below, never by the inflater, so a null parent
        // is allowed only while attachToParent is false.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // A break from any null lookup skips to the throw, with id still set to the id that
        // failed.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }


            // The root view is itself the toolbar
            Toolbar blToolbar = (Toolbar) rootView;

            id = R.id.scrollTitleToolbar;
            ScrollView scrollTitleToolbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollTitleToolbar == null) {
                break missingId;
            }

            id = R.id.titleToolbar;
            TextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
            if (titleToolbar == null) {
                break missingId;
            }

            // rootView and blToolbar are the same object.
            return new ToolbarBinding((Toolbar) rootView, backButton, blToolbar, scrollTitleToolbar, titleToolbar);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
