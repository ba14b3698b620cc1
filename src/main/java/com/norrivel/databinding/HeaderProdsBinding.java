/*
 * Inflates or wraps the header_prods layout and keeps its root LinearLayout together with the two
 * child views it needs, brand and lineBarcode. Callers either call inflate, which builds the view
 * tree and passes it to bind, or call bind on a tree they already have. Either way, bind looks up
 * every required child before building the object, so a binding never holds a missing view.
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

/**
 * Column header of the product list (header_prods). brand starts hidden and is shown by setting.
 */
public final class HeaderProdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final LinearLayout lineBarcode;

  private HeaderProdsBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull LinearLayout lineBarcode) {
    this.rootView = rootView;
    this.brand = brand;
    this.lineBarcode = lineBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the layout's own root; true would
    // return parent instead. parent still supplies the layout params. Passing attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.header_prods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProdsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.lineBarcode;
      LinearLayout lineBarcode = ViewBindings.findChildViewById(rootView, id);
      if (lineBarcode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HeaderProdsBinding((LinearLayout) rootView, brand, lineBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
