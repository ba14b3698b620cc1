/*
 * Holds typed references to the views of the dialog_pass_setting layout: two buttons, a close
 * image, a TextInputLayout with a TextInputEditText, a title text and a nested ConstraintLayout.
 * Both inflate methods end in bind, which searches for each required child by id. It throws with
 * the resource name of the first one missing, or otherwise builds an instance of final references.
 * contentDialog is not searched for: bind takes it from the root view itself, so the root is
 * reachable under two names.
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

public final class DialogPassSettingBinding implements ViewBinding {
  /**
   * Same object as contentDialog. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final TextInputLayout clPassSetting;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Not found by id but set to the root in bind, so changes to it change the root.
   */
  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextInputEditText passSetting;

  @NonNull
  public final TextView titleMsgDialog;

  /**
   * Private and only called from bind, after all seven child lookups have succeeded.
   */
  private DialogPassSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull TextInputLayout clPassSetting,
      @NonNull ImageView closeDialog, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout contentDialog, @NonNull TextInputEditText passSetting,
      @NonNull TextView titleMsgDialog) {
    this.rootView = rootView;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.clPassSetting = clPassSetting;
    this.closeDialog = closeDialog;
    this.constraintLayout4 = constraintLayout4;
    this.contentDialog = contentDialog;
    this.passSetting = passSetting;
    this.titleMsgDialog = titleMsgDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added on the next
    // line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pass_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error after a break can name the view that failed.
    int id;
    // Any break leaves this block and reaches the exception. Success returns from within, so the
    // throw runs only on a missing view.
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

      id = R.id.clPassSetting;
      TextInputLayout clPassSetting = ViewBindings.findChildViewById(rootView, id);
      if (clPassSetting == null) {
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

      // No id is written and no lookup happens, so this step can never trigger the missing-view
      // branch. The cast throws ClassCastException if the root is not a ConstraintLayout, before
      // passSetting and titleMsgDialog are even checked.
      ConstraintLayout contentDialog = (ConstraintLayout) rootView;

      id = R.id.passSetting;
      TextInputEditText passSetting = ViewBindings.findChildViewById(rootView, id);
      if (passSetting == null) {
        break missingId;
      }

      id = R.id.titleMsgDialog;
      TextView titleMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleMsgDialog == null) {
        break missingId;
      }

      // rootView and contentDialog receive the same reference, cast once more here.
      return new DialogPassSettingBinding((ConstraintLayout) rootView, btnNoDialog, btnOkDialog,
          clPassSetting, closeDialog, constraintLayout4, contentDialog, passSetting, titleMsgDialog);
    }
    // Reached only through a break. Converts the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
