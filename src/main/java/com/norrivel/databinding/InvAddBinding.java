/*
 * Gives typed access to the R.layout.inv_add hierarchy. The inflate methods create the views and
 * hand them to bind, which finds all ten children by ID in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException with that ID's resource name. Only a fully
 * found set reaches the private constructor, so a built instance holds no null field. The root is
 * not searched for; it is cast to ConstraintLayout as the last step.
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

public final class InvAddBinding implements ViewBinding {
  /**
   * Root layout returned by getRoot. Unlike the other fields, it is not looked up; it is cast from
   * the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntSave;

  /**
   * Found by its own ID, separately from the TextInputEditText fields; bind does not check which
   * edit text sits inside which container.
   */
  @NonNull
  public final TextInputLayout clComment;

  @NonNull
  public final TextInputLayout clDate;

  @NonNull
  public final TextInputLayout clNumber;

  @NonNull
  public final TextInputLayout clWarehouse;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputEditText data;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText number;

  /**
   * Typed as AppCompatAutoCompleteTextView, so a view of any other class under
   * R.id.warehouse_spinner makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinner;

  private InvAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntSave,
      @NonNull TextInputLayout clComment, @NonNull TextInputLayout clDate,
      @NonNull TextInputLayout clNumber, @NonNull TextInputLayout clWarehouse,
      @NonNull TextInputEditText comment, @NonNull TextInputEditText data,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextInputEditText number,
      @NonNull AppCompatAutoCompleteTextView warehouseSpinner) {
    this.rootView = rootView;
    this.bntSave = bntSave;
    this.clComment = clComment;
    this.clDate = clDate;
    this.clNumber = clNumber;
    this.clWarehouse = clWarehouse;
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
  public static InvAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false, and the flag below decides attachment; true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.inv_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvAddBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the ID that was not found and jumps past the block. The
    // lookups never reach the constructor on failure, so a partly filled instance cannot exist.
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

      id = R.id.cl_warehouse;
      TextInputLayout clWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (clWarehouse == null) {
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

      // Checked last, so an error naming warehouse_spinner means the nine earlier lookups all
      // succeeded.
      id = R.id.warehouse_spinner;
      AppCompatAutoCompleteTextView warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException instead of the missing-ID error.
      return new InvAddBinding((ConstraintLayout) rootView, bntSave, clComment, clDate, clNumber,
          clWarehouse, comment, data, msgLayout, number, warehouseSpinner);
    }
    // getResourceName maps the failed integer ID back to its resource name, so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
