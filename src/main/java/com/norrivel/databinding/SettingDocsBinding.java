/*
 * Binds the views of the setting_docs layout to typed fields, so calling code can reach them
 * without doing its own lookups. A caller can inflate the layout through either inflate method,
 * both of which end in bind. A caller can also pass an already inflated root straight to bind.
 * bind looks up the eleven expected children by id in a fixed order and builds the binding only
 * when all of them are found; the first one missing ends the search with an exception that names
 * it. The root must itself be a ConstraintLayout, and getRoot returns it.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class SettingDocsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view object given to bind,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionsDoc;

  @NonNull
  public final CheckBox addDocs;

  @NonNull
  public final CheckBox addProdInDocFromDictionary;

  @NonNull
  public final CheckBox autoUpdate;

  @NonNull
  public final CheckBox delDocs;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final CheckBox viewCount;

  @NonNull
  public final CheckBox viewCountDoc;

  @NonNull
  public final CheckBox viewSum;

  @NonNull
  public final TextView viewTotal;

  @NonNull
  public final CheckBox viewWeight;

  /**
   * Private, so instances come only from bind, which passes a view only after its lookup returned
   * non-null.
   */
  private SettingDocsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionsDoc,
      @NonNull CheckBox addDocs, @NonNull CheckBox addProdInDocFromDictionary,
      @NonNull CheckBox autoUpdate, @NonNull CheckBox delDocs,
      @NonNull CoordinatorLayout msgLayout, @NonNull CheckBox viewCount,
      @NonNull CheckBox viewCountDoc, @NonNull CheckBox viewSum, @NonNull TextView viewTotal,
      @NonNull CheckBox viewWeight) {
    this.rootView = rootView;
    this.actionsDoc = actionsDoc;
    this.addDocs = addDocs;
    this.addProdInDocFromDictionary = addProdInDocFromDictionary;
    this.autoUpdate = autoUpdate;
    this.delDocs = delDocs;
    this.msgLayout = msgLayout;
    this.viewCount = viewCount;
    this.viewCountDoc = viewCountDoc;
    this.viewSum = viewSum;
    this.viewTotal = viewTotal;
    this.viewWeight = viewWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks for it, because inflating with
    // attach true would return the parent instead of the layout root; the parent here only
    // supplies layout params, and attaching is done separately below so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.setting_docs, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDocsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.actionsDoc;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view carries the id.
      TextView actionsDoc = ViewBindings.findChildViewById(rootView, id);
      if (actionsDoc == null) {
        break missingId;
      }

      id = R.id.addDocs;
      CheckBox addDocs = ViewBindings.findChildViewById(rootView, id);
      if (addDocs == null) {
        break missingId;
      }

      id = R.id.addProdInDocFromDictionary;
      CheckBox addProdInDocFromDictionary = ViewBindings.findChildViewById(rootView, id);
      if (addProdInDocFromDictionary == null) {
        break missingId;
      }

      id = R.id.autoUpdate;
      CheckBox autoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdate == null) {
        break missingId;
      }

      id = R.id.delDocs;
      CheckBox delDocs = ViewBindings.findChildViewById(rootView, id);
      if (delDocs == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.viewCount;
      CheckBox viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewCountDoc;
      CheckBox viewCountDoc = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDoc == null) {
        break missingId;
      }

      id = R.id.viewSum;
      CheckBox viewSum = ViewBindings.findChildViewById(rootView, id);
      if (viewSum == null) {
        break missingId;
      }

      id = R.id.viewTotal;
      TextView viewTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewTotal == null) {
        break missingId;
      }

      id = R.id.viewWeight;
      CheckBox viewWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, if the layout's
      // root is not a ConstraintLayout.
      return new SettingDocsBinding((ConstraintLayout) rootView, actionsDoc, addDocs,
          addProdInDocFromDictionary, autoUpdate, delDocs, msgLayout, viewCount, viewCountDoc,
          viewSum, viewTotal, viewWeight);
    }
    // Reached only after a break; getResourceName turns the numeric id back into its name, e.g.
    // when delDocs is absent, id holds R.id.delDocs and the message ends in id/delDocs.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception at bind time, rather than as a null field
    // discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
