/*
 * Wraps the header_rfids layout, whose root LinearLayout is the only view kept. inflate builds the
 * tree and hands it to bind, which checks for null and casts.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norrivel.R;

/**
 * Column header of a product's RFID tag list (header_rfids). It has no views to bind.
 */
public final class HeaderRfidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderRfidsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRfidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRfidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_rfids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRfidsBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so this check is what turns a null root into a
    // NullPointerException naming the parameter. A root that is not a LinearLayout fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeaderRfidsBinding((LinearLayout) rootView);
  }
}
