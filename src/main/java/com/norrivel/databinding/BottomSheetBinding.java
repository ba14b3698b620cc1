/*
 * Binds the bottom_sheet layout, whose LinearLayout root holds four ConstraintLayouts (count,
 * countDoc, sum, weight) and eight TextViews. The field totalLayout refers to the root itself.
 * bind checks twelve child ids in the order written and constructs the instance only when all of
 * them are found; the first absent one ends the bind with an exception naming it. Both inflate
 * overloads route through bind, so every path yields fully populated fields.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout count;

  @NonNull
  public final ConstraintLayout countDoc;

  @NonNull
  public final ConstraintLayout sum;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final TextView titleCountDoc;

  @NonNull
  public final TextView titleSum;

  @NonNull
  public final TextView titleWeight;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalCountDoc;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView totalSum;

  @NonNull
  public final TextView totalWeight;

  @NonNull
  public final ConstraintLayout weight;

  /**
   * Private; bind is the only caller, and it has already checked each child view for null.
   */
  private BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout count, @NonNull ConstraintLayout countDoc,
      @NonNull ConstraintLayout sum, @NonNull TextView titleCount, @NonNull TextView titleCountDoc,
      @NonNull TextView titleSum, @NonNull TextView titleWeight, @NonNull TextView totalCount,
      @NonNull TextView totalCountDoc, @NonNull LinearLayout totalLayout,
      @NonNull TextView totalSum, @NonNull TextView totalWeight,
      @NonNull ConstraintLayout weight) {
    this.rootView = rootView;
    this.count = count;
    this.countDoc = countDoc;
    this.sum = sum;
    this.titleCount = titleCount;
    this.titleCountDoc = titleCountDoc;
    this.titleSum = titleSum;
    this.titleWeight = titleWeight;
    this.totalCount = totalCount;
    this.totalCountDoc = totalCountDoc;
    this.totalLayout = totalLayout;
    this.totalSum = totalSum;
    this.totalWeight = totalWeight;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the new root for bind; attaching, if asked for,
    // happens next.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.count;
      ConstraintLayout count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The resource id is count_doc while the field is countDoc, so a missing view is reported as
      // id/count_doc.
      id = R.id.count_doc;
      ConstraintLayout countDoc = ViewBindings.findChildViewById(rootView, id);
      if (countDoc == null) {
        break missingId;
      }

      id = R.id.sum;
      ConstraintLayout sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.titleCount;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.titleCountDoc;
      TextView titleCountDoc = ViewBindings.findChildViewById(rootView, id);
      if (titleCountDoc == null) {
        break missingId;
      }

      id = R.id.titleSum;
      TextView titleSum = ViewBindings.findChildViewById(rootView, id);
      if (titleSum == null) {
        break missingId;
      }

      id = R.id.titleWeight;
      TextView titleWeight = ViewBindings.findChildViewById(rootView, id);
      if (titleWeight == null) {
        break missingId;
      }

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.totalCountDoc;
      TextView totalCountDoc = ViewBindings.findChildViewById(rootView, id);
      if (totalCountDoc == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id. A root that is not a LinearLayout
      // therefore throws ClassCastException here, before totalSum, totalWeight and weight are
      // checked, rather than raising a missing-view error.
      LinearLayout totalLayout = (LinearLayout) rootView;

      id = R.id.totalSum;
      TextView totalSum = ViewBindings.findChildViewById(rootView, id);
      if (totalSum == null) {
        break missingId;
      }

      id = R.id.totalWeight;
      TextView totalWeight = ViewBindings.findChildViewById(rootView, id);
      if (totalWeight == null) {
        break missingId;
      }

      id = R.id.weight;
      ConstraintLayout weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Casts the same root a second time; this cannot fail, because the earlier cast to
      // totalLayout already succeeded.
      return new BottomSheetBinding((LinearLayout) rootView, count, countDoc, sum, titleCount,
          titleCountDoc, titleSum, titleWeight, totalCount, totalCountDoc, totalLayout, totalSum,
          totalWeight, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only weight is absent, eleven lookups pass, id holds R.id.weight, and the
    // message ends with id/weight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
