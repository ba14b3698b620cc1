/*
 * Binds the R.layout.inv_item row, whose root is a RelativeLayout, so getRoot and the constructor
 * use that type. The inflate methods create the row and bind finds its children by ID in a fixed
 * order, stopping with a NullPointerException at the first one that is absent. The root is stored
 * twice, as rootView and as itemInv, and neither is looked up.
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

public final class InvItemBinding implements ViewBinding {
  /**
   * Holds the same object as itemInv, because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blOpts;

  /**
   * Typed as CheckBox, so the view under R.id.check_item must be a CheckBox or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView info;

  /**
   * The row's root itself, not a child; kept as a public field so callers can reach the whole row.
   */
  @NonNull
  public final RelativeLayout itemInv;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView options;

  @NonNull
  public final TextView status;

  private InvItemBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blOpts,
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
  public static InvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row without a parent, so it stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches separately, so a list container can supply layout params without
    // receiving the row. attachToParent true with a null parent throws NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.inv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past this block with id holding the missing view's ID. Views after the
    // failing one are never searched for.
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

      // Taken from the root instead of searched for, since the lookup helper only searches
      // children; a non-RelativeLayout root throws ClassCastException here, before number, options
      // and status are checked.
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

      // Reached only when all seven child lookups succeeded.
      return new InvItemBinding((RelativeLayout) rootView, blOpts, checkItem, data, img, info,
          itemInv, number, options, status);
    }
    // Resolves the failing ID to its resource name so the NullPointerException message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
