/*
 * Gives typed access to the views of the ord_warehouse_grid layout, which is rooted in a
 * RelativeLayout. Either inflate method inflates that layout and then calls bind. bind finds seven
 * children by id and hands them, together with the root, to the private constructor. The fields
 * are final references, and the object holds no other state.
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

/**
 * No field here refers to the root; the root is reachable only through getRoot.
 */
public final class OrdWarehouseGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blWarehouse;

  @NonNull
  public final ImageView btnDrown;

  @NonNull
  public final ImageView btnRight;

  /**
   * bind only locates this RecyclerView. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView docs;

  @NonNull
  public final TextView noWarehouse;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView warehouse;

  /**
   * Stores the arguments as given and performs no checks of its own.
   */
  private OrdWarehouseGridBinding(@NonNull RelativeLayout rootView,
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
  public static OrdWarehouseGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdWarehouseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root joins the parent only through the addView call
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ord_warehouse_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to RelativeLayout only after all seven lookups succeed. A wrong root type is
   * therefore reported as a ClassCastException, not as a missing id.
   */
  @NonNull
  public static OrdWarehouseGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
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

      // The arguments follow the constructor's order. noWarehouse, textView6 and warehouse are all
      // TextViews, so swapping them would still compile but would bind the wrong views.
      return new OrdWarehouseGridBinding((RelativeLayout) rootView, blWarehouse, btnDrown,
          btnRight, docs, noWarehouse, textView6, warehouse);
    }
    // Only the first absent view is reported, for example "com.norrivel:id/blWarehouse". Later ones
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used here for a missing layout child, not for a null dereference
    // in this code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
