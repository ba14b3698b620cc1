/*
 * Binds the views of the setting_addresses layout to typed fields so callers reach them without
 * their own id lookups. Both inflate methods inflate that layout and pass the root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind looks up each required view
 * in a fixed order and throws on the first one it cannot find. It calls the private constructor
 * only when every lookup succeeded, so each field is final, set once and never null.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingAddressesBinding implements ViewBinding {
  /**
   * The same object that was given to bind, typed as ConstraintLayout by the cast there; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blParam;

  @NonNull
  public final Button butAdd;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextInputLayout clWarehouse;

  @NonNull
  public final TextView notItems;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ConstraintLayout tabsContent;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinner;

  /**
   * Private, so bind is the only way to build an instance; arguments are matched to fields by
   * position only.
   */
  private SettingAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blParam, @NonNull Button butAdd, @NonNull LinearLayout buttons,
      @NonNull TextInputLayout clWarehouse, @NonNull TextView notItems, @NonNull TabLayout tabs,
      @NonNull ConstraintLayout tabsContent,
      @NonNull AppCompatAutoCompleteTextView warehouseSpinner) {
    this.rootView = rootView;
    this.blParam = blParam;
    this.butAdd = butAdd;
    this.buttons = buttons;
    this.clWarehouse = clWarehouse;
    this.notItems = notItems;
    this.tabs = tabs;
    this.tabsContent = tabsContent;
    this.warehouseSpinner = warehouseSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root, while false keeps the inflater
    // from attaching it; attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.setting_addresses, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAddressesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.blParam;
      // The generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException here instead of taking the missing-view path.
      ConstraintLayout blParam = ViewBindings.findChildViewById(rootView, id);
      if (blParam == null) {
        break missingId;
      }

      id = R.id.butAdd;
      Button butAdd = ViewBindings.findChildViewById(rootView, id);
      if (butAdd == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cl_warehouse;
      TextInputLayout clWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (clWarehouse == null) {
        break missingId;
      }

      id = R.id.notItems;
      TextView notItems = ViewBindings.findChildViewById(rootView, id);
      if (notItems == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabsContent;
      ConstraintLayout tabsContent = ViewBindings.findChildViewById(rootView, id);
      if (tabsContent == null) {
        break missingId;
      }

      id = R.id.warehouse_spinner;
      AppCompatAutoCompleteTextView warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      return new SettingAddressesBinding((ConstraintLayout) rootView, blParam, butAdd, buttons,
          clWarehouse, notItems, tabs, tabsContent, warehouseSpinner);
    }
    // Reached only through a break, with id still holding the failed lookup. If butAdd and tabs
    // were both missing, the checks stop at butAdd, so the message names only butAdd in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
