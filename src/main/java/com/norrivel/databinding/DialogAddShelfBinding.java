/*
 * Binds a dialog layout whose root is a ConstraintLayout, exposing two buttons, a close image, a
 * title, and a name input inside a TextInputLayout as non-null fields. inflate builds the layout
 * and hands it to bind, which resolves the seven children by id. bind returns a binding only when
 * every child is found; otherwise it throws, reporting the first id that was absent.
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

public final class DialogAddShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final TextInputLayout clName;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Set in bind by casting rootView instead of by id, so it is the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextView titleMsgDialog;

  private DialogAddShelfBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull TextInputLayout clName,
      @NonNull ImageView closeDialog, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout contentDialog, @NonNull TextInputEditText name,
      @NonNull TextView titleMsgDialog) {
    this.rootView = rootView;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.clName = clName;
    this.closeDialog = closeDialog;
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
  public static DialogAddShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only borrows a given parent for layout params. The attach step is
    // the addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddShelfBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnNoDialog;
      // Lookups search beneath rootView in field-name order. The first miss stops the checks, so
      // only that id is reported even if several are absent.
      Button btnNoDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDialog == null) {
        break missingId;
      }

      id = R.id.btnOkDialog;
      Button btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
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

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // The root doubles as this view and needs no lookup. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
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

      // Reached only once all seven lookups have returned views, so the constructor receives no
      // null.
      return new DialogAddShelfBinding((ConstraintLayout) rootView, btnNoDialog, btnOkDialog, clName,
          closeDialog, constraintLayout4, contentDialog, name, titleMsgDialog);
    }
    // The resource name is package:type/entry. A missing title, for example, gives a message
    // ending in ":id/titleMsgDialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
