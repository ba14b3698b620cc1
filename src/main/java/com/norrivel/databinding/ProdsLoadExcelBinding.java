/*
 * Binds the prods_load_excel layout, whose ConstraintLayout root holds a TextView, a
 * CoordinatorLayout and a Button. Both inflate methods build the tree and call bind, and bind
 * fills the three fields only when every view is present.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProdsLoadExcelBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView invTemplate;

  @NonNull public final CoordinatorLayout msgLayout;

  @NonNull public final Button openFile;

  private ProdsLoadExcelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView invTemplate,
      @NonNull CoordinatorLayout msgLayout, @NonNull Button openFile) {
    this.rootView = rootView;
    this.invTemplate = invTemplate;
    this.msgLayout = msgLayout;
    this.openFile = openFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdsLoadExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdsLoadExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens afterwards
    // by hand, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.prods_load_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdsLoadExcelBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order inv_template, msgLayout, openFile. Because id is overwritten
    // before each search, the exception names the first one that is missing, and later ones go
    // unchecked.
    missingId: {
      id = R.id.inv_template;
      TextView invTemplate = ViewBindings.findChildViewById(rootView, id);
      if (invTemplate == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ProdsLoadExcelBinding((ConstraintLayout) rootView, invTemplate, msgLayout,
          openFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
