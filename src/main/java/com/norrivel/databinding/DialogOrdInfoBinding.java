/*
 * Holds typed references to the views of the dialog_ord_info layout so callers can reach them
 * without their own lookups. Both inflate methods build the view tree and then pass its root to
 * bind, and a caller with a root already inflated can call bind directly. bind searches for each
 * required child by id and stops at the first one that is absent, throwing with that id's resource
 * name. When every child is found, it builds an instance whose final fields keep those same views
 * for its lifetime.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class DialogOrdInfoBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. bind casts it to ConstraintLayout only in its final
   * step, after every child lookup, so a missing child is reported ahead of a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here down is a descendant found in bind by its own id, and none is null
   * once an instance exists.
   */
  @NonNull
  public final ConstraintLayout blWarehouse;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView delivery;

  @NonNull
  public final TextView storage;

  @NonNull
  public final ConstraintLayout titleDialog;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtClient;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDelivery;

  @NonNull
  public final TextView txtStorege;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. It stores references and does no lookups of its own.
   */
  private DialogOrdInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blWarehouse, @NonNull Button button2, @NonNull TextView client,
      @NonNull TextView comment, @NonNull ConstraintLayout constraintLayout3,
      @NonNull TextView delivery, @NonNull TextView storage, @NonNull ConstraintLayout titleDialog,
      @NonNull TextView titleText, @NonNull TextView txtClient, @NonNull TextView txtComment,
      @NonNull TextView txtDelivery, @NonNull TextView txtStorege) {
    this.rootView = rootView;
    this.blWarehouse = blWarehouse;
    this.button2 = button2;
    this.client = client;
    this.comment = comment;
    this.constraintLayout3 = constraintLayout3;
    this.delivery = delivery;
    this.storage = storage;
    this.titleDialog = titleDialog;
    this.titleText = titleText;
    this.txtClient = txtClient;
    this.txtComment = txtComment;
    this.txtDelivery = txtDelivery;
    this.txtStorege = txtStorege;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was inflated or handed to bind.
    return rootView;
  }

  @NonNull
  public static DialogOrdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the root to a container or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only provides layout parameters for the
    // root. Attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_ord_info, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent. The root is added
      // before bind runs, so a later bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrdInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step writes it before searching, so after a
    // break it names exactly the view that was not found.
    int id;
    // Labelled block that serves as the one exit for every failed lookup. Success returns from
    // inside it, and any break falls through to the exception. Lookups run in the order shown, so
    // with both blWarehouse and client missing, the error names blWarehouse.
    missingId: {
      id = R.id.blWarehouse;
      // findChildViewById returns null when no descendant has the id. The result is assigned to
      // the declared type without a check, so a view of another class under this id fails with
      // ClassCastException instead.
      ConstraintLayout blWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (blWarehouse == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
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

      id = R.id.delivery;
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.storage;
      TextView storage = ViewBindings.findChildViewById(rootView, id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      ConstraintLayout titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtClient;
      TextView txtClient = ViewBindings.findChildViewById(rootView, id);
      if (txtClient == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDelivery;
      TextView txtDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtDelivery == null) {
        break missingId;
      }

      id = R.id.txtStorege;
      TextView txtStorege = ViewBindings.findChildViewById(rootView, id);
      if (txtStorege == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups succeed. The rootView cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogOrdInfoBinding((ConstraintLayout) rootView, blWarehouse, button2, client,
          comment, constraintLayout3, delivery, storage, titleDialog, titleText, txtClient,
          txtComment, txtDelivery, txtStorege);
    }
    // Turns the numeric id still held from the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
