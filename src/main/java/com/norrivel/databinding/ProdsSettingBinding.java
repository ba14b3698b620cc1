/*
 * Binds the prods_setting layout, a RelativeLayout root with a CheckBox and an included toolbar
 * sub-layout. The toolbar is exposed through its own binding rather than as a raw view. inflate
 * delegates to bind, which succeeds only when both ids are present.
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

public final class ProdsSettingBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CheckBox enableOptions;

  @NonNull public final ToolbarBinding toolbar;

  private ProdsSettingBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox enableOptions,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.enableOptions = enableOptions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root comes back rather than the parent; it is added to
    // parent afterwards only on request.
    View root = inflater.inflate(R.layout.prods_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdsSettingBinding bind(@NonNull View rootView) {
    int id;
    // The CheckBox is searched first, then the toolbar. A break leaves id on whichever failed
    // first, and the message below names that entry.
    missingId: {
      id = R.id.enableOptions;
      CheckBox enableOptions = ViewBindings.findChildViewById(rootView, id);
      if (enableOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in ToolbarBinding here, so an exception from that nested bind
      // escapes before the constructor runs.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ProdsSettingBinding((RelativeLayout) rootView, enableOptions, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
