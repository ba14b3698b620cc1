/*
 * Binds the tape layout to typed fields: a RelativeLayout with height and width text inputs, each
 * inside a TextInputLayout, and a block holding save and delete buttons. inflate builds the tree
 * and hands it to bind. bind resolves all seven children by id before building the instance, or
 * throws a NullPointerException that names the first absent one.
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

public final class TapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blockButtons;

  @NonNull
  public final Button butDel;

  @NonNull
  public final Button butSave;

  @NonNull
  public final TextInputLayout clHeight;

  @NonNull
  public final TextInputLayout clWidth;

  @NonNull
  public final TextInputEditText height;

  @NonNull
  public final TextInputEditText width;

  private TapeBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blockButtons,
      @NonNull Button butDel, @NonNull Button butSave, @NonNull TextInputLayout clHeight,
      @NonNull TextInputLayout clWidth, @NonNull TextInputEditText height,
      @NonNull TextInputEditText width) {
    this.rootView = rootView;
    this.blockButtons = blockButtons;
    this.butDel = butDel;
    this.butSave = butSave;
    this.clHeight = clHeight;
    this.clWidth = clWidth;
    this.height = height;
    this.width = width;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching the view itself; parent only provides layout params
    // here, and it must be non-null if attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.tape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw below can name whichever id was being searched when a
    // lookup came back null.
    int id;
    // Each null result breaks out of this block, so the return is reached only when all seven
    // views exist. Each result is assigned to its declared field type, so a view with the right id
    // but an unrelated class fails with a ClassCastException rather than a missing-view error.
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

      id = R.id.clHeight;
      TextInputLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      id = R.id.clWidth;
      TextInputLayout clWidth = ViewBindings.findChildViewById(rootView, id);
      if (clWidth == null) {
        break missingId;
      }

      id = R.id.height;
      TextInputEditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.width;
      TextInputEditText width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, matching the type getRoot returns.
      return new TapeBinding((RelativeLayout) rootView, blockButtons, butDel, butSave, clHeight,
          clWidth, height, width);
    }
    // Example: if clWidth were missing, the first four lookups succeed, id stays at R.id.clWidth,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
