/*
 * Gives typed access to the three required views of the ords_load_excel layout: a message
 * CoordinatorLayout, the openFile button and the ord_template text. inflate creates the layout and
 * passes it to bind. bind looks up each view by ID under a ConstraintLayout root and builds the
 * instance only when all three are found. Otherwise it throws NullPointerException naming the
 * first absent ID.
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

public final class OrdsLoadExcelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final Button openFile;

  @NonNull
  public final TextView ordTemplate;

  private OrdsLoadExcelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout msgLayout, @NonNull Button openFile,
      @NonNull TextView ordTemplate) {
    this.rootView = rootView;
    this.msgLayout = msgLayout;
    this.openFile = openFile;
    this.ordTemplate = ordTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdsLoadExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdsLoadExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ords_load_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdsLoadExcelBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.ord_template;
      TextView ordTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ordTemplate == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new OrdsLoadExcelBinding((ConstraintLayout) rootView, msgLayout, openFile,
          ordTemplate);
    }
    // If ord_template is the one absent, id still holds R.id.ord_template and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
