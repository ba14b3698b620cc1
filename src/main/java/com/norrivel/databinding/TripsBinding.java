/*
 * Gives typed access to the views of the trips layout. inflate builds the tree from
 * R.layout.trips, and bind resolves the children into this immutable holder. Two children,
 * edit_block and load, are included layouts. bind finds their root views and delegates to
 * HeaderEditBinding.bind and LoadDataBinding.bind, so it exposes nested bindings instead of raw
 * views. The root RelativeLayout also appears as ordsLayout.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.tabs.TabLayout;

public final class TripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blSearch;

  @NonNull
  public final ImageView clouseSearch;

  @NonNull
  public final ConstraintLayout docsBlock;

  /**
   * A nested binding rather than a view; the children of the edit_block include are reached
   * through its fields.
   */
  @NonNull
  public final HeaderEditBinding editBlock;

  @NonNull
  public final LinearLayout editGroupe;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final EditText inputSearch;

  /**
   * Also a nested binding, built from the root view of the load include.
   */
  @NonNull
  public final LoadDataBinding load;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final RelativeLayout ordsLayout;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so only bind creates instances, after every lookup has returned non-null.
   */
  private TripsBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blSearch,
      @NonNull ImageView clouseSearch, @NonNull ConstraintLayout docsBlock,
      @NonNull HeaderEditBinding editBlock, @NonNull LinearLayout editGroupe,
      @NonNull ImageView imgSearch, @NonNull EditText inputSearch, @NonNull LoadDataBinding load,
      @NonNull CoordinatorLayout msgLayout, @NonNull RelativeLayout ordsLayout,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.blSearch = blSearch;
    this.clouseSearch = clouseSearch;
    this.docsBlock = docsBlock;
    this.editBlock = editBlock;
    this.editGroupe = editGroupe;
    this.imgSearch = imgSearch;
    this.inputSearch = inputSearch;
    this.load = load;
    this.msgLayout = msgLayout;
    this.ordsLayout = ordsLayout;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are generated for the root.
   */
  @NonNull
  public static TripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and attaching happens afterwards through
   * addView. That call needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static TripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the listed order, so the first absent id is the one reported and the later ones
   * are never searched.
   */
  @NonNull
  public static TripsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.blSearch;
      ConstraintLayout blSearch = ViewBindings.findChildViewById(rootView, id);
      if (blSearch == null) {
        break missingId;
      }

      id = R.id.clouseSearch;
      ImageView clouseSearch = ViewBindings.findChildViewById(rootView, id);
      if (clouseSearch == null) {
        break missingId;
      }

      id = R.id.docsBlock;
      ConstraintLayout docsBlock = ViewBindings.findChildViewById(rootView, id);
      if (docsBlock == null) {
        break missingId;
      }

      id = R.id.edit_block;
      View editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
      // The include is bound right after its root is found. Any exception from
      // HeaderEditBinding.bind propagates unchanged, before the later lookups in this layout run.
      HeaderEditBinding binding_editBlock = HeaderEditBinding.bind(editBlock);

      id = R.id.edit_groupe;
      LinearLayout editGroupe = ViewBindings.findChildViewById(rootView, id);
      if (editGroupe == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.load;
      View load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }
      // Same pattern as edit_block: the include root is found here, and LoadDataBinding.bind
      // resolves its children.
      LoadDataBinding binding_load = LoadDataBinding.bind(load);

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // ordsLayout is the root cast, not a lookup, so id is not changed. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout ordsLayout = (RelativeLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // All ten lookups passed, and the nested bindings, not the include views, are stored.
      return new TripsBinding((RelativeLayout) rootView, blSearch, clouseSearch, docsBlock,
          binding_editBlock, editGroupe, imgSearch, inputSearch, binding_load, msgLayout, ordsLayout, tabs);
    }
    // For example, a layout without tabs yields the resource name of R.id.tabs in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
