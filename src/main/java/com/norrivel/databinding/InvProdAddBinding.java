/*
 * Holds typed, final references to 15 views of the inv_prod_add layout plus its ConstraintLayout
 * root. inflate inflates the layout and passes its root to bind. bind looks up the child views in
 * a fixed order and either builds the instance through the private constructor or throws an
 * exception naming the first missing id. Once built, every field is set and none is null, so
 * callers can use them without checks.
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

public final class InvProdAddBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the view given to bind; that cast runs only after
   * every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText barcode;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextInputLayout clBarcode;

  @NonNull
  public final TextInputLayout clCount;

  @NonNull
  public final TextInputLayout clName;

  @NonNull
  public final TextInputLayout clOpt;

  @NonNull
  public final TextInputLayout clSku;

  @NonNull
  public final TextInputLayout clUnits;

  @NonNull
  public final TextInputEditText count;

  @NonNull
  public final CoordinatorLayout errorLayout;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText opt;

  @NonNull
  public final TextInputEditText sku;

  /**
   * Typed as AppCompatAutoCompleteTextView, not Spinner, so values go through its text and adapter
   * rather than Spinner selection calls.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView unitsSpinner;

  /**
   * Private, so only bind creates instances, and only after all 15 lookups passed their null
   * checks.
   */
  private InvProdAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText barcode,
      @NonNull Button button1, @NonNull Button button2, @NonNull TextInputLayout clBarcode,
      @NonNull TextInputLayout clCount, @NonNull TextInputLayout clName,
      @NonNull TextInputLayout clOpt, @NonNull TextInputLayout clSku,
      @NonNull TextInputLayout clUnits, @NonNull TextInputEditText count,
      @NonNull CoordinatorLayout errorLayout, @NonNull TextInputEditText name,
      @NonNull TextInputEditText opt, @NonNull TextInputEditText sku,
      @NonNull AppCompatAutoCompleteTextView unitsSpinner) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.button1 = button1;
    this.button2 = button2;
    this.clBarcode = clBarcode;
    this.clCount = clCount;
    this.clName = clName;
    this.clOpt = clOpt;
    this.clSku = clSku;
    this.clUnits = clUnits;
    this.count = count;
    this.errorLayout = errorLayout;
    this.name = name;
    this.opt = opt;
    this.sku = sku;
    this.unitsSpinner = unitsSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no layout params from a container;
   * the caller adds getRoot() where needed.
   */
  @NonNull
  public static InvProdAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvProdAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, the view bind expects, rather
    // than the parent.
    View root = inflater.inflate(R.layout.inv_prod_add, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from barcode to unitsSpinner; with both clSku and count missing, the message names
   * clSku, because it is looked up first.
   */
  @NonNull
  public static InvProdAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barcode;
      // The generic result is cast to TextInputEditText on assignment, so a view with this id but
      // of another class fails with ClassCastException here, not with the missing-view message.
      TextInputEditText barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.clBarcode;
      TextInputLayout clBarcode = ViewBindings.findChildViewById(rootView, id);
      if (clBarcode == null) {
        break missingId;
      }

      id = R.id.clCount;
      TextInputLayout clCount = ViewBindings.findChildViewById(rootView, id);
      if (clCount == null) {
        break missingId;
      }

      id = R.id.clName;
      TextInputLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.clOpt;
      TextInputLayout clOpt = ViewBindings.findChildViewById(rootView, id);
      if (clOpt == null) {
        break missingId;
      }

      id = R.id.clSku;
      TextInputLayout clSku = ViewBindings.findChildViewById(rootView, id);
      if (clSku == null) {
        break missingId;
      }

      // The resource id is cl_units with an underscore, while the earlier wrappers use ids such as
      // clSku; lookups need the exact resource name, which is not always the field name.
      id = R.id.cl_units;
      TextInputLayout clUnits = ViewBindings.findChildViewById(rootView, id);
      if (clUnits == null) {
        break missingId;
      }

      id = R.id.count;
      TextInputEditText count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      CoordinatorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opt;
      TextInputEditText opt = ViewBindings.findChildViewById(rootView, id);
      if (opt == null) {
        break missingId;
      }

      id = R.id.sku;
      TextInputEditText sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      // The id units_spinner likewise differs in form from the field name unitsSpinner.
      id = R.id.units_spinner;
      AppCompatAutoCompleteTextView unitsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitsSpinner == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; six are TextInputLayout and five
      // TextInputEditText, so swapping two of the same type would still compile.
      return new InvProdAddBinding((ConstraintLayout) rootView, barcode, button1, button2, clBarcode,
          clCount, clName, clOpt, clSku, clUnits, count, errorLayout, name, opt, sku, unitsSpinner);
    }
    // Reached only through a break. The id is turned into a resource name, such as
    // "com.norrivel:id/cl_units", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
