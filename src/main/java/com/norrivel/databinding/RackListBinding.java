/*
 * Binds rack_list, whose root is itself the ListView. No child lookup is needed, so bind only
 * checks and casts the given view.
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

public final class RackListBinding implements ViewBinding {
  @NonNull private final ListView rootView;

  @NonNull public final ListView rackList;

  private RackListBinding(@NonNull ListView rootView, @NonNull ListView rackList) {
    this.rootView = rootView;
    this.rackList = rackList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static RackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ListView root is returned, then added to parent only on request.
    View root = inflater.inflate(R.layout.rack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RackListBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null from a caller is rejected here with a short
    // message instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so rootView and rackList hold the same object. A root that is
    // not a ListView throws ClassCastException here.
    ListView rackList = (ListView) rootView;

    return new RackListBinding((ListView) rootView, rackList);
  }
}
