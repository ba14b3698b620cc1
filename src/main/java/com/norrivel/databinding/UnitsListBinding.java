/*
 * Binds the units_list layout: a RelativeLayout root with a ListView, a CoordinatorLayout, a
 * TextView and an included toolbar. bind looks up the four children in order and fails on the
 * first absent one. For the toolbar, it hands the found view to ToolbarBinding.bind, so the holder
 * exposes a nested binding rather than a raw view.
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

public final class UnitsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listUnits;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView noUnits;

  /**
   * A nested binding built from the toolbar include's root view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private UnitsListBinding(@NonNull RelativeLayout rootView, @NonNull ListView listUnits,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView noUnits,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.listUnits = listUnits;
    this.msgLayout = msgLayout;
    this.noUnits = noUnits;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true, parent
   * must be non-null, since addView is called on it afterwards.
   */
  @NonNull
  public static UnitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.units_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listUnits, msgLayout, no_units, toolbar, so the first one missing is
   * the id reported.
   */
  @NonNull
  public static UnitsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.listUnits;
      ListView listUnits = ViewBindings.findChildViewById(rootView, id);
      if (listUnits == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.no_units;
      TextView noUnits = ViewBindings.findChildViewById(rootView, id);
      if (noUnits == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the toolbar root was found. There is no try block, so exceptions from
      // ToolbarBinding.bind propagate out of this method unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new UnitsListBinding((RelativeLayout) rootView, listUnits, msgLayout, noUnits,
          binding_toolbar);
    }
    // id still holds the failed lookup, converted to its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
