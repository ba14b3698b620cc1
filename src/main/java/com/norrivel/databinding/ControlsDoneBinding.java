/*
 * Wraps the controls_done layout, whose root is a single ListView, in a binding; inflate builds
 * the tree and hands its root to bind, which only casts it, so listControlOrdsDone and getRoot()
 * return the same object.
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

public final class ControlsDoneBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listControlOrdsDone;

  private ControlsDoneBinding(@NonNull ListView rootView, @NonNull ListView listControlOrdsDone) {
    this.rootView = rootView;
    this.listControlOrdsDone = listControlOrdsDone;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ListView rather than the parent; attaching happens on the
    // next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.controls_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsDoneBinding bind(@NonNull View rootView) {
    // Checked by hand since no lookup follows; a root of another type fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView listControlOrdsDone = (ListView) rootView;

    return new ControlsDoneBinding((ListView) rootView, listControlOrdsDone);
  }
}
