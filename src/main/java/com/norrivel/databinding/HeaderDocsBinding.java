/*
 * Binds the header_docs layout. bind looks up each of its five views by id in a fixed order and
 * stops at the first one missing. It then throws a NullPointerException naming that id, so a
 * layout change surfaces at bind time rather than later. The inflate variants always inflate
 * without attaching and then call bind, attaching to the parent afterwards if asked. The screens
 * toggle the brand column, divider and custom-fields block through these fields.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

/**
 * Column header of a document's product list (header_docs). brand, divider8 and customFieldsBlock
 * start hidden; the screens show them by setting.
 */
public final class HeaderDocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Brand column header; the screens toggle its visibility by setting.
   */
  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countBase;

  /**
   * Container for the custom-field column headers; the screens toggle its visibility by setting.
   */
  @NonNull
  public final LinearLayout customFieldsBlock;

  /**
   * Typed as a plain View, so any view type in the layout satisfies it.
   */
  @NonNull
  public final View divider8;

  private HeaderDocsBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull TextView count, @NonNull TextView countBase, @NonNull LinearLayout customFieldsBlock,
      @NonNull View divider8) {
    this.rootView = rootView;
    this.brand = brand;
    this.count = count;
    this.countBase = countBase;
    this.customFieldsBlock = customFieldsBlock;
    this.divider8 = divider8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.header_docs, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDocsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Ids are checked in declaration order; if both brand and count are missing, only brand is
      // reported.
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countBase;
      TextView countBase = ViewBindings.findChildViewById(rootView, id);
      if (countBase == null) {
        break missingId;
      }

      id = R.id.customFieldsBlock;
      LinearLayout customFieldsBlock = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsBlock == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      // A null here means the id is absent from the layout, not that the view is hidden.
      if (divider8 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new HeaderDocsBinding((LinearLayout) rootView, brand, count, countBase,
          customFieldsBlock, divider8);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
