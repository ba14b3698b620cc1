/*
 * Gives typed access to the warehouses screen: a ConstraintLayout root with an add button, the
 * RecyclerView lisWarehouse and the CoordinatorLayout msgLayout. inflate builds
 * R.layout.warehouses and always runs bind on the root. bind checks the ids in the order btnAdd,
 * lisWarehouse, msgLayout and throws a NullPointerException naming the first that is absent.
 * Unlike WarehouseBinding and WarehousesListBinding, it binds no toolbar.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class WarehousesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView lisWarehouse;

  @NonNull
  public final CoordinatorLayout msgLayout;

  private WarehousesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull RecyclerView lisWarehouse, @NonNull CoordinatorLayout msgLayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.lisWarehouse = lisWarehouse;
    this.msgLayout = msgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarehousesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarehousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warehouses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarehousesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.lisWarehouse;
      RecyclerView lisWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (lisWarehouse == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      return new WarehousesBinding((ConstraintLayout) rootView, btnAdd, lisWarehouse, msgLayout);
    }
    // id here is the one whose lookup failed, for example R.id.lisWarehouse if the button was
    // found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
