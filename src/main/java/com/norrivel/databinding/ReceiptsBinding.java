/*
 * Holds typed references to the views of the receipts layout. inflate builds the layout and passes
 * its root to bind. bind finds each required child by ID, wraps the included edit_block and load
 * sub-layouts in HeaderEditBinding and LoadDataBinding, and hands all of it to the private
 * constructor. The first absent ID ends bind with a NullPointerException that names it. The root
 * must be a RelativeLayout and is stored both as rootView and as ordsLayout.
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

public final class ReceiptsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blSearch;

  @NonNull
  public final ImageView clouseSearch;

  @NonNull
  public final ConstraintLayout docsBlock;

  /**
   * Holds the binding object built from the edit_block view, not the view itself; load follows the
   * same pattern with LoadDataBinding.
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
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout ordsLayout;

  /**
   * TabLayout comes from the Material Components library, not the platform, so that library must
   * be available for this binding to load.
   */
  @NonNull
  public final TabLayout tabs;

  private ReceiptsBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blSearch,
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
  public static ReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for the root's layout params during inflation. addView performs the
   * attachment, so attachToParent true needs a non-null parent or it throws NullPointerException.
   */
  @NonNull
  public static ReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout holding every listed ID. Example: if blSearch
   * is found but clouseSearch is absent, id holds R.id.clouseSearch after the break, and the
   * message names clouseSearch.
   */
  @NonNull
  public static ReceiptsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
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

      // The null check comes before HeaderEditBinding.bind, so a missing include is reported under
      // edit_block instead of reaching the nested bind.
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

      // This cast sits between the msgLayout and tabs lookups, so a wrong root type throws
      // ClassCastException only after nine lookups have passed, and id is left untouched.
      RelativeLayout ordsLayout = (RelativeLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ReceiptsBinding((RelativeLayout) rootView, blSearch, clouseSearch, docsBlock,
          binding_editBlock, editGroupe, imgSearch, inputSearch, binding_load, msgLayout,
          ordsLayout, tabs);
    }
    // Reached only through a break; getResourceName turns the numeric ID of the first missing view
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
