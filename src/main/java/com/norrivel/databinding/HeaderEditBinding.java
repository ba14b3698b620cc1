/*
 * Binds the header_edit bar of the list screens, looking up the select-all checkbox and the
 * actions icon by id under a LinearLayout root. bind checks them in that order and throws a
 * NullPointerException naming the first missing id. Both inflate variants inflate without
 * attaching and then call bind, adding the root to the parent afterwards if asked.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

/**
 * Group-edit bar of the list screens (header_edit): select all, and the actions button for the
 * checked lines.
 */
public final class HeaderEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Select-all box; the list screens attach their own handlers to it.
   */
  @NonNull
  public final CheckBox checkedAll;

  /**
   * Actions button for the checked lines.
   */
  @NonNull
  public final ImageView options;

  private HeaderEditBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkedAll,
      @NonNull ImageView options) {
    this.rootView = rootView;
    this.checkedAll = checkedAll;
    this.options = options;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so bind receives the header's own root.
    View root = inflater.inflate(R.layout.header_edit, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEditBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Checked before options, so if both are missing, checkedAll is the id reported.
      id = R.id.checkedAll;
      CheckBox checkedAll = ViewBindings.findChildViewById(rootView, id);
      if (checkedAll == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HeaderEditBinding((LinearLayout) rootView, checkedAll, options);
    }
    // Resolves the missing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
