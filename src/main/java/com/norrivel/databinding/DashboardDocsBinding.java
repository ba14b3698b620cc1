/*
 * Binds the dashboard_docs layout: a RelativeLayout root holding the name text view and docs_list,
 * a DashboardGridView. inflate creates the tree and passes its root to bind, which finds docs_list
 * and then name by ID and throws NullPointerException naming the first one absent.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.norrivel.ui.home.DashboardGridView;

public final class DashboardDocsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardGridView docsList;

  @NonNull
  public final TextView name;

  private DashboardDocsBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardGridView docsList, @NonNull TextView name) {
    this.rootView = rootView;
    this.docsList = docsList;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the RelativeLayout root is returned; attaching, which
    // needs a non-null parent, follows below.
    View root = inflater.inflate(R.layout.dashboard_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDocsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.docs_list;
      // The generic result is cast to DashboardGridView at this assignment, so a docs_list view of
      // another class throws ClassCastException here rather than breaking out.
      DashboardGridView docsList = ViewBindings.findChildViewById(rootView, id);
      if (docsList == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new DashboardDocsBinding((RelativeLayout) rootView, docsList, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
