/*
 * Gives typed fields for the nav_header_main layout. inflate creates the layout and passes its
 * root to bind, which looks up five child views by id and throws, naming the first missing one.
 * One field, headerNavbar, is the root view itself rather than a child, so it and getRoot refer to
 * the same object.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerNavbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView langEn;

  @NonNull
  public final ImageView langUk;

  @NonNull
  public final ConstraintLayout langs;

  @NonNull
  public final TextView textView;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerNavbar, @NonNull ImageView imageView,
      @NonNull ImageView langEn, @NonNull ImageView langUk, @NonNull ConstraintLayout langs,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.headerNavbar = headerNavbar;
    this.imageView = imageView;
    this.langEn = langEn;
    this.langUk = langUk;
    this.langs = langs;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here; attachToRoot stays false.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // The root itself serves as headerNavbar, so it needs no lookup or null check. This cast
      // throws ClassCastException before any child is searched if the root is not a
      // ConstraintLayout.
      ConstraintLayout headerNavbar = (ConstraintLayout) rootView;

      // From here the children are checked in this order, and the first null breaks out with its
      // id still set.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lang_en;
      ImageView langEn = ViewBindings.findChildViewById(rootView, id);
      if (langEn == null) {
        break missingId;
      }

      id = R.id.lang_uk;
      ImageView langUk = ViewBindings.findChildViewById(rootView, id);
      if (langUk == null) {
        break missingId;
      }

      id = R.id.langs;
      ConstraintLayout langs = ViewBindings.findChildViewById(rootView, id);
      if (langs == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as headerNavbar, so both fields hold
      // the same view.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, headerNavbar, imageView, langEn,
          langUk, langs, textView);
    }
    // Here id holds the lookup that failed; for example, it is R.id.lang_uk when only that view is
    // absent, and that resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
