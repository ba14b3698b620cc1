/*
 * Binds the five required child views of the setting_opts layout, whose root is a
 * ConstraintLayout, to typed fields. inflate loads the layout and delegates to bind. bind looks
 * each view up by id in a fixed order and stops at the first absent one with an exception that
 * names it; otherwise it builds the binding through the private constructor. getRoot returns the
 * same root view that was bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class SettingOptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView listOpts;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView noOpts;

  private SettingOptsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout buttons, @NonNull RecyclerView listOpts,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView noOpts) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.buttons = buttons;
    this.listOpts = listOpts;
    this.msgLayout = msgLayout;
    this.noOpts = noOpts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingOptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingOptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the returned view the
    // layout root, even when a parent is supplied.
    View root = inflater.inflate(R.layout.setting_opts, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingOptsBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so that the error raised after a break names the missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.listOpts;
      RecyclerView listOpts = ViewBindings.findChildViewById(rootView, id);
      if (listOpts == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // The id is no_opts; the field uses the camel-case name noOpts.
      id = R.id.no_opts;
      TextView noOpts = ViewBindings.findChildViewById(rootView, id);
      if (noOpts == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if setting_opts has a root of a different type.
      return new SettingOptsBinding((ConstraintLayout) rootView, btnAdd, buttons, listOpts,
          msgLayout, noOpts);
    }
    // Builds the message from the id's resource name, e.g. a missing btnAdd yields a message
    // ending in id/btnAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
