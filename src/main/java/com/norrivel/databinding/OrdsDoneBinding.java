/*
 * Binds the ords_done layout, whose root is the only view it exposes: a ListView returned by
 * getRoot and also stored as listOrdersDone. bind does no ID lookups; it only null-checks and
 * casts the view it is given.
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

public final class OrdsDoneBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listOrdersDone;

  private OrdsDoneBinding(@NonNull ListView rootView, @NonNull ListView listOrdersDone) {
    this.rootView = rootView;
    this.listOrdersDone = listOrdersDone;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdsDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdsDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ords_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdsDoneBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView throws ClassCastException here. This field and rootView end up
    // as the same object.
    ListView listOrdersDone = (ListView) rootView;

    return new OrdsDoneBinding((ListView) rootView, listOrdersDone);
  }
}
