/*
 * Holds typed references to the views of the receipt_item layout. inflate builds the layout and
 * passes its root to bind, which finds each required child by ID in a fixed order and hands them
 * to the private constructor. The first absent ID ends bind with a NullPointerException that names
 * it. The root must be a RelativeLayout, and it serves both as getRoot() and as itemInv.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ReceiptItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blOpts;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView info;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout itemInv;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView options;

  @NonNull
  public final TextView status;

  private ReceiptItemBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blOpts,
      @NonNull CheckBox checkItem, @NonNull TextView data, @NonNull ImageView img,
      @NonNull ImageView info, @NonNull RelativeLayout itemInv, @NonNull TextView number,
      @NonNull ImageView options, @NonNull TextView status) {
    this.rootView = rootView;
    this.blOpts = blOpts;
    this.checkItem = checkItem;
    this.data = data;
    this.img = img;
    this.info = info;
    this.itemInv = itemInv;
    this.number = number;
    this.options = options;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params for the root, and the inflater never attaches it. addView
   * attaches it when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.receipt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * None of these views is an included layout, so every field is a plain view found under
   * rootView. Example: if blOpts, check_item and data are present but img is missing, the break
   * leaves id at R.id.img and the message names img.
   */
  @NonNull
  public static ReceiptItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.blOpts;
      ConstraintLayout blOpts = ViewBindings.findChildViewById(rootView, id);
      if (blOpts == null) {
        break missingId;
      }

      id = R.id.check_item;
      CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break out of the block. A root that is not a
      // RelativeLayout throws ClassCastException here, after the first five lookups have passed.
      RelativeLayout itemInv = (RelativeLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ReceiptItemBinding((RelativeLayout) rootView, blOpts, checkItem, data, img, info,
          itemInv, number, options, status);
    }
    // Reached only after a break. getResourceName turns the stored numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
