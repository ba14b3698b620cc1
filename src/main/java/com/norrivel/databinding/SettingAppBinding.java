/*
 * Gives typed access to the views of the setting_app layout: three buttons, four check boxes and a
 * CoordinatorLayout, all found under a ConstraintLayout root. inflate turns the layout into a view
 * tree and hands its root to bind, which is also the entry point for a root inflated elsewhere.
 * bind either returns a binding with every field set or throws, so a binding never holds a missing
 * view.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class SettingAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearApp;

  @NonNull
  public final Button createArh;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final CheckBox multilang;

  @NonNull
  public final CheckBox notSign;

  @NonNull
  public final CheckBox notSleep;

  @NonNull
  public final Button restoreArh;

  @NonNull
  public final CheckBox scanCamera;

  /**
   * Only bind calls this, after every lookup returned a view; adding a view means adding a field,
   * a parameter here and a lookup in bind.
   */
  private SettingAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClearApp,
      @NonNull Button createArh, @NonNull CoordinatorLayout msgLayout,
      @NonNull CheckBox multilang, @NonNull CheckBox notSign, @NonNull CheckBox notSleep,
      @NonNull Button restoreArh, @NonNull CheckBox scanCamera) {
    this.rootView = rootView;
    this.btnClearApp = btnClearApp;
    this.createArh = createArh;
    this.msgLayout = msgLayout;
    this.multilang = multilang;
    this.notSign = notSign;
    this.notSleep = notSleep;
    this.restoreArh = restoreArh;
    this.scanCamera = scanCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from one and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_app, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAppBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.btnClearApp;
      Button btnClearApp = ViewBindings.findChildViewById(rootView, id);
      if (btnClearApp == null) {
        break missingId;
      }

      id = R.id.createArh;
      Button createArh = ViewBindings.findChildViewById(rootView, id);
      if (createArh == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      // This lookup expects a CoordinatorLayout; a view of another class under msgLayout throws
      // ClassCastException at the assignment rather than reaching the missing-view exception.
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.multilang;
      CheckBox multilang = ViewBindings.findChildViewById(rootView, id);
      if (multilang == null) {
        break missingId;
      }

      id = R.id.notSign;
      CheckBox notSign = ViewBindings.findChildViewById(rootView, id);
      if (notSign == null) {
        break missingId;
      }

      id = R.id.notSleep;
      CheckBox notSleep = ViewBindings.findChildViewById(rootView, id);
      if (notSleep == null) {
        break missingId;
      }

      id = R.id.restoreArh;
      Button restoreArh = ViewBindings.findChildViewById(rootView, id);
      if (restoreArh == null) {
        break missingId;
      }

      id = R.id.scanCamera;
      CheckBox scanCamera = ViewBindings.findChildViewById(rootView, id);
      if (scanCamera == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after all eight lookups succeeded.
      return new SettingAppBinding((ConstraintLayout) rootView, btnClearApp, createArh, msgLayout,
          multilang, notSign, notSleep, restoreArh, scanCamera);
    }
    // id still holds the failed lookup; getResourceName gives its package:id/entry name, so a
    // missing notSign ends the message with id/notSign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
