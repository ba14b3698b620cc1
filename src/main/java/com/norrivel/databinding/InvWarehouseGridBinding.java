/*
 * Holds typed references to the views of the inv_warehouse_grid layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and then call bind, and bind can also
 * wrap a view that was inflated elsewhere. bind looks up each required child by id and fails fast
 * when one is absent. Once built, an instance only exposes the looked-up views and keeps no other
 * state.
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

public final class InvWarehouseGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blWarehouse;

  @NonNull
  public final ImageView btnDrown;

  @NonNull
  public final ImageView btnRight;

  /**
   * Only the view is bound here; its adapter and layout manager are not set, so callers must
   * supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView docs;

  @NonNull
  public final TextView noWarehouse;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView warehouse;

  private InvWarehouseGridBinding(@NonNull RelativeLayout rootView,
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
  public static InvWarehouseGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvWarehouseGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because with true
    // LayoutInflater.inflate returns the parent instead of this layout's root, and bind needs the
    // root. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.inv_warehouse_grid, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvWarehouseGridBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and breaks out of the labelled
    // block, id still names the view that was absent. Checks run in field order, and only the
    // first absent view is reported.
    missingId: {
      id = R.id.blWarehouse;
      // findChildViewById searches the views below rootView, not rootView itself.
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

      // This cast runs only after all seven lookups succeed, and it fails with ClassCastException
      // rather than the missing-view error if the root is not a RelativeLayout.
      return new InvWarehouseGridBinding((RelativeLayout) rootView, blWarehouse, btnDrown, btnRight,
          docs, noWarehouse, textView6, warehouse);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; for example, a missing docs view gives a name ending in id/docs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
