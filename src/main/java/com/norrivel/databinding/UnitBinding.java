/*
 * Wraps the unit layout: a ConstraintLayout holding two buttons, a close image, a title, and two
 * TextInputLayouts with two TextInputEditText fields. inflate builds the tree, and bind resolves
 * nine children by id into a holder whose fields are all final. contentDialog is not a separate
 * child: bind fills it with the root, so it and getRoot() return the same object.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  /**
   * clCode and clName are looked up on their own from the root. bind does not check that code and
   * name sit inside them.
   */
  @NonNull
  public final TextInputLayout clCode;

  @NonNull
  public final TextInputLayout clName;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Same object as rootView; bind assigns the root here without an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextView titleMsgDialog;

  /**
   * Private, so every instance comes from bind with all nine lookups already confirmed non-null.
   */
  private UnitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull TextInputLayout clCode, @NonNull TextInputLayout clName,
      @NonNull ImageView closeDialog, @NonNull TextInputEditText code,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout contentDialog,
      @NonNull TextInputEditText name, @NonNull TextView titleMsgDialog) {
    this.rootView = rootView;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.clCode = clCode;
    this.clName = clName;
    this.closeDialog = closeDialog;
    this.code = code;
    this.constraintLayout4 = constraintLayout4;
    this.contentDialog = contentDialog;
    this.name = name;
    this.titleMsgDialog = titleMsgDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, and the view is attached afterwards only if attachToParent is
   * set. In that case parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static UnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in order, and the first null aborts the rest. For example, a layout
   * lacking closeDialog fails before code, constraintLayout4, name and titleMsgDialog are
   * searched.
   */
  @NonNull
  public static UnitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnNoDialog;
      Button btnNoDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDialog == null) {
        break missingId;
      }

      id = R.id.btnOkDialog;
      Button btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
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

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so id is not updated. A root other than a
      // ConstraintLayout throws ClassCastException here, before name and titleMsgDialog are
      // checked.
      ConstraintLayout contentDialog = (ConstraintLayout) rootView;

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.titleMsgDialog;
      TextView titleMsgDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleMsgDialog == null) {
        break missingId;
      }

      return new UnitBinding((ConstraintLayout) rootView, btnNoDialog, btnOkDialog, clCode, clName,
          closeDialog, code, constraintLayout4, contentDialog, name, titleMsgDialog);
    }
    // id holds the id of the lookup that failed, turned into its package:type/entry resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
