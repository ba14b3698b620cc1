/*
 * Binds the app_bar_main layout, whose ConstraintLayout root holds a CoordinatorLayout and two
 * included layouts. Each included layout is wrapped in its own binding, ContentMainBinding or
 * ToolbarBinding, so their views are reached through this object. inflate builds the view tree and
 * defers to bind. bind finds each child in turn, passes the two included roots to their own bind
 * methods, and stops at the first missing id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final ToolbarBinding toolbarId;

  private AppBarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMainBinding contentMain, @NonNull CoordinatorLayout msgLayout,
      @NonNull ToolbarBinding toolbarId) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.msgLayout = msgLayout;
    this.toolbarId = toolbarId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, so that
    // bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, so it runs before msgLayout and
      // toolbarId are checked.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.toolbarId;
      View toolbarId = ViewBindings.findChildViewById(rootView, id);
      if (toolbarId == null) {
        break missingId;
      }
      // Reached only after the null check, so ToolbarBinding.bind never receives null from this
      // method.
      ToolbarBinding binding_toolbarId = ToolbarBinding.bind(toolbarId);

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new AppBarMainBinding((ConstraintLayout) rootView, binding_contentMain, msgLayout,
          binding_toolbarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with contentMain and msgLayout present but toolbarId absent, id holds
    // R.id.toolbarId and the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
