/*
 * Wraps a dialog layout rooted in a ConstraintLayout and gives direct, non-null handles to its
 * buttons, close image, title and its two text inputs, code and name, each inside a
 * TextInputLayout. Both inflate overloads funnel into bind. bind checks each expected child by id,
 * in order, and constructs the binding only when every one is present; otherwise it throws an
 * exception that names the first missing id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddOptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final TextInputLayout clCode;

  @NonNull
  public final TextInputLayout clName;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Refers to the root itself. bind fills it by casting rootView, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextView titleMsgDialog;

  private DialogAddOptsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull TextInputLayout clCode, @NonNull TextInputLayout clName,
      @NonNull ImageView closeDialog, @NonNull TextInputEditText code,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout contentDialog,
      @NonNull TextInputEditText name, @NonNull TextView titleMsgDialog) {
    this.rootView = rootView;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.clCode = clCode;
    this.clName = clName;
    this.closeDialog = closeDialog;
    this.code = code;
    this.constraintLayout4 = constraintLayout4;
    this.contentDialog = contentDialog;
    this.name = name;
    this.titleMsgDialog = titleMsgDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddOptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddOptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a given parent only shapes its layout params.
    // When attachToParent is true, addView below attaches it, so parent must then be non-null or a
    // NullPointerException follows.
    View root = inflater.inflate(R.layout.dialog_add_opts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddOptsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnNoDialog;
      // Children are searched beneath rootView in field-name order. A null result stops the
      // search, so later ids go unchecked and only the first missing one is reported.
      Button btnNoDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDialog == null) {
        break missingId;
      }

      id = R.id.btnOkDialog;
      Button btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
        break missingId;
      }

      id = R.id.clCode;
      TextInputLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.clName;
      TextInputLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing. It throws
      // ClassCastException only if the root is not a ConstraintLayout.
      ConstraintLayout contentDialog = (ConstraintLayout) rootView;

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.titleMsgDialog;
      TextView titleMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleMsgDialog == null) {
        break missingId;
      }

      // All nine looked-up views are non-null at this point, so the constructor's @NonNull
      // contract holds.
      return new DialogAddOptsBinding((ConstraintLayout) rootView, btnNoDialog, btnOkDialog, clCode,
          clName, closeDialog, code, constraintLayout4, contentDialog, name, titleMsgDialog);
    }
    // The resource name has the form package:type/entry. A missing code input, for example, yields
    // a message ending in ":id/code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
