/*
 * Binds the trips_work layout, whose ConstraintLayout root contains a RecyclerView and a TextView,
 * into a holder with one final field for each. inflate builds the tree and bind resolves both
 * children, throwing when either id is absent.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class TripsWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listOrds;

  @NonNull
  public final TextView noDocument;

  private TripsWorkBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listOrds,
      @NonNull TextView noDocument) {
    this.rootView = rootView;
    this.listOrds = listOrds;
    this.noDocument = noDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built; attaching is done separately below.
    View root = inflater.inflate(R.layout.trips_work, parent, false);
    // When attachToParent is true, parent must be non-null, since the view is added by hand after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * listOrds is checked before noDocument, so if both are missing the message names listOrds. The
   * root must be a ConstraintLayout, or the cast at the end throws.
   */
  @NonNull
  public static TripsWorkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.listOrds;
      RecyclerView listOrds = ViewBindings.findChildViewById(rootView, id);
      if (listOrds == null) {
        break missingId;
      }

      id = R.id.noDocument;
      TextView noDocument = ViewBindings.findChildViewById(rootView, id);
      if (noDocument == null) {
        break missingId;
      }

      return new TripsWorkBinding((ConstraintLayout) rootView, listOrds, noDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
