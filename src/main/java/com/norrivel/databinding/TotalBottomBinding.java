/*
 * Binds the total_bottom layout to typed fields: a ConstraintLayout footer with two divider views
 * and three TextViews for count, base count and weight. inflate creates the view and passes it to
 * bind, which finds each child by id in order. The root is exposed both through getRoot() and as
 * total.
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

public final class TotalBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider6;

  @NonNull
  public final ConstraintLayout total;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalCountBase;

  @NonNull
  public final TextView totalWeight;

  private TotalBottomBinding(@NonNull ConstraintLayout rootView, @NonNull View divider4,
      @NonNull View divider6, @NonNull ConstraintLayout total, @NonNull TextView totalCount,
      @NonNull TextView totalCountBase, @NonNull TextView totalWeight) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.divider6 = divider6;
    this.total = total;
    this.totalCount = totalCount;
    this.totalCountBase = totalCountBase;
    this.totalWeight = totalWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only provides layout params, and addView attaches
    // the view, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.total_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalBottomBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw with id left at the failing id, so the constructor
    // runs only when all five children exist.
    missingId: {
      id = R.id.divider4;
      // divider4 and divider6 are typed as plain View, so a view of any class with these ids is
      // accepted.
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

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.totalCountBase;
      TextView totalCountBase = ViewBindings.findChildViewById(rootView, id);
      if (totalCountBase == null) {
        break missingId;
      }

      id = R.id.totalWeight;
      TextView totalWeight = ViewBindings.findChildViewById(rootView, id);
      if (totalWeight == null) {
        break missingId;
      }

      return new TotalBottomBinding((ConstraintLayout) rootView, divider4, divider6, total,
          totalCount, totalCountBase, totalWeight);
    }
    // Example: with totalCountBase missing, id is R.id.totalCountBase here and the message ends
    // with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
