/*
 * Binds the prod_item layout: a RelativeLayout root holding two ImageViews, two TextViews, a
 * CheckBox and a RecyclerView, all required. inflate delegates to bind, and bind finds each view
 * by id in a fixed order and throws for the first one missing, so callers can use every field
 * without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView address;

  @NonNull
  public final TextView brand;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  /**
   * A RecyclerView inside this layout; nothing here sets its adapter or items.
   */
  @NonNull
  public final RecyclerView opts;

  private ProdItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView address,
      @NonNull TextView brand, @NonNull CheckBox checkItem, @NonNull ImageView img,
      @NonNull TextView name, @NonNull RecyclerView opts) {
    this.rootView = rootView;
    this.address = address;
    this.brand = brand;
    this.checkItem = checkItem;
    this.img = img;
    this.name = name;
    this.opts = opts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot() to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.prod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      ImageView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      // The resource id is check_item while the field is checkItem; a missing view is reported by
      // the resource name, not the field name.
      id = R.id.check_item;
      CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opts;
      RecyclerView opts = ViewBindings.findChildViewById(rootView, id);
      if (opts == null) {
        break missingId;
      }

      // All six lookups have succeeded by here; the root cast has no check and throws
      // ClassCastException for a root of another type.
      return new ProdItemBinding((RelativeLayout) rootView, address, brand, checkItem, img, name,
          opts);
    }
    // Only reached by a break; getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
