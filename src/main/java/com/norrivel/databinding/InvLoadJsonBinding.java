/*
 * Gives typed access to the views of the inv_load_json layout, with the toolbar exposed as its own
 * ToolbarBinding. inflate inflates the layout and passes the root to bind. bind finds five views
 * in a fixed order, wraps the toolbar view with ToolbarBinding.bind, and builds the instance; the
 * first view not found ends the lookup with an exception naming its id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputLayout;

public final class InvLoadJsonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout clComment;

  @NonNull
  public final TextInputLayout clNumber;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final Button openFile;

  /**
   * A nested binding rather than a View, so the toolbar's own children are reached through its
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private InvLoadJsonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout clComment, @NonNull TextInputLayout clNumber,
      @NonNull CoordinatorLayout msgLayout, @NonNull Button openFile,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clNumber = clNumber;
    this.msgLayout = msgLayout;
    this.openFile = openFile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvLoadJsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvLoadJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root for bind; attaching is done below.
    View root = inflater.inflate(R.layout.inv_load_json, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvLoadJsonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_comment;
      TextInputLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_number;
      TextInputLayout clNumber = ViewBindings.findChildViewById(rootView, id);
      if (clNumber == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.openFile;
      Button openFile = ViewBindings.findChildViewById(rootView, id);
      if (openFile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, since only ToolbarBinding.bind needs its concrete type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null; an exception thrown inside it
      // leaves this method before any InvLoadJsonBinding is built.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new InvLoadJsonBinding((ConstraintLayout) rootView, clComment, clNumber, msgLayout,
          openFile, binding_toolbar);
    }
    // Example: if clComment and clNumber are found but msgLayout is not, id holds R.id.msgLayout
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
