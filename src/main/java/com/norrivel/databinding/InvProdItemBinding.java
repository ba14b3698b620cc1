/*
 * Gives typed access to the views of the inv_prod_item layout, whose root is a RelativeLayout.
 * inflate inflates the layout and passes its root to bind. bind looks up 18 child views in a fixed
 * order, stopping with an exception that names the first missing id, and also stores the root a
 * second time as lineProduct. The private constructor receives all 19 view references, so a built
 * instance has every field set and none null.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class InvProdItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as lineProduct; bind casts the given view to
   * RelativeLayout to fill both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView address;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final ConstraintLayout blCustomField;

  @NonNull
  public final ConstraintLayout blRfids;

  @NonNull
  public final TextView brand;

  @NonNull
  public final CheckBox checkItem;

  /**
   * Declared as plain EditText, so any EditText subclass in the layout satisfies the lookup and
   * the cast on assignment.
   */
  @NonNull
  public final EditText count;

  @NonNull
  public final TextView countBase;

  @NonNull
  public final LinearLayout customFieldsProdLayout;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ConstraintLayout item;

  /**
   * Not a child view: it always refers to the root itself and is never looked up by id.
   */
  @NonNull
  public final RelativeLayout lineProduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView opt;

  @NonNull
  public final LinearLayout rfidsLayout;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView unit;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check beforehand.
   */
  private InvProdItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView address,
      @NonNull TextView barcode, @NonNull ConstraintLayout blCustomField,
      @NonNull ConstraintLayout blRfids, @NonNull TextView brand, @NonNull CheckBox checkItem,
      @NonNull EditText count, @NonNull TextView countBase,
      @NonNull LinearLayout customFieldsProdLayout, @NonNull View divider7, @NonNull View divider8,
      @NonNull ImageView gift, @NonNull ConstraintLayout item, @NonNull RelativeLayout lineProduct,
      @NonNull TextView name, @NonNull TextView opt, @NonNull LinearLayout rfidsLayout,
      @NonNull TextView sku, @NonNull TextView unit) {
    this.rootView = rootView;
    this.address = address;
    this.barcode = barcode;
    this.blCustomField = blCustomField;
    this.blRfids = blRfids;
    this.brand = brand;
    this.checkItem = checkItem;
    this.count = count;
    this.countBase = countBase;
    this.customFieldsProdLayout = customFieldsProdLayout;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.gift = gift;
    this.item = item;
    this.lineProduct = lineProduct;
    this.name = name;
    this.opt = opt;
    this.rfidsLayout = rfidsLayout;
    this.sku = sku;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a container; the
   * caller adds getRoot() to a view group itself.
   */
  @NonNull
  public static InvProdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvProdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind works on, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.inv_prod_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from address to unit; with check_item and sku both missing, the message names
   * check_item, since it is checked first.
   */
  @NonNull
  public static InvProdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address;
      // The generic result is cast to ImageView on assignment, so a view with this id but of
      // another class fails with ClassCastException here instead of the missing-view message.
      ImageView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.blCustomField;
      ConstraintLayout blCustomField = ViewBindings.findChildViewById(rootView, id);
      if (blCustomField == null) {
        break missingId;
      }

      id = R.id.blRfids;
      ConstraintLayout blRfids = ViewBindings.findChildViewById(rootView, id);
      if (blRfids == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.check_item;
      CheckBox checkItem = ViewBindings.findChildViewById(rootView, id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.count;
      EditText count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countBase;
      TextView countBase = ViewBindings.findChildViewById(rootView, id);
      if (countBase == null) {
        break missingId;
      }

      id = R.id.custom_fields_prod_layout;
      LinearLayout customFieldsProdLayout = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsProdLayout == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root itself fills this field, so it can never be the missing view, and id is left
      // unchanged. A root that is not a RelativeLayout fails at this cast with ClassCastException,
      // after the first 13 lookups have passed.
      RelativeLayout lineProduct = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opt;
      TextView opt = ViewBindings.findChildViewById(rootView, id);
      if (opt == null) {
        break missingId;
      }

      id = R.id.rfids_layout;
      LinearLayout rfidsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidsLayout == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; seven are TextView and three
      // ConstraintLayout, so swapping two of the same type would still compile.
      return new InvProdItemBinding((RelativeLayout) rootView, address, barcode, blCustomField,
          blRfids, brand, checkItem, count, countBase, customFieldsProdLayout, divider7, divider8,
          gift, item, lineProduct, name, opt, rfidsLayout, sku, unit);
    }
    // Reached only through a break, with id set to the first missing view. The message carries its
    // resource name, for example "com.norrivel:id/check_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
