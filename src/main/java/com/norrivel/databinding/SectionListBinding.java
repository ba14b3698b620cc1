/*
 * Wraps the section_list layout, whose root is itself a ListView, so no child lookup is needed.
 * bind only checks for null and casts, and the one ListView fills both fields.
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

/**
 * The section_list layout is a single ListView, so rootView and sectionList are the same object.
 */
public final class SectionListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView sectionList;

  private SectionListBinding(@NonNull ListView rootView, @NonNull ListView sectionList) {
    this.rootView = rootView;
    this.sectionList = sectionList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. addView puts the ListView straight into it, and
    // that same object is then bound.
    View root = inflater.inflate(R.layout.section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a ListView.
    ListView sectionList = (ListView) rootView;

    // Casting again yields the same reference as sectionList, so an adapter or header set through
    // either field acts on the one ListView.
    return new SectionListBinding((ListView) rootView, sectionList);
  }
}
