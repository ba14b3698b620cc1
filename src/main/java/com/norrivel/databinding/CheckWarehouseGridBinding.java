/*
 * Binds the check_warehouse_grid layout to typed fields. The RelativeLayout holds a warehouse
 * block with two image buttons, a warehouse label, an empty-state text and a RecyclerView. inflate
 * builds the view tree and passes its root to bind. bind resolves all seven children in field
 * order and returns a holder only when each one is present; otherwise it throws, naming the first
 * id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class CheckWarehouseGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blWarehouse;

  @NonNull
  public final ImageView btnDrown;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final RecyclerView docs;

  @NonNull
  public final TextView noWarehouse;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView warehouse;

  private CheckWarehouseGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout blWarehouse, @NonNull ImageView btnDrown,
      @NonNull ImageView btnRight, @NonNull RecyclerView docs, @NonNull TextView noWarehouse,
      @NonNull TextView textView6, @NonNull TextView warehouse) {
    this.rootView = rootView;
    this.blWarehouse = blWarehouse;
    this.btnDrown = btnDrown;
    this.btnRight = btnRight;
    this.docs = docs;
    this.noWarehouse = noWarehouse;
    this.textView6 = textView6;
    this.warehouse = warehouse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckWarehouseGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckWarehouseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step, so bind still receives
    // this layout's root.
    View root = inflater.inflate(R.layout.check_warehouse_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckWarehouseGridBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a lookup breaks out it still holds the id to report.
    int id;
    missingId: {
      id = R.id.blWarehouse;
      ConstraintLayout blWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (blWarehouse == null) {
        break missingId;
      }

      id = R.id.btnDrown;
      ImageView btnDrown = ViewBindings.findChildViewById(rootView, id);
      if (btnDrown == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.docs;
      RecyclerView docs = ViewBindings.findChildViewById(rootView, id);
      if (docs == null) {
        break missingId;
      }

      // The field is noWarehouse, but the lookup uses the id no_warehouse; a rename in the layout
      // must follow the id.
      id = R.id.no_warehouse;
      TextView noWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (noWarehouse == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.warehouse;
      TextView warehouse = ViewBindings.findChildViewById(rootView, id);
      if (warehouse == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views. The root is cast here, so a root of
      // another type throws ClassCastException.
      return new CheckWarehouseGridBinding((RelativeLayout) rootView, blWarehouse, btnDrown,
          btnRight, docs, noWarehouse, textView6, warehouse);
    }
    // Reached only through a break. For example, a missing docs view leaves id at R.id.docs, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
