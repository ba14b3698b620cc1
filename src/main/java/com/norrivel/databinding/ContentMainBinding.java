/*
 * Binds the content_main layout: it looks up the navigation host container by id and keeps it,
 * together with the ConstraintLayout root. Both inflate variants end in bind, which throws if the
 * container is missing. MainActivity uses the container's id to find or add its NavHostFragment.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

/**
 * Views of the content_main layout, included by app_bar_main as contentMain. It holds the
 * NavHostFragment that shows the app's screens.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container whose id MainActivity uses to find or add the NavHostFragment.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentContentMain;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentMain) {
    this.rootView = rootView;
    this.navHostFragmentContentMain = navHostFragmentContentMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so inflate returns the layout root itself, which bind
    // then expects.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.navHostFragmentContentMain;
      // Searches the descendants of rootView, not rootView itself.
      FragmentContainerView navHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ContentMainBinding((ConstraintLayout) rootView, navHostFragmentContentMain);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
