/*
 * Binds the ords_work layout, exposing a ListView and a noDocument TextView found by ID under a
 * ConstraintLayout root. Both inflate overloads route through bind. A layout lacking either view
 * therefore fails at creation with a NullPointerException naming that ID.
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

public final class OrdsWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listOrds;

  @NonNull
  public final TextView noDocument;

  private OrdsWorkBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listOrds,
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
  public static OrdsWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ords_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdsWorkBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // listOrds is checked first, so if both views are absent, only listOrds is named in the
      // error.
      id = R.id.listOrds;
      ListView listOrds = ViewBindings.findChildViewById(rootView, id);
      if (listOrds == null) {
        break missingId;
      }

      id = R.id.noDocument;
      TextView noDocument = ViewBindings.findChildViewById(rootView, id);
      if (noDocument == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new OrdsWorkBinding((ConstraintLayout) rootView, listOrds, noDocument);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
