/*
 * Wraps the inv_work layout, a ConstraintLayout holding a ListView and a TextView, and exposes
 * both as typed fields. Each inflate overload passes the inflated root to bind, which resolves the
 * two children by id or throws.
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

public final class InvWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listInvs;

  @NonNull
  public final TextView noDocument;

  private InvWorkBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listInvs,
      @NonNull TextView noDocument) {
    this.rootView = rootView;
    this.listInvs = listInvs;
    this.noDocument = noDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's own root, which bind expects.
    // Attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.inv_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvWorkBinding bind(@NonNull View rootView) {
    int id;
    // If listInvs is absent, the block exits with id still set to R.id.listInvs, and noDocument is
    // never looked up.
    missingId: {
      id = R.id.listInvs;
      ListView listInvs = ViewBindings.findChildViewById(rootView, id);
      if (listInvs == null) {
        break missingId;
      }

      id = R.id.noDocument;
      TextView noDocument = ViewBindings.findChildViewById(rootView, id);
      if (noDocument == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new InvWorkBinding((ConstraintLayout) rootView, listInvs, noDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
