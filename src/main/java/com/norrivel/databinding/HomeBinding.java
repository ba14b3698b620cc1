/*
 * Exposes the views of the R.layout.home hierarchy as typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate methods or pass
 * an existing root to bind. Both paths end in bind, which finds each required child by ID and
 * throws a NullPointerException naming the first ID it cannot find. The private constructor only
 * stores what bind found, so a built instance holds non-null references, all from one hierarchy.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class HomeBinding implements ViewBinding {
  /**
   * Holds the same object as homeFragment, because bind passes the root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailContact;

  @NonNull
  public final ConstraintLayout homeBlock;

  @NonNull
  public final ConstraintLayout homeFragment;

  @NonNull
  public final ImageView imageView3;

  /**
   * The view under R.id.listDasboar must be a ListView, because bind assigns the lookup result to
   * this type and a view of another type throws ClassCastException there.
   */
  @NonNull
  public final ListView listDasboar;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView siteContact;

  @NonNull
  public final TextView textHome;

  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emailContact,
      @NonNull ConstraintLayout homeBlock, @NonNull ConstraintLayout homeFragment,
      @NonNull ImageView imageView3, @NonNull ListView listDasboar,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView siteContact,
      @NonNull TextView textHome) {
    this.rootView = rootView;
    this.emailContact = emailContact;
    this.homeBlock = homeBlock;
    this.homeFragment = homeFragment;
    this.imageView3 = imageView3;
    this.listDasboar = listDasboar;
    this.msgLayout = msgLayout;
    this.siteContact = siteContact;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so the parent still supplies layout
    // params while attaching depends on the flag; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID being
    // searched for, so the code after the block can name the missing view. Lookups run in the
    // order below, and only the first missing one is reported.
    missingId: {
      id = R.id.emailContact;
      TextView emailContact = ViewBindings.findChildViewById(rootView, id);
      if (emailContact == null) {
        break missingId;
      }

      id = R.id.home_block;
      ConstraintLayout homeBlock = ViewBindings.findChildViewById(rootView, id);
      if (homeBlock == null) {
        break missingId;
      }

      // The root itself is used here instead of being searched for, since
      // ViewBindings.findChildViewById searches only the root's children; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout homeFragment = (ConstraintLayout) rootView;

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.listDasboar;
      ListView listDasboar = ViewBindings.findChildViewById(rootView, id);
      if (listDasboar == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.siteContact;
      TextView siteContact = ViewBindings.findChildViewById(rootView, id);
      if (siteContact == null) {
        break missingId;
      }

      id = R.id.textHome;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new HomeBinding((ConstraintLayout) rootView, emailContact, homeBlock, homeFragment,
          imageView3, listDasboar, msgLayout, siteContact, textHome);
    }
    // Turns the numeric ID into its full resource name for the message. The String can share the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
