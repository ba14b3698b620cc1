/*
 * Binds the app_setting layout, whose RelativeLayout root holds a CheckBox and an included
 * toolbar. The toolbar is wrapped in a ToolbarBinding so its own views are reachable through this
 * object. bind finds the CheckBox, then the toolbar root, binds the toolbar and builds the
 * instance. A missing view stops it with an exception naming that view's id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class AppSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox scanCamera;

  /**
   * Typed as a binding, not a View; the toolbar's root view is reached through its getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private AppSettingBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox scanCamera,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.scanCamera = scanCamera;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the new root, not the parent, comes back for bind; the parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.app_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.scanCamera;
      CheckBox scanCamera = ViewBindings.findChildViewById(rootView, id);
      if (scanCamera == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so ToolbarBinding.bind never receives null from here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new AppSettingBinding((RelativeLayout) rootView, scanCamera, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
