/*
 * Binds the dialog_not_found_prods layout. Its RelativeLayout root holds a text view, an image, a
 * ListView, two buttons, two ConstraintLayouts and an included header exposed as a
 * HeaderDocsBinding. Both inflate overloads end in bind, which finds the eight children in field
 * order and builds the nested header binding as soon as its view is found. It throws with the
 * first missing view's resource name.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class DialogNotFoundProdsBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the ConstraintLayout roots of the other dialog bindings; bind
   * casts to this type, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blHeader;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final ImageView closeDialog;

  /**
   * Nested binding for the included header; callers reach the header's views through it, not
   * through this class.
   */
  @NonNull
  public final HeaderDocsBinding header;

  /**
   * Holds only the list view; the rows it shows come from whatever adapter a caller sets on it.
   */
  @NonNull
  public final ListView listProducts;

  @NonNull
  public final TextView titleDialog;

  private DialogNotFoundProdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout blHeader, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull ConstraintLayout buttons, @NonNull ImageView closeDialog,
      @NonNull HeaderDocsBinding header, @NonNull ListView listProducts,
      @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.blHeader = blHeader;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.buttons = buttons;
    this.closeDialog = closeDialog;
    this.header = header;
    this.listProducts = listProducts;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotFoundProdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotFoundProdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call so the result is the layout root. parent, if given,
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_not_found_prods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotFoundProdsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blHeader;
      ConstraintLayout blHeader = ViewBindings.findChildViewById(rootView, id);
      if (blHeader == null) {
        break missingId;
      }

      id = R.id.btnNoDialog;
      Button btnNoDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDialog == null) {
        break missingId;
      }

      id = R.id.btnOkDialog;
      Button btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // HeaderDocsBinding.bind runs before listProducts and titleDialog are checked, so it is
      // called even when one of those later views turns out to be missing.
      HeaderDocsBinding binding_header = HeaderDocsBinding.bind(header);

      id = R.id.listProducts;
      ListView listProducts = ViewBindings.findChildViewById(rootView, id);
      if (listProducts == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // All eight lookups succeeded; only the final cast can still fail.
      return new DialogNotFoundProdsBinding((RelativeLayout) rootView, blHeader, btnNoDialog,
          btnOkDialog, buttons, closeDialog, binding_header, listProducts, titleDialog);
    }
    // For example, with buttons absent the message names R.id.buttons, and closeDialog, header,
    // listProducts and titleDialog are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
