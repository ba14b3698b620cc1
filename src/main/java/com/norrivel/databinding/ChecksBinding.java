/*
 * Binds the checks layout to typed fields. The RelativeLayout has a search bar, tabs, a documents
 * block, a message CoordinatorLayout and two included sub-layouts. inflate produces the tree and
 * calls bind, which looks up each child in order. For each include, bind finds the include's root
 * view and passes it to HeaderEditBinding.bind or LoadDataBinding.bind, and stores the nested
 * binding instead of the raw view. The first absent id stops the lookups and raises an exception
 * naming it.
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

public final class ChecksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blSearch;

  @NonNull
  public final ImageView clouseSearch;

  @NonNull
  public final ConstraintLayout docsBlock;

  /**
   * A nested binding for the included edit_block view, not a plain View; its own fields reach into
   * that sub-layout.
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
   * Nested binding built by LoadDataBinding.bind over the included load view.
   */
  @NonNull
  public final LoadDataBinding load;

  @NonNull
  public final CoordinatorLayout msgLayout;

  /**
   * Same object as rootView; bind assigns the root to it directly instead of searching for it.
   */
  @NonNull
  public final RelativeLayout ordsLayout;

  @NonNull
  public final TabLayout tabs;

  private ChecksBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blSearch,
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
  public static ChecksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params; attaching happens just below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.checks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecksBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block covers all lookups, so any null result jumps straight to the exception
    // with id still set to the failing lookup.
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

      // The include is first fetched as a plain View, so a missing include breaks with edit_block
      // as the reported id. Only a found view reaches HeaderEditBinding.bind.
      id = R.id.edit_block;
      View editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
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

      // Same two-step pattern as edit_block: check that the include's root exists, then hand it to
      // LoadDataBinding.bind.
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

      // The root carries this field's id, and findChildViewById looks only below the root, so the
      // root is used by a cast rather than a lookup.
      RelativeLayout ordsLayout = (RelativeLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ChecksBinding((RelativeLayout) rootView, blSearch, clouseSearch, docsBlock,
          binding_editBlock, editGroupe, imgSearch, inputSearch, binding_load, msgLayout,
          ordsLayout, tabs);
    }
    // For example, if tabs, the last lookup, is absent, id is R.id.tabs here and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
