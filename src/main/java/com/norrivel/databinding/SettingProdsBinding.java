/*
 * Wraps the setting_prods layout in a holder of typed, final view references. Both inflate
 * overloads end in bind, which looks up each required child of the root by id and builds the
 * holder only when all six are found. The first missing one ends the lookup with a
 * NullPointerException naming its id. The root is exposed through getRoot as a RelativeLayout.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class SettingProdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox countDouble;

  @NonNull
  public final CheckBox viewBaseCount;

  @NonNull
  public final CheckBox viewBrand;

  @NonNull
  public final CheckBox viewCustomFields;

  @NonNull
  public final TextView viewTotal;

  @NonNull
  public final CheckBox viewUnit;

  private SettingProdsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox countDouble,
      @NonNull CheckBox viewBaseCount, @NonNull CheckBox viewBrand,
      @NonNull CheckBox viewCustomFields, @NonNull TextView viewTotal,
      @NonNull CheckBox viewUnit) {
    this.rootView = rootView;
    this.countDouble = countDouble;
    this.viewBaseCount = viewBaseCount;
    this.viewBrand = viewBrand;
    this.viewCustomFields = viewCustomFields;
    this.viewTotal = viewTotal;
    this.viewUnit = viewUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingProdsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingProdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while inflating unattached makes
    // this call return the root rather than parent. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.setting_prods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingProdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Order matters when several children are missing: if viewBrand and viewUnit are both
      // absent, the first two resolve, id stops at R.id.viewBrand, and only that one is reported.
      id = R.id.countDouble;
      CheckBox countDouble = ViewBindings.findChildViewById(rootView, id);
      if (countDouble == null) {
        break missingId;
      }

      id = R.id.viewBaseCount;
      CheckBox viewBaseCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseCount == null) {
        break missingId;
      }

      id = R.id.viewBrand;
      CheckBox viewBrand = ViewBindings.findChildViewById(rootView, id);
      if (viewBrand == null) {
        break missingId;
      }

      id = R.id.viewCustomFields;
      CheckBox viewCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomFields == null) {
        break missingId;
      }

      id = R.id.viewTotal;
      TextView viewTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewTotal == null) {
        break missingId;
      }

      id = R.id.viewUnit;
      CheckBox viewUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewUnit == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new SettingProdsBinding((RelativeLayout) rootView, countDouble, viewBaseCount,
          viewBrand, viewCustomFields, viewTotal, viewUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
