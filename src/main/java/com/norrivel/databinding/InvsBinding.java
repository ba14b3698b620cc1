/*
 * Binds the invs layout, a RelativeLayout screen with a search bar, tabs, a document area and two
 * included sub-layouts. bind looks up each required view by id. For the two included blocks, it
 * hands the found view to another binding's bind, so the nested bindings are built inside this
 * one. The root view is exposed twice, through getRoot and through the ordsLayout field.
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

public final class InvsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blSearch;

  @NonNull
  public final ImageView clouseSearch;

  @NonNull
  public final ConstraintLayout docsBlock;

  /**
   * This is a binding for the included header layout, not a view; it wraps the view found under
   * R.id.edit_block.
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
   * This is a binding for the included load_data layout; load.getRoot() is the view found under
   * R.id.load.
   */
  @NonNull
  public final LoadDataBinding load;

  @NonNull
  public final CoordinatorLayout msgLayout;

  /**
   * This is the same object as getRoot(), the root itself rather than a child.
   */
  @NonNull
  public final RelativeLayout ordsLayout;

  @NonNull
  public final TabLayout tabs;

  private InvsBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout blSearch,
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
  public static InvsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root. addView then
    // attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.invs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first absent view in the order
    // checked below.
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
      // Found as a plain View and passed whole to HeaderEditBinding.bind, which builds the nested
      // binding from it.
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
      // LoadDataBinding.bind casts this view to ConstraintLayout and requires four children below
      // it. If one is missing, it throws its own NullPointerException, which leaves this method
      // directly and skips the missingId handling here, so the message names the nested id.
      LoadDataBinding binding_load = LoadDataBinding.bind(load);

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // ordsLayout is the root itself, so there is no lookup and no null check. id keeps the
      // msgLayout value, and the tabs step overwrites it next.
      RelativeLayout ordsLayout = (RelativeLayout) rootView;

      // If tabs is absent, id is R.id.tabs, and the message below ends with the entry name tabs.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root was already cast for ordsLayout above, so a wrong root type fails there with
      // ClassCastException before tabs is checked.
      return new InvsBinding((RelativeLayout) rootView, blSearch, clouseSearch, docsBlock,
          binding_editBlock, editGroupe, imgSearch, inputSearch, binding_load, msgLayout,
          ordsLayout, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
