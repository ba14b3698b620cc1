/*
 * Wraps the spinner_item layout, whose root is its only TextView, and exposes that one view both
 * as the root and as text1. The constructor is private, so inflate and bind are the only ways to
 * get an instance; inflate builds the view and passes it to bind.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norrivel.R;

public final class SpinnerItemBinding implements ViewBinding {

    private final TextView rootView;
    public final TextView text1;

    private SpinnerItemBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }


    public static SpinnerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpinnerItemBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflater from attaching the view; parent only lends layout
        // params, and the addView below does the attaching, so parent must be non-null whenever
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.spinner_item, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SpinnerItemBinding bind(android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the only text view of this layout
        TextView text1 = (TextView) rootView;

        return new SpinnerItemBinding((TextView) rootView, text1);
    }


}
