/*
 * Binds the dialog_load_data layout: a progress bar, two text views, and an included toolbar
 * exposed as its own ToolbarBinding. Both inflate overloads feed bind. bind finds each view in
 * order, wraps the toolbar view by passing it to ToolbarBinding.bind, and throws naming the first
 * missing ID.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class DialogLoadDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPercent;

  /**
   * A nested binding rather than a view; callers reach its views through this object, which is
   * built from the view with ID toolbar_not_back.
   */
  @NonNull
  public final ToolbarBinding toolbarNotBack;

  private DialogLoadDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msgBar,
      @NonNull ProgressBar progressBar, @NonNull TextView progressPercent,
      @NonNull ToolbarBinding toolbarNotBack) {
    this.rootView = rootView;
    this.msgBar = msgBar;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
    this.toolbarNotBack = toolbarNotBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller adds getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, then attached by hand
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_load_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.msgBar;
      TextView msgBar = ViewBindings.findChildViewById(rootView, id);
      if (msgBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressPercent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.toolbar_not_back;
      View toolbarNotBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotBack == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, and id is not changed for it, so this method's
      // missing-ID message can name only toolbar_not_back or an earlier view.
      ToolbarBinding binding_toolbarNotBack = ToolbarBinding.bind(toolbarNotBack);

      return new DialogLoadDataBinding((ConstraintLayout) rootView, msgBar, progressBar,
          progressPercent, binding_toolbarNotBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing progressPercent, id is R.id.progressPercent and the toolbar is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
