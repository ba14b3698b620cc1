/*
 * Holds typed references to the views of the prods_barcode_item layout, so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and bind is the only caller of the
 * private constructor. As a result, an instance exists only after bind has found all seven child
 * views.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProdsBarcodeItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout, which is narrower than the View type
   * the ViewBinding interface declares.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView barcode;

  @NonNull public final View devider;

  @NonNull public final View divider10;

  @NonNull public final TextView optName;

  @NonNull public final TextView price;

  @NonNull public final TextView unit;

  @NonNull public final TextView valut;

  private ProdsBarcodeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView barcode,
      @NonNull View devider, @NonNull View divider10, @NonNull TextView optName,
      @NonNull TextView price, @NonNull TextView unit, @NonNull TextView valut) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.devider = devider;
    this.divider10 = divider10;
    this.optName = optName;
    this.price = price;
    this.unit = unit;
    this.valut = valut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdsBarcodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdsBarcodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent while still returning the inflated root. Attaching here would return the parent
    // instead, which bind could not use, so the root is added by hand below.
    View root = inflater.inflate(R.layout.prods_barcode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdsBarcodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first absent view. For example, if barcode and devider exist but divider10 does
    // not, the block exits at divider10 and the last four ids are never checked.
    missingId: {
      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.devider;
      View devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.opt_name;
      TextView optName = ViewBindings.findChildViewById(rootView, id);
      if (optName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.valut;
      TextView valut = ViewBindings.findChildViewById(rootView, id);
      if (valut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view is not a RelativeLayout, even when every
      // child was found.
      return new ProdsBarcodeItemBinding((RelativeLayout) rootView, barcode, devider, divider10,
          optName, price, unit, valut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
