/*
 * Holds typed references to the views of the receipt_prod_item layout: fifteen public fields, one
 * of which is the root itself. inflate builds the layout and passes its root to bind. bind finds
 * each child by ID in a fixed order and gives them to the private constructor, so a binding exists
 * only when all of them are present. The first absent ID ends bind with a NullPointerException
 * that names it. The root must be a RelativeLayout and is stored both as rootView and as
 * lineProduct.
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

public final class ReceiptProdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView address;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final ConstraintLayout blCustomField;

  @NonNull
  public final TextView brand;

  /**
   * count is the only EditText in this binding; every other field is a TextView, ImageView, plain
   * View or layout.
   */
  @NonNull
  public final EditText count;

  @NonNull
  public final TextView countBase;

  @NonNull
  public final LinearLayout customFieldsProdLayout;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class the layout places under
   * divider7.
   */
  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ConstraintLayout item;

  /**
   * Same object as rootView; bind fills it by casting the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout lineProduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView opt;

  @NonNull
  public final TextView sku;

  @NonNull
  public final TextView unit;

  /**
   * Called only from bind, once every lookup has returned non-null; it stores the references
   * without checking them.
   */
  private ReceiptProdItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView address,
      @NonNull TextView barcode, @NonNull ConstraintLayout blCustomField, @NonNull TextView brand,
      @NonNull EditText count, @NonNull TextView countBase,
      @NonNull LinearLayout customFieldsProdLayout, @NonNull View divider7, @NonNull ImageView gift,
      @NonNull ConstraintLayout item, @NonNull RelativeLayout lineProduct, @NonNull TextView name,
      @NonNull TextView opt, @NonNull TextView sku, @NonNull TextView unit) {
    this.rootView = rootView;
    this.address = address;
    this.barcode = barcode;
    this.blCustomField = blCustomField;
    this.brand = brand;
    this.count = count;
    this.countBase = countBase;
    this.customFieldsProdLayout = customFieldsProdLayout;
    this.divider7 = divider7;
    this.gift = gift;
    this.item = item;
    this.lineProduct = lineProduct;
    this.name = name;
    this.opt = opt;
    this.sku = sku;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptProdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout params during inflation. Attachment happens
   * through addView, so a null parent combined with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static ReceiptProdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.receipt_prod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if address, barcode, blCustomField and brand are found but count is absent, id holds
   * R.id.count when the block is left, and the message names count. Views after count are not
   * searched.
   */
  @NonNull
  public static ReceiptProdItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.address;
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

      id = R.id.countBase;
      TextView countBase = ViewBindings.findChildViewById(rootView, id);
      if (countBase == null) {
        break missingId;
      }

      // The resource ID is custom_fields_prod_layout, while the field name is
      // customFieldsProdLayout. If this lookup fails, the message shows the underscored resource
      // name.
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

      // This is a cast rather than a lookup. id still holds R.id.item but is not read on this
      // path, since the cast either succeeds or throws ClassCastException, after ten lookups have
      // passed.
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

      return new ReceiptProdItemBinding((RelativeLayout) rootView, address, barcode, blCustomField,
          brand, count, countBase, customFieldsProdLayout, divider7, gift, item, lineProduct, name,
          opt, sku, unit);
    }
    // Reached only after a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
