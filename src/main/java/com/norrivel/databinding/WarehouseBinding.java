/*
 * Gives typed access to the views of the warehouse layout: a RelativeLayout root holding a button
 * block, delete and save buttons, two TextInputLayouts with their TextInputEditTexts, and an
 * included toolbar. Both inflate overloads build the layout from R.layout.warehouse and hand its
 * root to bind. bind looks up every child by id and wraps them all in one instance. A lookup that
 * fails stops bind with a NullPointerException naming that id, so the layout and this class must
 * keep the same ids.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class WarehouseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blockButtons;

  @NonNull
  public final Button butDel;

  @NonNull
  public final Button butSave;

  @NonNull
  public final TextInputLayout clCode;

  @NonNull
  public final TextInputLayout clName;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputEditText name;

  /**
   * Held as a nested binding built by ToolbarBinding.bind from the included view, not as a plain
   * View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private WarehouseBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blockButtons,
      @NonNull Button butDel, @NonNull Button butSave, @NonNull TextInputLayout clCode,
      @NonNull TextInputLayout clName, @NonNull TextInputEditText code,
      @NonNull TextInputEditText name, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.blockButtons = blockButtons;
    this.butDel = butDel;
    this.butSave = butSave;
    this.clCode = clCode;
    this.clName = clName;
    this.code = code;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build matching LayoutParams without
    // adding the view. Attaching is done just below, and a true flag with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarehouseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id it tried,
    // so the code after the block only runs on failure.
    missingId: {
      id = R.id.blockButtons;
      ConstraintLayout blockButtons = ViewBindings.findChildViewById(rootView, id);
      if (blockButtons == null) {
        break missingId;
      }

      id = R.id.butDel;
      Button butDel = ViewBindings.findChildViewById(rootView, id);
      if (butDel == null) {
        break missingId;
      }

      id = R.id.butSave;
      Button butSave = ViewBindings.findChildViewById(rootView, id);
      if (butSave == null) {
        break missingId;
      }

      id = R.id.clCode;
      TextInputLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.clName;
      TextInputLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new WarehouseBinding((RelativeLayout) rootView, blockButtons, butDel, butSave, clCode,
          clName, code, name, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
