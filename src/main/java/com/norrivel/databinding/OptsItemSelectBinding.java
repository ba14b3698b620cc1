/*
 * Gives typed fields for the opts_item_select layout, exposing a Material TextInputLayout and an
 * AppCompatAutoCompleteTextView. inflate creates the layout and passes its root to bind. bind
 * checks cl_opt_spiner and then opt_val_spinner, and throws naming whichever is missing first;
 * otherwise it wraps both with the root cast to ConstraintLayout.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputLayout;

public final class OptsItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout clOptSpiner;

  @NonNull
  public final AppCompatAutoCompleteTextView optValSpinner;

  private OptsItemSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout clOptSpiner, @NonNull AppCompatAutoCompleteTextView optValSpinner) {
    this.rootView = rootView;
    this.clOptSpiner = clOptSpiner;
    this.optValSpinner = optValSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptsItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptsItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.opts_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptsItemSelectBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // cl_opt_spiner is checked first, so if both views are absent, the message names
      // cl_opt_spiner only.
      id = R.id.cl_opt_spiner;
      TextInputLayout clOptSpiner = ViewBindings.findChildViewById(rootView, id);
      if (clOptSpiner == null) {
        break missingId;
      }

      id = R.id.opt_val_spinner;
      // If the view under this id is not an AppCompatAutoCompleteTextView, this assignment throws
      // ClassCastException rather than reporting a missing view.
      AppCompatAutoCompleteTextView optValSpinner = ViewBindings.findChildViewById(rootView, id);
      if (optValSpinner == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a ConstraintLayout for this
      // cast.
      return new OptsItemSelectBinding((ConstraintLayout) rootView, clOptSpiner, optValSpinner);
    }
    // id holds the lookup that broke out of the block, and its full resource name is put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
