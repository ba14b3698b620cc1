/*
 * Binds the main layout, whose root is a DrawerLayout holding the app bar, a navigation view and a
 * right-side container. bind first finds the included app bar and wraps it with
 * AppBarMainBinding.bind, then resolves the remaining children. It throws a NullPointerException
 * naming the first absent id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.navigation.NavigationView;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is a binding for the included app bar, not a view; it is built from the view with id
   * app_bar_main.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  /**
   * This is the same object as getRoot(); bind assigns the root to it without a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout rightDrawerContainer;

  private MainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView,
      @NonNull FrameLayout rightDrawerContainer) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.rightDrawerContainer = rightDrawerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the DrawerLayout root rather than the parent.
    // Attaching through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The app bar is wrapped before nav_view is checked, so AppBarMainBinding.bind runs even
      // when a later lookup fails.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // A root that is not a DrawerLayout fails here with ClassCastException, before nav_view is
      // looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.right_drawer_container;
      FrameLayout rightDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerContainer == null) {
        break missingId;
      }

      return new MainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout, navView,
          rightDrawerContainer);
    }
    // On a break, id holds the first absent view; for example, a missing navigation view gives a
    // name ending in id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
