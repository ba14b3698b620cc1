/*
 * Binds the load_data layout, a ConstraintLayout with a close icon, a message text, a progress bar
 * and a percentage text. It is used on its own through inflate, or nested, as InvsBinding does
 * when it passes an included view to bind. bind resolves the four children below the root and
 * throws when any one is absent.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class LoadDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child: bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout blockLoad;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView msgBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPercent;

  private LoadDataBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout blockLoad,
      @NonNull ImageView closeDialog, @NonNull TextView msgBar, @NonNull ProgressBar progressBar,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.blockLoad = blockLoad;
    this.closeDialog = closeDialog;
    this.msgBar = msgBar;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate keeps the returned view as this layout's root. addView then attaches
    // it if asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.load_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any missing-view check. id is not set here because this step
      // cannot break out.
      ConstraintLayout blockLoad = (ConstraintLayout) rootView;

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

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

      return new LoadDataBinding((ConstraintLayout) rootView, blockLoad, closeDialog, msgBar,
          progressBar, progressPercent);
    }
    // When this binding is nested, the exception leaves the outer bind too, so the message names
    // this layout's child; for example, a missing progress bar gives a name ending in
    // id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
