/*
 * Gives direct, typed references to the views of the trip_add layout so callers need no repeated
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind resolves
 * twelve child views by ID in a fixed order and then either builds the binding or throws, naming
 * the first ID it could not find. The fields are final and are set once by the private
 * constructor, so a binding comes only from bind or inflate, and getRoot returns the same root
 * that was bound.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TripAddBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the given root to that class, so
   * getRoot can return the narrower type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntSave;

  @NonNull
  public final TextInputLayout clComment;

  @NonNull
  public final TextInputLayout clDate;

  @NonNull
  public final TextInputLayout clNumber;

  @NonNull
  public final TextInputLayout clWarehouseFrom;

  @NonNull
  public final TextInputLayout clWarehouseTo;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputEditText data;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinnerFrom;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinnerTo;

  private TripAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntSave,
      @NonNull TextInputLayout clComment, @NonNull TextInputLayout clDate,
      @NonNull TextInputLayout clNumber, @NonNull TextInputLayout clWarehouseFrom,
      @NonNull TextInputLayout clWarehouseTo, @NonNull TextInputEditText comment,
      @NonNull TextInputEditText data, @NonNull CoordinatorLayout msgLayout,
      @NonNull TextInputEditText number,
      @NonNull AppCompatAutoCompleteTextView warehouseSpinnerFrom,
      @NonNull AppCompatAutoCompleteTextView warehouseSpinnerTo) {
    this.rootView = rootView;
    this.bntSave = bntSave;
    this.clComment = clComment;
    this.clDate = clDate;
    this.clNumber = clNumber;
    this.clWarehouseFrom = clWarehouseFrom;
    this.clWarehouseTo = clWarehouseTo;
    this.comment = comment;
    this.data = data;
    this.msgLayout = msgLayout;
    this.number = number;
    this.warehouseSpinnerFrom = warehouseSpinnerFrom;
    this.warehouseSpinnerTo = warehouseSpinnerTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the inflated root gets no layout params from a parent and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params from
    // it, while attaching is done separately with addView. When attachToParent is true the parent
    // must be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.trip_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup searches only the children of rootView, not rootView itself. The first null
    // result breaks out of this block, which skips the return and reaches the throw below, so when
    // several views are absent only the first one in this order is reported.
    missingId: {
      id = R.id.bntSave;
      Button bntSave = ViewBindings.findChildViewById(rootView, id);
      if (bntSave == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      TextInputLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_date;
      TextInputLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cl_number;
      TextInputLayout clNumber = ViewBindings.findChildViewById(rootView, id);
      if (clNumber == null) {
        break missingId;
      }

      id = R.id.cl_warehouse_from;
      TextInputLayout clWarehouseFrom = ViewBindings.findChildViewById(rootView, id);
      if (clWarehouseFrom == null) {
        break missingId;
      }

      id = R.id.cl_warehouse_to;
      TextInputLayout clWarehouseTo = ViewBindings.findChildViewById(rootView, id);
      if (clWarehouseTo == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.data;
      TextInputEditText data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.warehouse_spinner_from;
      AppCompatAutoCompleteTextView warehouseSpinnerFrom = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinnerFrom == null) {
        break missingId;
      }

      id = R.id.warehouse_spinner_to;
      AppCompatAutoCompleteTextView warehouseSpinnerTo = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinnerTo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type causes a
      // ClassCastException here, after all twelve lookups have already succeeded.
      return new TripAddBinding((ConstraintLayout) rootView, bntSave, clComment, clDate, clNumber,
          clWarehouseFrom, clWarehouseTo, comment, data, msgLayout, number, warehouseSpinnerFrom,
          warehouseSpinnerTo);
    }
    // getResourceName returns the "package:type/entry" form. For example, if bntSave and
    // cl_comment are found but cl_date is not, id still holds R.id.cl_date, and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
