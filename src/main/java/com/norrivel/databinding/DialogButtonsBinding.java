/*
 * Gives typed access to the views of the dialog_buttons layout: two buttons, an image, a text view
 * and two ConstraintLayouts. Both inflate overloads end in bind, which searches the root for each
 * required child and throws with the first missing view's resource name. Otherwise it builds an
 * instance whose fields are final. The root view must be a ConstraintLayout, because bind casts it
 * without checking.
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

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Not a separate child: bind stores the cast root here, so this field and getRoot return the
   * same object, and no lookup for it can fail.
   */
  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextView textMsgDialog;

  private DialogButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull ImageView closeDialog,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout contentDialog,
      @NonNull TextView textMsgDialog) {
    this.rootView = rootView;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.closeDialog = closeDialog;
    this.constraintLayout4 = constraintLayout4;
    this.contentDialog = contentDialog;
    this.textMsgDialog = textMsgDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent layout params until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching is
    // left false because inflate would then return the parent, not the layout root that bind
    // needs. When attachToParent is true, parent must not be null, or the addView call fails.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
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

      ConstraintLayout contentDialog = (ConstraintLayout) rootView;

      id = R.id.textMsgDialog;
      TextView textMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (textMsgDialog == null) {
        break missingId;
      }

      return new DialogButtonsBinding((ConstraintLayout) rootView, btnNoDialog, btnOkDialog,
          closeDialog, constraintLayout4, contentDialog, textMsgDialog);
    }
    // id still holds the last ID assigned before the break, so a missing btnOkDialog produces a
    // message ending in ":id/btnOkDialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
