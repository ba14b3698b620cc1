/*
 * Binds the units layout: a ConstraintLayout root with a Button, a RecyclerView and a
 * CoordinatorLayout. inflate builds the tree, and bind resolves the three children in order into
 * final fields or throws, naming the first absent id.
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

public final class UnitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView listUnits;

  @NonNull
  public final CoordinatorLayout msgLayout;

  private UnitsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull RecyclerView listUnits, @NonNull CoordinatorLayout msgLayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.listUnits = listUnits;
    this.msgLayout = msgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and attaching happens afterwards through
   * addView. That call fails with NullPointerException if attachToParent is true and parent is
   * null.
   */
  @NonNull
  public static UnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree holding these three ids under a ConstraintLayout root. The order
   * btnAdd, listUnits, msgLayout decides which missing id is reported.
   */
  @NonNull
  public static UnitsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.listUnits;
      RecyclerView listUnits = ViewBindings.findChildViewById(rootView, id);
      if (listUnits == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      return new UnitsBinding((ConstraintLayout) rootView, btnAdd, listUnits, msgLayout);
    }
    // For example, if listUnits is absent, id is still R.id.listUnits and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
