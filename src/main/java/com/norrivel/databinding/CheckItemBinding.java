/*
 * Binds one row of the check_item layout: a RelativeLayout holding a checkbox, an image and three
 * text views. inflate and bind follow the same path as the other bindings, except that itemInv is
 * the root view itself rather than a looked-up child. bind returns only when all five looked-up
 * children exist and otherwise throws for the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView img;

  /**
   * This is the same object as rootView, so itemInv and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout itemInv;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView status;

  private CheckItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkItem,
      @NonNull TextView data, @NonNull ImageView img, @NonNull RelativeLayout itemInv,
      @NonNull TextView number, @NonNull TextView status) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.data = data;
    this.img = img;
    this.itemInv = itemInv;
    this.number = number;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets a container supply layout params for the row
    // without adding it yet.
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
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

      // The root is itemInv itself. findChildViewById searches only beneath the root, so the root
      // is taken by cast and needs no null check. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout itemInv = (RelativeLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new CheckItemBinding((RelativeLayout) rootView, checkItem, data, img, itemInv, number,
          status);
    }
    // For example, a row layout lacking status reaches this point only after check_item, data, img
    // and number were found, and the message carries the full resource name of status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
