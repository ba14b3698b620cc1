/*
 * Holds typed references to the views of the controls layout so callers can reach them without
 * their own lookups. Callers get an instance from inflate, which builds the view tree and passes
 * its root to bind, or by calling bind directly on an existing tree. bind looks up each required
 * child by ID in a fixed order and stops at the first one absent, throwing with that ID's resource
 * name. Two included sub-layouts are wrapped in their own bindings, and the root RelativeLayout
 * doubles as the ordsLayout field.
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

public final class ControlsBinding implements ViewBinding {
  /**
   * Root of the tree; bind stores the same object in ordsLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blSearch;

  @NonNull
  public final ImageView clouseSearch;

  @NonNull
  public final ConstraintLayout docsBlock;

  /**
   * A binding for the included header layout rather than a view; the views inside it are reached
   * through its own fields.
   */
  @NonNull
  public final HeaderEditBinding editBlock;

  @NonNull
  public final LinearLayout editGroupe;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final LoadDataBinding load;

  @NonNull
  public final CoordinatorLayout msgLayout;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout ordsLayout;

  @NonNull
  public final TabLayout tabs;

  private ControlsBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blSearch,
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

  @NonNull
  public static ControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, while a given parent
    // still supplies its layout params; attaching happens separately below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw after this block while id still holds the ID
    // being sought, so only the first missing view in this order is reported; e.g. if both
    // msgLayout and tabs are absent, the message names msgLayout.
    missingId: {
      id = R.id.blSearch;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches.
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
      // Runs only after the null check above, so the included root handed to bind is never null.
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
      LoadDataBinding binding_load = LoadDataBinding.bind(load);

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // No lookup: the root itself is taken as ordsLayout, and a root that is not a RelativeLayout
      // fails this cast with ClassCastException before tabs is checked.
      RelativeLayout ordsLayout = (RelativeLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only once every lookup above succeeded, so no null is passed.
      return new ControlsBinding((RelativeLayout) rootView, blSearch, clouseSearch, docsBlock,
          binding_editBlock, editGroupe, imgSearch, inputSearch, binding_load, msgLayout,
          ordsLayout, tabs);
    }
    // Converts the numeric ID into its resource name, such as "com.norrivel:id/tabs", so the
    // exception names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
