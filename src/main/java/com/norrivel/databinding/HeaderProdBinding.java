/*
 * Binds the header_prod layout, the column header of a product's barcode list. It has no child
 * views with ids, so it only holds its LinearLayout root. bind rejects null and casts the root.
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
 * Column header of a product's barcode list (header_prod). It has no views to bind.
 */
public final class HeaderProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderProdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added below only when asked.
    View root = inflater.inflate(R.layout.header_prod, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProdBinding bind(@NonNull View rootView) {
    // A null view fails here, naming the parameter, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new HeaderProdBinding((LinearLayout) rootView);
  }
}
