/*
 * Binds the views of the ord_item layout, whose root is a RelativeLayout, into a single object.
 * Both inflate methods build the layout and then call bind. bind fetches eight children by id in a
 * fixed order and throws on the first one that is absent. The itemOrder field is the root itself
 * rather than a child, so it refers to the same object that getRoot returns.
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

public final class OrdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView info;

  @NonNull
  public final RelativeLayout itemOrder;

  @NonNull
  public final ImageView label;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView status;

  private OrdItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkItem,
      @NonNull TextView client, @NonNull TextView data, @NonNull ImageView img,
      @NonNull ImageView info, @NonNull RelativeLayout itemOrder, @NonNull ImageView label,
      @NonNull TextView number, @NonNull TextView status) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.client = client;
    this.data = data;
    this.img = img;
    this.info = info;
    this.itemOrder = itemOrder;
    this.label = label;
    this.number = number;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static OrdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ord_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eight looked-up views exist: check_item, client, data, img,
   * info, label, number and status. No partial object is ever built.
   */
  @NonNull
  public static OrdItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.check_item;
      CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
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

      // No lookup happens here. The root is cast and stored, so this step can never take the
      // missing-view path. A root that is not a RelativeLayout throws ClassCastException at this
      // point, before label, number and status are checked.
      RelativeLayout itemOrder = (RelativeLayout) rootView;

      id = R.id.label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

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

      // itemOrder and the first argument are the same object, so a change made through either
      // field affects the whole row.
      return new OrdItemBinding((RelativeLayout) rootView, checkItem, client, data, img, info,
          itemOrder, label, number, status);
    }
    // The message names the layout id, for example "com.norrivel:id/check_item", rather than the
    // field checkItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
