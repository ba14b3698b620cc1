/*
 * Binds the receipt_add layout, a ConstraintLayout root holding a Button, five TextInputLayouts,
 * four TextInputEditTexts, a CoordinatorLayout and an AppCompatAutoCompleteTextView. inflate
 * builds the tree and delegates to bind. bind finds each view by id in a fixed order and stops at
 * the first absent one. Only when all twelve are present does it call the private constructor, so
 * every public field of an instance is filled.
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

public final class ReceiptAddBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type; bind's cast enforces that type.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button bntSave;

  @NonNull public final TextInputLayout clClient;

  @NonNull public final TextInputLayout clComment;

  @NonNull public final TextInputLayout clDate;

  @NonNull public final TextInputLayout clNumber;

  @NonNull public final TextInputLayout clWarehouse;

  @NonNull public final TextInputEditText client;

  @NonNull public final TextInputEditText comment;

  @NonNull public final TextInputEditText data;

  @NonNull public final CoordinatorLayout msgLayout;

  @NonNull public final TextInputEditText number;

  @NonNull public final AppCompatAutoCompleteTextView warehouseSpinner;

  private ReceiptAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntSave,
      @NonNull TextInputLayout clClient, @NonNull TextInputLayout clComment,
      @NonNull TextInputLayout clDate, @NonNull TextInputLayout clNumber,
      @NonNull TextInputLayout clWarehouse, @NonNull TextInputEditText client,
      @NonNull TextInputEditText comment, @NonNull TextInputEditText data,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextInputEditText number,
      @NonNull AppCompatAutoCompleteTextView warehouseSpinner) {
    this.rootView = rootView;
    this.bntSave = bntSave;
    this.clClient = clClient;
    this.clComment = clComment;
    this.clDate = clDate;
    this.clNumber = clNumber;
    this.clWarehouse = clWarehouse;
    this.client = client;
    this.comment = comment;
    this.data = data;
    this.msgLayout = msgLayout;
    this.number = number;
    this.warehouseSpinner = warehouseSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout parameters, and passing false keeps
    // the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.receipt_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptAddBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it on the first missing view. For
    // example, if cl_date is absent, bntSave, cl_client and cl_comment have already been found, id
    // holds R.id.cl_date, and the eight later ids are never searched. So one call reports at most
    // one missing view.
    missingId: {
      id = R.id.bntSave;
      Button bntSave = ViewBindings.findChildViewById(rootView, id);
      if (bntSave == null) {
        break missingId;
      }

      // The cl_ layouts and the edit texts are each looked up by their own id. Nothing here checks
      // which view is nested in which.
      id = R.id.cl_client;
      TextInputLayout clClient = ViewBindings.findChildViewById(rootView, id);
      if (clClient == null) {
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

      id = R.id.cl_warehouse;
      TextInputLayout clWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (clWarehouse == null) {
        break missingId;
      }

      id = R.id.client;
      TextInputEditText client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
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

      id = R.id.warehouse_spinner;
      // Looked up by id like the others and stored under the type shown; nothing here adds items
      // to it.
      AppCompatAutoCompleteTextView warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // lookup succeeded.
      return new ReceiptAddBinding((ConstraintLayout) rootView, bntSave, clClient, clComment,
          clDate, clNumber, clWarehouse, client, comment, data, msgLayout, number, warehouseSpinner);
    }
    // The failing id is turned into its package:type/entry resource name so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
