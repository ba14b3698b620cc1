/*
 * Gives typed access to the views of one entry in the prod_barcodes_item layout: text views for
 * barcode, sku, unit, weight, price and an option, two dividers and a ConstraintLayout container.
 * The root RelativeLayout is also exposed under the name lineBarcode. bind checks nine child ids
 * in order and fails with a NullPointerException naming the first one it cannot find. The inflate
 * overload that takes a parent and attachToParent false is the form that gives the root layout
 * params from a container without attaching it.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProdBarcodesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barcode;

  /**
   * Both dividers are typed as plain View, so their lookups accept any view class and cannot fail
   * with a ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider5;

  @NonNull
  public final ConstraintLayout item;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final RelativeLayout lineBarcode;

  @NonNull
  public final TextView opt;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView weight;

  /**
   * Private, so instances come only from bind, with every field non-null.
   */
  private ProdBarcodesItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView barcode,
      @NonNull View divider, @NonNull View divider5, @NonNull ConstraintLayout item,
      @NonNull RelativeLayout lineBarcode, @NonNull TextView opt, @NonNull TextView price,
      @NonNull TextView sku, @NonNull TextView unit, @NonNull TextView weight) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.divider = divider;
    this.divider5 = divider5;
    this.item = item;
    this.lineBarcode = lineBarcode;
    this.opt = opt;
    this.price = price;
    this.sku = sku;
    this.unit = unit;
    this.weight = weight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdBarcodesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdBarcodesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for the root, while attachToRoot
    // false makes this call return the root itself.
    View root = inflater.inflate(R.layout.prod_barcodes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdBarcodesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first missing id. For example, if barcode, divider and divider5 are
    // found but item is not, id equals R.id.item and the later ids are never searched.
    missingId: {
      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // No lookup is needed because lineBarcode is the root itself. id is left unchanged here, so
      // a later miss still reports its own id. The cast throws a ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout lineBarcode = (RelativeLayout) rootView;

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

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as lineBarcode, so getRoot and
      // lineBarcode return the same view.
      return new ProdBarcodesItemBinding((RelativeLayout) rootView, barcode, divider, divider5, item,
          lineBarcode, opt, price, sku, unit, weight);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
