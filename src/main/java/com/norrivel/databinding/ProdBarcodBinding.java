/*
 * Gives typed access to the views of the prod_barcod layout, whose root is a LinearLayout holding
 * text fields, a units dropdown, an options list and dialog controls. The inflate overloads create
 * the view tree, optionally attach it to a parent, and delegate to bind. bind looks up nineteen
 * ids one after another and fails on the first that is absent, throwing a NullPointerException
 * that carries that id's resource name. Instances exist only through bind, so every public field
 * holds a non-null view for as long as the binding is kept.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProdBarcodBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextInputEditText field (barcode, price, sku, weight) sits inside the matching
   * TextInputLayout field, for example barcode inside clBarcode.
   */
  @NonNull
  public final TextInputEditText barcode;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final TextInputLayout clBarcode;

  @NonNull
  public final TextInputLayout clPrice;

  @NonNull
  public final TextInputLayout clSku;

  @NonNull
  public final TextInputLayout clUnits;

  @NonNull
  public final TextInputLayout clWeight;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextView noEnableOpts;

  @NonNull
  public final LinearLayout opts;

  /**
   * The options list is a RecyclerView; this binding only finds it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView optsList;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final TextInputEditText sku;

  @NonNull
  public final TextView textMsgDialog;

  @NonNull
  public final TextView titleOtps;

  @NonNull
  public final AppCompatAutoCompleteTextView unitsSpinner;

  @NonNull
  public final TextInputEditText weight;

  /**
   * Private, so a binding can only come from bind after every lookup succeeds.
   */
  private ProdBarcodBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText barcode,
      @NonNull Button btnOkDialog, @NonNull TextInputLayout clBarcode,
      @NonNull TextInputLayout clPrice, @NonNull TextInputLayout clSku,
      @NonNull TextInputLayout clUnits, @NonNull TextInputLayout clWeight,
      @NonNull ImageView closeDialog, @NonNull ConstraintLayout contentDialog,
      @NonNull TextView noEnableOpts, @NonNull LinearLayout opts, @NonNull RecyclerView optsList,
      @NonNull TextInputEditText price, @NonNull ScrollView scrollView5,
      @NonNull TextInputEditText sku, @NonNull TextView textMsgDialog, @NonNull TextView titleOtps,
      @NonNull AppCompatAutoCompleteTextView unitsSpinner, @NonNull TextInputEditText weight) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.btnOkDialog = btnOkDialog;
    this.clBarcode = clBarcode;
    this.clPrice = clPrice;
    this.clSku = clSku;
    this.clUnits = clUnits;
    this.clWeight = clWeight;
    this.closeDialog = closeDialog;
    this.contentDialog = contentDialog;
    this.noEnableOpts = noEnableOpts;
    this.opts = opts;
    this.optsList = optsList;
    this.price = price;
    this.scrollView5 = scrollView5;
    this.sku = sku;
    this.textMsgDialog = textMsgDialog;
    this.titleOtps = titleOtps;
    this.unitsSpinner = unitsSpinner;
    this.weight = weight;
  }

  /**
   * Returns exactly the view given to bind; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ProdBarcodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdBarcodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout root even when a parent
    // is supplied; the parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.prod_barcod, parent, false);
    if (attachToParent) {
      // Attaching happens only when the caller asks for it, and before bind, so a bind failure
      // leaves root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdBarcodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups follow the declaration order of the fields. If, say, barcode and btnOkDialog are
    // found but clBarcode is missing, id equals R.id.clBarcode when the block is left, and that
    // one name appears in the exception.
    missingId: {
      id = R.id.barcode;
      TextInputEditText barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.btnOkDialog;
      Button btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
        break missingId;
      }

      id = R.id.clBarcode;
      TextInputLayout clBarcode = ViewBindings.findChildViewById(rootView, id);
      if (clBarcode == null) {
        break missingId;
      }

      id = R.id.clPrice;
      TextInputLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.clSku;
      TextInputLayout clSku = ViewBindings.findChildViewById(rootView, id);
      if (clSku == null) {
        break missingId;
      }

      // Field names come from the ids in camel case, so cl_units becomes clUnits and title_otps
      // becomes titleOtps. Code that refers to the ids must use the underscore spelling.
      id = R.id.cl_units;
      TextInputLayout clUnits = ViewBindings.findChildViewById(rootView, id);
      if (clUnits == null) {
        break missingId;
      }

      id = R.id.clWeight;
      TextInputLayout clWeight = ViewBindings.findChildViewById(rootView, id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.contentDialog;
      // Each typed local here adds a cast on the generic result, so a view with the right id but a
      // different class throws a ClassCastException on this line.
      ConstraintLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.noEnableOpts;
      TextView noEnableOpts = ViewBindings.findChildViewById(rootView, id);
      if (noEnableOpts == null) {
        break missingId;
      }

      id = R.id.opts;
      LinearLayout opts = ViewBindings.findChildViewById(rootView, id);
      if (opts == null) {
        break missingId;
      }

      id = R.id.optsList;
      RecyclerView optsList = ViewBindings.findChildViewById(rootView, id);
      if (optsList == null) {
        break missingId;
      }

      id = R.id.price;
      TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.sku;
      TextInputEditText sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.textMsgDialog;
      TextView textMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (textMsgDialog == null) {
        break missingId;
      }

      id = R.id.title_otps;
      TextView titleOtps = ViewBindings.findChildViewById(rootView, id);
      if (titleOtps == null) {
        break missingId;
      }

      id = R.id.units_spinner;
      AppCompatAutoCompleteTextView unitsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitsSpinner == null) {
        break missingId;
      }

      id = R.id.weight;
      TextInputEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups succeed. The cast requires the root to
      // be a LinearLayout.
      return new ProdBarcodBinding((LinearLayout) rootView, barcode, btnOkDialog, clBarcode,
          clPrice, clSku, clUnits, clWeight, closeDialog, contentDialog, noEnableOpts, opts,
          optsList, price, scrollView5, sku, textMsgDialog, titleOtps, unitsSpinner, weight);
    }
    // The thrown message has the form "Missing required view with ID: " followed by the full
    // package:type/entry name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
