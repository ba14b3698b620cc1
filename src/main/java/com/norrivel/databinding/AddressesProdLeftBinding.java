/*
 * Wraps the addresses_prod_left layout, keeping references to its ConstraintLayout root, two
 * divider Views and six TextViews. Both inflate overloads build the view tree and then call bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up each child once, checks
 * that it is present, and hands them all to the private constructor. As a result, every public
 * field is non-null once an instance exists, and the final fields are set only there.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class AddressesProdLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView rack;

  @NonNull
  public final TextView rackText;

  @NonNull
  public final TextView section;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView shelf;

  @NonNull
  public final TextView shelfText;

  @NonNull
  public final ConstraintLayout valAdresses;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private AddressesProdLeftBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull TextView rack, @NonNull TextView rackText,
      @NonNull TextView section, @NonNull TextView sectionText, @NonNull TextView shelf,
      @NonNull TextView shelfText, @NonNull ConstraintLayout valAdresses) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.rack = rack;
    this.rackText = rackText;
    this.section = section;
    this.sectionText = sectionText;
    this.shelf = shelf;
    this.shelfText = shelfText;
    this.valAdresses = valAdresses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressesProdLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes against a
    // container, so the returned root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressesProdLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach set to true returns the
    // parent instead of the new root, and bind needs the root. The parent is still passed so the
    // root gets layout params suited to it.
    View root = inflater.inflate(R.layout.addresses_prod_left, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressesProdLeftBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.rack;
      TextView rack = ViewBindings.findChildViewById(rootView, id);
      if (rack == null) {
        break missingId;
      }

      id = R.id.rackText;
      TextView rackText = ViewBindings.findChildViewById(rootView, id);
      if (rackText == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.sectionText;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.shelf;
      TextView shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      id = R.id.shelfText;
      TextView shelfText = ViewBindings.findChildViewById(rootView, id);
      if (shelfText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error below.
      ConstraintLayout valAdresses = (ConstraintLayout) rootView;

      return new AddressesProdLeftBinding((ConstraintLayout) rootView, divider, divider2, rack,
          rackText, section, sectionText, shelf, shelfText, valAdresses);
    }
    // getResourceName gives the full name, such as "com.norrivel:id/rackText", which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if divider and divider2 are found but rack is not, id still holds R.id.rack and the
    // message ends with id/rack. Lookups run in the order written, so only the first absent view
    // is named, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
