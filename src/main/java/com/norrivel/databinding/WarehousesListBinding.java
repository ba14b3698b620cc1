/*
 * Gives typed access to the warehouse list screen: a RelativeLayout root with a ListView of
 * warehouses, a CoordinatorLayout msgLayout, a no_warehouse TextView and an included toolbar.
 * inflate builds R.layout.warehouses_list and passes the root to bind. bind resolves the four ids
 * in order and wraps the toolbar view in a ToolbarBinding. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class WarehousesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listWarehouses;

  @NonNull
  public final CoordinatorLayout msgLayout;

  /**
   * Bound from the resource id no_warehouse; the field name is its camel-case form, so an error
   * message shows no_warehouse rather than noWarehouse.
   */
  @NonNull
  public final TextView noWarehouse;

  @NonNull
  public final ToolbarBinding toolbar;

  private WarehousesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listWarehouses, @NonNull CoordinatorLayout msgLayout,
      @NonNull TextView noWarehouse, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.listWarehouses = listWarehouses;
    this.msgLayout = msgLayout;
    this.noWarehouse = noWarehouse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarehousesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarehousesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warehouses_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarehousesListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.listWarehouses;
      ListView listWarehouses = ViewBindings.findChildViewById(rootView, id);
      if (listWarehouses == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.no_warehouse;
      TextView noWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (noWarehouse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, since only ToolbarBinding.bind below gives it a typed form.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting to RelativeLayout requires the inflated root to be that type.
      return new WarehousesListBinding((RelativeLayout) rootView, listWarehouses, msgLayout,
          noWarehouse, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
