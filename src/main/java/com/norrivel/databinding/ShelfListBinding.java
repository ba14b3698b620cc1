/*
 * Wraps the shelf_list layout, whose root is itself a ListView, so bind looks nothing up. It casts
 * the root and exposes it twice, through getRoot and through selfList.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norrivel.R;

public final class ShelfListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView selfList;

  private ShelfListBinding(@NonNull ListView rootView, @NonNull ListView selfList) {
    this.rootView = rootView;
    this.selfList = selfList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShelfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShelfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shelf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelfListBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and store null in both fields, so a null root is rejected here
    // up front with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // selfList and rootView end up as the same object; a root that is not a ListView throws
    // ClassCastException here.
    ListView selfList = (ListView) rootView;

    return new ShelfListBinding((ListView) rootView, selfList);
  }
}
