/*
 * Holds typed references to the views of the dialog_recovery_pass layout: one button, a close
 * image, an email text field inside a TextInputLayout, a title text and a nested ConstraintLayout.
 * Both inflate methods hand the new root to bind. bind searches for six children by id and throws
 * with the resource name of the first one missing. contentDialog is not searched for but is the
 * root itself, so it and getRoot refer to the same view.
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

public final class DialogRecoveryPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final TextInputLayout clEmail;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Same reference as rootView, filled in from the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView titleMsgDialog;

  /**
   * Private, so only bind creates instances, and only once every child has been found.
   */
  private DialogRecoveryPassBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOkDialog,
      @NonNull TextInputLayout clEmail, @NonNull ImageView closeDialog,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout contentDialog,
      @NonNull TextInputEditText email, @NonNull TextView titleMsgDialog) {
    this.rootView = rootView;
    this.btnOkDialog = btnOkDialog;
    this.clEmail = clEmail;
    this.closeDialog = closeDialog;
    this.constraintLayout4 = constraintLayout4;
    this.contentDialog = contentDialog;
    this.email = email;
    this.titleMsgDialog = titleMsgDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecoveryPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecoveryPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. parent only shapes the root's layout parameters unless the
    // next step adds it.
    View root = inflater.inflate(R.layout.dialog_recovery_pass, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecoveryPassBinding bind(@NonNull View rootView) {
    // Written before each search, so on failure it still holds the id that was not found.
    int id;
    // One exit for all failed lookups. The first missing view in the order below is the one
    // reported.
    missingId: {
      id = R.id.btnOkDialog;
      Button btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
        break missingId;
      }

      id = R.id.clEmail;
      TextInputLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // Casts the root and skips the id write, so a root that is not a ConstraintLayout fails here
      // with ClassCastException before email and titleMsgDialog are checked.
      ConstraintLayout contentDialog = (ConstraintLayout) rootView;

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.titleMsgDialog;
      TextView titleMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleMsgDialog == null) {
        break missingId;
      }

      // Reached only after btnOkDialog, clEmail, closeDialog, constraintLayout4, email and
      // titleMsgDialog were all found.
      return new DialogRecoveryPassBinding((ConstraintLayout) rootView, btnOkDialog, clEmail,
          closeDialog, constraintLayout4, contentDialog, email, titleMsgDialog);
    }
    // Turns the id left by the failed step into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
