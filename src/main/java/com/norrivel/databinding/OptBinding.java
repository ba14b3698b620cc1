/*
 * Gives typed fields for the opt layout, and one of those fields is itself a binding. The view
 * found as header_peods is passed to HeaderOptBinding.bind, so its inner views are reached through
 * headerPeods. inflate creates the layout and passes the root to bind. bind checks eight children
 * in a fixed order and throws, naming the first missing id; otherwise it builds the binding with
 * the root cast to ConstraintLayout.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class OptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Holds a nested binding built from the header_peods view, not the view itself.
   */
  @NonNull
  public final HeaderOptBinding headerPeods;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final RecyclerView listUnits;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView noOptValues;

  private OptBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull LinearLayout buttons, @NonNull HeaderOptBinding headerPeods,
      @NonNull ImageView imgSearch, @NonNull EditText inputSearch,
      @NonNull RecyclerView listUnits, @NonNull CoordinatorLayout msgLayout,
      @NonNull TextView noOptValues) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.buttons = buttons;
    this.headerPeods = headerPeods;
    this.imgSearch = imgSearch;
    this.inputSearch = inputSearch;
    this.listUnits = listUnits;
    this.msgLayout = msgLayout;
    this.noOptValues = noOptValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.opt, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Children are checked in this order, and the first null breaks out with id naming it.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.header_peods;
      // The header view is looked up as a plain View, because this code checks only that it is
      // present and hands typing to the nested binding.
      View headerPeods = ViewBindings.findChildViewById(rootView, id);
      if (headerPeods == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives a real view. It
      // also runs before the remaining lookups, so its work is done even when a later id is
      // missing and the whole binding is discarded.
      HeaderOptBinding binding_headerPeods = HeaderOptBinding.bind(headerPeods);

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

      id = R.id.listUnits;
      RecyclerView listUnits = ViewBindings.findChildViewById(rootView, id);
      if (listUnits == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.no_opt_values;
      TextView noOptValues = ViewBindings.findChildViewById(rootView, id);
      if (noOptValues == null) {
        break missingId;
      }

      // Passes binding_headerPeods, not the raw header view, to match the headerPeods field type.
      // The root cast requires a ConstraintLayout.
      return new OptBinding((ConstraintLayout) rootView, btnAdd, buttons, binding_headerPeods,
          imgSearch, inputSearch, listUnits, msgLayout, noOptValues);
    }
    // id holds the failed lookup, for example R.id.listUnits if only that view is absent, and its
    // full resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
