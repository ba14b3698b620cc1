/*
 * Collects the views of the dialog_inv_info layout into one holder with final fields: two
 * ConstraintLayouts, a LinearLayout, a button and five text views. Views reach bind either from a
 * fresh inflate or from a root the caller already has. bind resolves each ID under that root in a
 * fixed order and builds the holder only if all are present. Otherwise it throws a
 * NullPointerException carrying the first absent view's resource name.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class DialogInvInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blDel;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout titleDialog;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtWarehouse;

  @NonNull
  public final TextView warehouse;

  /**
   * Private; the only caller is bind, so an instance never exists with a missing view.
   */
  private DialogInvInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout blDel,
      @NonNull Button button2, @NonNull TextView comment,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout titleDialog,
      @NonNull TextView titleText, @NonNull TextView txtComment, @NonNull TextView txtWarehouse,
      @NonNull TextView warehouse) {
    this.rootView = rootView;
    this.blDel = blDel;
    this.button2 = button2;
    this.comment = comment;
    this.constraintLayout3 = constraintLayout3;
    this.titleDialog = titleDialog;
    this.titleText = titleText;
    this.txtComment = txtComment;
    this.txtWarehouse = txtWarehouse;
    this.warehouse = warehouse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached and without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for that container, while the false flag
    // keeps the returned view the layout root. Attaching, if asked for, is done next and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_inv_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blDel;
      LinearLayout blDel = ViewBindings.findChildViewById(rootView, id);
      if (blDel == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      // findChildViewById is generic, so the type comes from this variable; if the view with this
      // ID is not a ConstraintLayout, the assignment throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtWarehouse;
      TextView txtWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (txtWarehouse == null) {
        break missingId;
      }

      id = R.id.warehouse;
      TextView warehouse = ViewBindings.findChildViewById(rootView, id);
      if (warehouse == null) {
        break missingId;
      }

      // The root cast is the last step, after all nine lookups have passed.
      return new DialogInvInfoBinding((ConstraintLayout) rootView, blDel, button2, comment,
          constraintLayout3, titleDialog, titleText, txtComment, txtWarehouse, warehouse);
    }
    // Only reached through a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
