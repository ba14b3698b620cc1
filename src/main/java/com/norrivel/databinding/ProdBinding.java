/*
 * Wraps the prod layout in one object whose public fields give typed access to the root and three
 * views beneath it. The inflate overloads inflate that layout and pass the result to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up each view by id and either
 * builds the instance or throws, so a returned object never holds a null field.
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
import com.google.android.material.tabs.TabLayout;

public final class ProdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ConstraintLayout tabsContent;

  private ProdBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout msgLayout,
      @NonNull TabLayout tabs, @NonNull ConstraintLayout tabsContent) {
    this.rootView = rootView;
    this.msgLayout = msgLayout;
    this.tabs = tabs;
    this.tabsContent = tabsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for it, while attaching is done
    // below by addView; when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so a break leaves it naming the first missing view; with
    // tabs absent, the message carries the resource name of R.id.tabs and tabsContent is never
    // searched.
    int id;
    missingId: {
      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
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

      return new ProdBinding((ConstraintLayout) rootView, msgLayout, tabs, tabsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
