/*
 * Binds the custom_fields_item layout, a ConstraintLayout root with two text views and an options
 * image. Instances come from inflate, which creates the tree and forwards its root, or from bind
 * on an existing tree. bind checks the three children in order, nameCustomFiled, options,
 * valCustomField, and throws for the first one missing, so a caller gets either a fully populated
 * binding or an exception.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class CustomFieldsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameCustomFiled;

  @NonNull
  public final ImageView options;

  @NonNull
  public final TextView valCustomField;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null.
   */
  private CustomFieldsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameCustomFiled, @NonNull ImageView options,
      @NonNull TextView valCustomField) {
    this.rootView = rootView;
    this.nameCustomFiled = nameCustomFiled;
    this.options = options;
    this.valCustomField = valCustomField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the item's own root; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.custom_fields_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, when a break leaves this block, the exception
    // message names the view that was not found, e.g. options when only it is absent.
    missingId: {
      id = R.id.nameCustomFiled;
      TextView nameCustomFiled = ViewBindings.findChildViewById(rootView, id);
      if (nameCustomFiled == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.valCustomField;
      TextView valCustomField = ViewBindings.findChildViewById(rootView, id);
      if (valCustomField == null) {
        break missingId;
      }

      return new CustomFieldsItemBinding((ConstraintLayout) rootView, nameCustomFiled, options,
          valCustomField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
