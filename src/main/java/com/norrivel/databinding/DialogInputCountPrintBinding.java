/*
 * Wraps the dialog_input_count_print layout: two text views, an EditText, two buttons, an image
 * and a ConstraintLayout, all found once and kept in final fields. Either inflate overload creates
 * the view tree and delegates to bind. bind looks the children up in field order and throws as
 * soon as one is absent, naming its resource. The root also serves as contentDialog, so bind
 * requires it to be a ConstraintLayout.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class DialogInputCountPrintBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout contentDialog;

  /**
   * Only the view is held; the binding stores no entered text and does no parsing, so callers read
   * and check its content themselves.
   */
  @NonNull
  public final EditText inputCount;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textMsgDialog;

  /**
   * Only bind calls this constructor, after each view argument has been checked for null.
   */
  private DialogInputCountPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoDialog, @NonNull Button btnOkDialog, @NonNull ImageView closeDialog,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout contentDialog,
      @NonNull EditText inputCount, @NonNull TextView textContent,
      @NonNull TextView textMsgDialog) {
    this.rootView = rootView;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.closeDialog = closeDialog;
    this.constraintLayout4 = constraintLayout4;
    this.contentDialog = contentDialog;
    this.inputCount = inputCount;
    this.textContent = textContent;
    this.textMsgDialog = textMsgDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCountPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller is responsible for
    // adding getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCountPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_count_print, parent, false);
    if (attachToParent) {
      // addView runs after inflation, so the binding's root is the inflated layout, now a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCountPrintBinding bind(@NonNull View rootView) {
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

      // No lookup and no change to id: the root itself is this view, so the cast both types it and
      // fails early if the layout root is not a ConstraintLayout.
      ConstraintLayout contentDialog = (ConstraintLayout) rootView;

      id = R.id.inputCount;
      EditText inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textMsgDialog;
      TextView textMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (textMsgDialog == null) {
        break missingId;
      }

      return new DialogInputCountPrintBinding((ConstraintLayout) rootView, btnNoDialog, btnOkDialog,
          closeDialog, constraintLayout4, contentDialog, inputCount, textContent, textMsgDialog);
    }
    // For example, if inputCount is absent but the four earlier views exist, id holds
    // R.id.inputCount and the exception names it; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
