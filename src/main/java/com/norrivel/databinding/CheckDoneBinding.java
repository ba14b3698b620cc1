/*
 * Holds the two children of the check_done layout, a ListView and a TextView under a
 * ConstraintLayout root. inflate builds the tree, and bind resolves both by id, listChecks first.
 * bind either returns a binding or throws a NullPointerException naming the first missing id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class CheckDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listChecks;

  @NonNull
  public final TextView noDocument;

  /**
   * Private, and bind is the only caller, so listChecks and noDocument are never null in an
   * instance.
   */
  private CheckDoneBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listChecks,
      @NonNull TextView noDocument) {
    this.rootView = rootView;
    this.listChecks = listChecks;
    this.noDocument = noDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachment happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.check_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckDoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.listChecks;
      ListView listChecks = ViewBindings.findChildViewById(rootView, id);
      if (listChecks == null) {
        break missingId;
      }

      id = R.id.noDocument;
      TextView noDocument = ViewBindings.findChildViewById(rootView, id);
      if (noDocument == null) {
        break missingId;
      }

      // The root cast assumes check_done's top element is a ConstraintLayout; otherwise it throws
      // ClassCastException, not the missing-view error.
      return new CheckDoneBinding((ConstraintLayout) rootView, listChecks, noDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
