/*
 * Holds typed references to the check_add form: a save button, two Material TextInputLayout
 * containers, a number field, an auto-complete warehouse field and a CoordinatorLayout. Inflation
 * produces the root, and bind resolves the six children by id in declaration order. The private
 * constructor is reached only once all six are found. A missing child ends in a
 * NullPointerException naming its resource, so a layout that drops or renames one of these ids
 * fails as soon as bind runs.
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

public final class CheckAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntSave;

  @NonNull
  public final TextInputLayout clNumber;

  @NonNull
  public final TextInputLayout clWarehouse;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinner;

  private CheckAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntSave,
      @NonNull TextInputLayout clNumber, @NonNull TextInputLayout clWarehouse,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextInputEditText number,
      @NonNull AppCompatAutoCompleteTextView warehouseSpinner) {
    this.rootView = rootView;
    this.bntSave = bntSave;
    this.clNumber = clNumber;
    this.clWarehouse = clWarehouse;
    this.msgLayout = msgLayout;
    this.number = number;
    this.warehouseSpinner = warehouseSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root for an activity or fragment to display; the narrowed return type
    // spares callers a cast.
    return rootView;
  }

  @NonNull
  public static CheckAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root stays detached until the attachToParent check; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.check_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAddBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bntSave;
      Button bntSave = ViewBindings.findChildViewById(rootView, id);
      if (bntSave == null) {
        break missingId;
      }

      // Resource ids here use snake_case (cl_number) while the fields use camelCase; a missing one
      // is still reported by its resource name.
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
      // The result type is fixed by assignment, so a view of another class carrying this id fails
      // with ClassCastException rather than the missing-view error.
      AppCompatAutoCompleteTextView warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      return new CheckAddBinding((ConstraintLayout) rootView, bntSave, clNumber, clWarehouse,
          msgLayout, number, warehouseSpinner);
    }
    // This is reached only by a break, so id names the first absent view in lookup order, for
    // example bntSave when none of the form is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
