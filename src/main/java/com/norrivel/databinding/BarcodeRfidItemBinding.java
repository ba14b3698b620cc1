/*
 * Binds the barcode_rfid_item layout: two ImageViews and a TextView under a ConstraintLayout root.
 * The inflate overloads take an optional parent, so the root gets layout params suited to that
 * parent and is attached at once only when asked. bind checks delete, img and rfid_value in that
 * order and throws on the first one that is absent.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class BarcodeRfidItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView rfidValue;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private BarcodeRfidItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView img, @NonNull TextView rfidValue) {
    this.rootView = rootView;
    this.delete = delete;
    this.img = img;
    this.rfidValue = rfidValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeRfidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeRfidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the new root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.barcode_rfid_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeRfidItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The resource id is rfid_value while the field is rfidValue. The exception message shows
      // the resource form, for example "com.norrivel:id/rfid_value".
      id = R.id.rfid_value;
      TextView rfidValue = ViewBindings.findChildViewById(rootView, id);
      if (rfidValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BarcodeRfidItemBinding((ConstraintLayout) rootView, delete, img, rfidValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If delete is missing, the message names delete even when img and rfid_value are also absent,
    // because the block exits at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
