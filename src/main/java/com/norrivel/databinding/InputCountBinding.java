/*
 * Binds the R.layout.input_count hierarchy to typed fields. The inflate methods create the views
 * and always finish in bind, which checks that each required child exists and then either builds
 * the instance or throws a NullPointerException naming the first missing ID. The root serves both
 * as getRoot() and as dialogCount, so it must be a ConstraintLayout.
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

public final class InputCountBinding implements ViewBinding {
  /**
   * Holds the same object as dialogCount; both are the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout dialogCount;

  /**
   * Typed as EditText, so the view under R.id.inputCount must be an EditText or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText inputCount;

  @NonNull
  public final TextView textMsgDialog;

  private InputCountBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull ImageView closeDialog,
      @NonNull ConstraintLayout dialogCount, @NonNull EditText inputCount,
      @NonNull TextView textMsgDialog) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.closeDialog = closeDialog;
    this.dialogCount = dialogCount;
    this.inputCount = inputCount;
    this.textMsgDialog = textMsgDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCountBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form for a detached view: with no parent, the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when requested, and
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.input_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order. The first null breaks out with id left at that view's ID,
    // and the later lookups are skipped. For example, if button2 is missing, closeDialog is never
    // searched for.
    missingId: {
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

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the lookup helper searches only below
      // rootView; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogCount = (ConstraintLayout) rootView;

      id = R.id.inputCount;
      EditText inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.textMsgDialog;
      TextView textMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (textMsgDialog == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view.
      return new InputCountBinding((ConstraintLayout) rootView, button1, button2, closeDialog,
          dialogCount, inputCount, textMsgDialog);
    }
    // Converts the ID that failed into its resource name, so the exception message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
