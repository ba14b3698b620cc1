/*
 * Binds the header_custom_fields layout: a RelativeLayout root holding two TextViews and a
 * ConstraintLayout named item. The root is exposed twice, through getRoot and through the
 * headerCustomFields field. bind looks up customFieldName and customFieldVal, then takes the root
 * for headerCustomFields, then looks up item. It throws on the first child it cannot find.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class HeaderCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customFieldName;

  @NonNull
  public final TextView customFieldVal;

  /**
   * Refers to the same object as rootView; both come from casts of the view passed to bind.
   */
  @NonNull
  public final RelativeLayout headerCustomFields;

  @NonNull
  public final ConstraintLayout item;

  private HeaderCustomFieldsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customFieldName, @NonNull TextView customFieldVal,
      @NonNull RelativeLayout headerCustomFields, @NonNull ConstraintLayout item) {
    this.rootView = rootView;
    this.customFieldName = customFieldName;
    this.customFieldVal = customFieldVal;
    this.headerCustomFields = headerCustomFields;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_custom_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCustomFieldsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.customFieldName;
      TextView customFieldName = ViewBindings.findChildViewById(rootView, id);
      if (customFieldName == null) {
        break missingId;
      }

      id = R.id.customFieldVal;
      TextView customFieldVal = ViewBindings.findChildViewById(rootView, id);
      if (customFieldVal == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, because findChildViewById searches only below rootView
      // and would never return the root itself. This cast runs before the item lookup, so a root
      // that is not a RelativeLayout throws ClassCastException even when item is missing.
      RelativeLayout headerCustomFields = (RelativeLayout) rootView;

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new HeaderCustomFieldsBinding((RelativeLayout) rootView, customFieldName,
          customFieldVal, headerCustomFields, item);
    }
    // After a break, id holds the first of customFieldName, customFieldVal or item that was
    // absent, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
