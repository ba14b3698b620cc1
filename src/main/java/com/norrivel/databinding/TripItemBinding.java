/*
 * Gives typed references to the views of the trip_item layout, whose root is a RelativeLayout that
 * is also exposed as itemInv. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up eight child views by ID in a fixed order and either constructs the binding or
 * throws a NullPointerException that names the first ID missing.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class TripItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowR;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView img;

  /**
   * bind passes the root itself for this field, so itemInv and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout itemInv;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView warehouseFrom;

  @NonNull
  public final TextView warehouseTo;

  private TripItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowR,
      @NonNull CheckBox checkItem, @NonNull TextView data, @NonNull ImageView img,
      @NonNull RelativeLayout itemInv, @NonNull TextView number, @NonNull TextView status,
      @NonNull TextView warehouseFrom, @NonNull TextView warehouseTo) {
    this.rootView = rootView;
    this.arrowR = arrowR;
    this.checkItem = checkItem;
    this.data = data;
    this.img = img;
    this.itemInv = itemInv;
    this.number = number;
    this.status = status;
    this.warehouseFrom = warehouseFrom;
    this.warehouseTo = warehouseTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the root to a container and supply any
    // layout params it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params even when the root is not
    // attached. Attaching requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Only children of rootView are searched. The first null result skips the return and reaches
    // the throw, leaving id set to the ID that failed.
    missingId: {
      id = R.id.arrowR;
      ImageView arrowR = ViewBindings.findChildViewById(rootView, id);
      if (arrowR == null) {
        break missingId;
      }

      id = R.id.check_item;
      CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root's own ID is not reachable by child search, so the root is cast directly. This
      // throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemInv = (RelativeLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.warehouse_from;
      TextView warehouseFrom = ViewBindings.findChildViewById(rootView, id);
      if (warehouseFrom == null) {
        break missingId;
      }

      id = R.id.warehouse_to;
      TextView warehouseTo = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTo == null) {
        break missingId;
      }

      return new TripItemBinding((RelativeLayout) rootView, arrowR, checkItem, data, img, itemInv,
          number, status, warehouseFrom, warehouseTo);
    }
    // For example, if R.id.warehouse_from is missing, id holds that value, warehouse_to is never
    // searched, and the message names the warehouse_from resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
