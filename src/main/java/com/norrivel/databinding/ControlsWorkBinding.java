/*
 * Binds the controls_work layout: a ConstraintLayout root holding listControlOrds and noDocument.
 * inflate builds the tree and passes its root to bind, which finds both children by ID and either
 * throws NullPointerException naming the first one absent or builds the binding.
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

public final class ControlsWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listControlOrds;

  @NonNull
  public final TextView noDocument;

  private ControlsWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listControlOrds, @NonNull TextView noDocument) {
    this.rootView = rootView;
    this.listControlOrds = listControlOrds;
    this.noDocument = noDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's own root is returned; the parent, if
    // given, only supplies layout params until addView attaches it below.
    View root = inflater.inflate(R.layout.controls_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsWorkBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID, so the throw
    // after it names it; if listControlOrds is absent, noDocument is never looked up.
    missingId: {
      id = R.id.listControlOrds;
      ListView listControlOrds = ViewBindings.findChildViewById(rootView, id);
      if (listControlOrds == null) {
        break missingId;
      }

      id = R.id.noDocument;
      TextView noDocument = ViewBindings.findChildViewById(rootView, id);
      if (noDocument == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, else ClassCastException.
      return new ControlsWorkBinding((ConstraintLayout) rootView, listControlOrds, noDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
