/*
 * Binds the custom_tab layout, whose ConstraintLayout root is exposed twice, as getRoot() and as
 * blTab, together with the count and tab_name text views. inflate builds the tree and forwards its
 * root to bind, which casts the root and then looks up the two text views, throwing for the first
 * one absent.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind stores the root itself here.
   */
  @NonNull
  public final ConstraintLayout blTab;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView tabName;

  private CustomTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout blTab,
      @NonNull TextView count, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.blTab = blTab;
    this.count = count;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than looked up, since findChildViewById only searches below the
      // root; the cast throws ClassCastException before any lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout blTab = (ConstraintLayout) rootView;

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Checked after count, so when both are absent the message names count.
      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new CustomTabBinding((ConstraintLayout) rootView, blTab, count, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
