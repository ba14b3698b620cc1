/*
 * Binds the custom_fields_prod_item layout: a ConstraintLayout root with the text views
 * nameCustomFiled and valCustomField. Both inflate methods end in bind, which looks up the two
 * children by ID in that order and throws NullPointerException naming the first absent one; unlike
 * CustomFieldsItemBinding, there is no options view.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class CustomFieldsProdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameCustomFiled;

  @NonNull
  public final TextView valCustomField;

  private CustomFieldsProdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameCustomFiled, @NonNull TextView valCustomField) {
    this.rootView = rootView;
    this.nameCustomFiled = nameCustomFiled;
    this.valCustomField = valCustomField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsProdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsProdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; addView then attaches it when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_fields_prod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsProdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw below with id holding the ID of the lookup that failed.
    missingId: {
      id = R.id.nameCustomFiled;
      TextView nameCustomFiled = ViewBindings.findChildViewById(rootView, id);
      if (nameCustomFiled == null) {
        break missingId;
      }

      id = R.id.valCustomField;
      TextView valCustomField = ViewBindings.findChildViewById(rootView, id);
      if (valCustomField == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new CustomFieldsProdItemBinding((ConstraintLayout) rootView, nameCustomFiled,
          valCustomField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
