/*
 * Binds the check_prod_item layout, a RelativeLayout row with product text fields, an editable
 * count, a gift icon and a custom-field area, to typed references. The inflate overloads create
 * the layout and pass its root to bind. bind looks up every required child by id and builds the
 * immutable holder, which callers then use through the public final fields and getRoot. A missing
 * child makes bind throw an exception naming that id, so the layout and this class must keep the
 * same ids.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CheckProdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final ConstraintLayout blCustomField;

  @NonNull
  public final TextView brand;

  @NonNull
  public final EditText count;

  @NonNull
  public final LinearLayout customFieldsProdLayout;

  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ConstraintLayout item;

  /**
   * Not found by a lookup: bind fills it with the root itself, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout lineProduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView opt;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView unit;

  private CheckProdItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView barcode,
      @NonNull ConstraintLayout blCustomField, @NonNull TextView brand, @NonNull EditText count,
      @NonNull LinearLayout customFieldsProdLayout, @NonNull View divider7, @NonNull ImageView gift,
      @NonNull ConstraintLayout item, @NonNull RelativeLayout lineProduct, @NonNull TextView name,
      @NonNull TextView opt, @NonNull TextView price, @NonNull TextView sku, @NonNull TextView unit) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.blCustomField = blCustomField;
    this.brand = brand;
    this.count = count;
    this.customFieldsProdLayout = customFieldsProdLayout;
    this.divider7 = divider7;
    this.gift = gift;
    this.item = item;
    this.lineProduct = lineProduct;
    this.name = name;
    this.opt = opt;
    this.price = price;
    this.sku = sku;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckProdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckProdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params without
    // adding the view, so inflate returns this row's root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.check_prod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckProdItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor and reaching the
    // throw. For example, if barcode, blCustomField and brand are found but count is not, id is
    // R.id.count when control leaves.
    missingId: {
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

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.count;
      EditText count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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

      // findChildViewById searches only below the root, so the root, which carries this id, is
      // taken by a cast. A root that is not a RelativeLayout throws ClassCastException here.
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      return new CheckProdItemBinding((RelativeLayout) rootView, barcode, blCustomField, brand,
          count, customFieldsProdLayout, divider7, gift, item, lineProduct, name, opt, price, sku,
          unit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
