/*
 * Gives typed fields for the ord_add layout: a save button, five TextInputLayouts, four
 * TextInputEditTexts, an auto-complete text view and a CoordinatorLayout. inflate creates the
 * layout and hands its root to bind. bind resolves all twelve children by id in a fixed order. The
 * first null stops the search and becomes an exception naming that id; otherwise the private
 * constructor stores the views with the root cast to ConstraintLayout.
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

public final class OrdAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntSave;

  @NonNull
  public final TextInputLayout clClient;

  @NonNull
  public final TextInputLayout clComment;

  @NonNull
  public final TextInputLayout clDate;

  @NonNull
  public final TextInputLayout clNumber;

  @NonNull
  public final TextInputLayout clWarehouse;

  @NonNull
  public final TextInputEditText client;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputEditText data;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinner;

  /**
   * The constructor is private, so each instance comes from bind after all twelve references have
   * been checked as non-null.
   */
  private OrdAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntSave,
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
  public static OrdAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes give no LayoutParams and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attachToRoot stays false, and attaching
    // is done by the check below.
    View root = inflater.inflate(R.layout.ord_add, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it before
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdAddBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both cl_date and
      // number are absent, only cl_date is reported and number is never searched.
      id = R.id.bntSave;
      Button bntSave = ViewBindings.findChildViewById(rootView, id);
      if (bntSave == null) {
        break missingId;
      }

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
      // This is the last lookup. If the view under this id has a different type, the assignment
      // throws ClassCastException instead of a missing-view exception.
      AppCompatAutoCompleteTextView warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new OrdAddBinding((ConstraintLayout) rootView, bntSave, clClient, clComment, clDate,
          clNumber, clWarehouse, client, comment, data, msgLayout, number, warehouseSpinner);
    }
    // Reached only through a break, so id names the failed lookup; getResourceName gives its full
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts binding with a NullPointerException rather than returning a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
