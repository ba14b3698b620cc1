/*
 * Binds one row of the over_item layout under a RelativeLayout root. The row holds a check box,
 * the img and info images, and three text views: data, number and status. bind looks up each view
 * by ID and builds the instance only once every one is found. The root is also exposed as itemInv.
 * The three-argument inflate lets a row take layout parameters from a parent without being
 * attached to it.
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

public final class OverItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView info;

  /**
   * Same object as rootView: bind fills both from a cast of the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout itemInv;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView status;

  /**
   * Private, so every instance comes from bind with all seven views present.
   */
  private OverItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkItem,
      @NonNull TextView data, @NonNull ImageView img, @NonNull ImageView info,
      @NonNull RelativeLayout itemInv, @NonNull TextView number, @NonNull TextView status) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.data = data;
    this.img = img;
    this.info = info;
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
  public static OverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the parent only provides layout parameters, and
    // attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.over_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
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

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root cast happens partway through while id still equals R.id.info. A root that is not
      // a RelativeLayout throws ClassCastException, not the missing-view error.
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

      return new OverItemBinding((RelativeLayout) rootView, checkItem, data, img, info, itemInv,
          number, status);
    }
    // For example, if status is the only absent view, the first six checks pass, id ends as
    // R.id.status, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
