/*
 * Binds the total_bottom_check layout to typed fields: a ConstraintLayout footer with two divider
 * views and three TextViews (countDoc, totalDoc, totalSum). inflate builds it and passes it to
 * bind, which resolves the children by id in a fixed order. bind either builds the wrapper, with
 * the root exposed again as total, or throws naming the first missing id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class TotalBottomCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDoc;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider6;

  @NonNull
  public final ConstraintLayout total;

  @NonNull
  public final TextView totalDoc;

  @NonNull
  public final TextView totalSum;

  private TotalBottomCheckBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countDoc,
      @NonNull View divider4, @NonNull View divider6, @NonNull ConstraintLayout total,
      @NonNull TextView totalDoc, @NonNull TextView totalSum) {
    this.rootView = rootView;
    this.countDoc = countDoc;
    this.divider4 = divider4;
    this.divider6 = divider6;
    this.total = total;
    this.totalDoc = totalDoc;
    this.totalSum = totalSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBottomCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalBottomCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only lends layout params, and addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.total_bottom_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalBottomCheckBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out past the return, so reaching the constructor means all five
    // children were found.
    missingId: {
      id = R.id.countDoc;
      TextView countDoc = ViewBindings.findChildViewById(rootView, id);
      if (countDoc == null) {
        break missingId;
      }

      id = R.id.divider4;
      // Dividers are bound as plain View, so their concrete class does not matter to this lookup.
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // The root view is itself the "total" container
      ConstraintLayout total = (ConstraintLayout) rootView;

      id = R.id.totalDoc;
      TextView totalDoc = ViewBindings.findChildViewById(rootView, id);
      if (totalDoc == null) {
        break missingId;
      }

      id = R.id.totalSum;
      TextView totalSum = ViewBindings.findChildViewById(rootView, id);
      if (totalSum == null) {
        break missingId;
      }

      return new TotalBottomCheckBinding((ConstraintLayout) rootView, countDoc, divider4, divider6,
          total, totalDoc, totalSum);
    }
    // Example: countDoc present but divider6 absent leaves id at R.id.divider6, and the thrown
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
