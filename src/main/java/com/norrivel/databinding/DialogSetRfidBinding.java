/*
 * Binds the views of the dialog_set_rfid layout to typed, final fields. inflate builds the view
 * tree from the layout and passes its root to bind, which can also be called on an existing root.
 * bind checks each required child in a fixed order and throws on the first one missing, naming its
 * id. Otherwise all the views go to the private constructor, so every field of a returned binding
 * is non-null.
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

/**
 * Created only through bind; the root view must be a ConstraintLayout.
 */
public final class DialogSetRfidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText barcod;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final ConstraintLayout buttons;

  /**
   * Holds the root view itself, not a child found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout camBlock;

  @NonNull
  public final TextInputLayout clBarcode;

  @NonNull
  public final TextInputLayout clRfid;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextInputEditText rfid;

  @NonNull
  public final ConstraintLayout scanLaserBlock;

  @NonNull
  public final TextView titleScanCamera;

  private DialogSetRfidBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText barcod,
      @NonNull Button btnOkDialog, @NonNull ConstraintLayout buttons,
      @NonNull ConstraintLayout camBlock, @NonNull TextInputLayout clBarcode,
      @NonNull TextInputLayout clRfid, @NonNull ImageView closeDialog,
      @NonNull TextInputEditText rfid, @NonNull ConstraintLayout scanLaserBlock,
      @NonNull TextView titleScanCamera) {
    this.rootView = rootView;
    this.barcod = barcod;
    this.btnOkDialog = btnOkDialog;
    this.buttons = buttons;
    this.camBlock = camBlock;
    this.clBarcode = clBarcode;
    this.clRfid = clRfid;
    this.closeDialog = closeDialog;
    this.rfid = rfid;
    this.scanLaserBlock = scanLaserBlock;
    this.titleScanCamera = titleScanCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRfidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters when non-null, and it must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static DialogSetRfidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root, which bind needs, rather than
    // the parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_set_rfid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRfidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the first missing view. Example: if clRfid is
    // absent, id is R.id.clRfid when the block exits, and closeDialog onward are not checked.
    missingId: {
      id = R.id.barcod;
      TextInputEditText barcod = ViewBindings.findChildViewById(rootView, id);
      if (barcod == null) {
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

      // A plain cast with no id lookup, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout camBlock = (ConstraintLayout) rootView;

      id = R.id.clBarcode;
      TextInputLayout clBarcode = ViewBindings.findChildViewById(rootView, id);
      if (clBarcode == null) {
        break missingId;
      }

      id = R.id.clRfid;
      TextInputLayout clRfid = ViewBindings.findChildViewById(rootView, id);
      if (clRfid == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.rfid;
      TextInputEditText rfid = ViewBindings.findChildViewById(rootView, id);
      if (rfid == null) {
        break missingId;
      }

      id = R.id.scanLaserBlock;
      ConstraintLayout scanLaserBlock = ViewBindings.findChildViewById(rootView, id);
      if (scanLaserBlock == null) {
        break missingId;
      }

      id = R.id.titleScanCamera;
      TextView titleScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleScanCamera == null) {
        break missingId;
      }

      // By this point every lookup found its view and the root cast has already passed once.
      return new DialogSetRfidBinding((ConstraintLayout) rootView, barcod, btnOkDialog, buttons,
          camBlock, clBarcode, clRfid, closeDialog, rfid, scanLaserBlock, titleScanCamera);
    }
    // The message carries the full resource name, e.g. "com.norrivel:id/rfid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
