/*
 * Binds the custom_fields_prod layout, whose root is itself the ListView customFieldsProd; bind
 * does no lookup, only a null check and a cast, so the field and getRoot() are one object.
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

public final class CustomFieldsProdBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView customFieldsProd;

  private CustomFieldsProdBinding(@NonNull ListView rootView,
      @NonNull ListView customFieldsProd) {
    this.rootView = rootView;
    this.customFieldsProd = customFieldsProd;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated ListView, not the parent, because attachToParent is passed as false
    // here and handled below.
    View root = inflater.inflate(R.layout.custom_fields_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsProdBinding bind(@NonNull View rootView) {
    // Rejects null by hand because nothing else touches rootView before the cast; a root of
    // another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView customFieldsProd = (ListView) rootView;

    return new CustomFieldsProdBinding((ListView) rootView, customFieldsProd);
  }
}
