/*
 * Binds the prod_no_find_item layout, exposing its RelativeLayout root and ten views: nine found
 * by id beneath the root, plus lineProduct, which is the root itself. The inflate overloads
 * inflate the layout and pass it to bind. bind searches the ids in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name; only when all are found does
 * it build the instance.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProdNoFindItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barcode2;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countBase;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ConstraintLayout item;

  /**
   * Refers to the same object as rootView: bind takes it by casting the root, since
   * ViewBindings.findChildViewById searches only the root's descendants, and a root that is not a
   * RelativeLayout throws ClassCastException there.
   */
  @NonNull
  public final RelativeLayout lineProduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView sku2;

  private ProdNoFindItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView barcode2,
      @NonNull TextView count, @NonNull TextView countBase, @NonNull View divider3,
      @NonNull ImageView gift, @NonNull ConstraintLayout item, @NonNull RelativeLayout lineProduct,
      @NonNull TextView name, @NonNull TextView option, @NonNull TextView sku2) {
    this.rootView = rootView;
    this.barcode2 = barcode2;
    this.count = count;
    this.countBase = countBase;
    this.divider3 = divider3;
    this.gift = gift;
    this.item = item;
    this.lineProduct = lineProduct;
    this.name = name;
    this.option = option;
    this.sku2 = sku2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdNoFindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdNoFindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false; the parent only supplies layout parameters,
    // and addView attaches afterwards, so a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.prod_no_find_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdNoFindItemBinding bind(@NonNull View rootView) {
    int id;
    // With item absent, five lookups succeed, the sixth breaks, and the message names the resource
    // of R.id.item.
    missingId: {
      id = R.id.barcode2;
      TextView barcode2 = ViewBindings.findChildViewById(rootView, id);
      if (barcode2 == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countBase;
      TextView countBase = ViewBindings.findChildViewById(rootView, id);
      if (countBase == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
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

      // The root view itself is the lineProduct layout
      RelativeLayout lineProduct = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.sku2;
      TextView sku2 = ViewBindings.findChildViewById(rootView, id);
      if (sku2 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and lineProduct return one object.
      return new ProdNoFindItemBinding((RelativeLayout) rootView, barcode2, count, countBase,
          divider3, gift, item, lineProduct, name, option, sku2);
    }
    // Reached only through a break, with id still set to the failing lookup; the
    // NullPointerException thrown is unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
