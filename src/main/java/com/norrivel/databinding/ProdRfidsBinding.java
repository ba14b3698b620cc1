/*
 * Binds the prod_rfids layout: a RelativeLayout root, a nested HeaderRfidsBinding built from the
 * view with id header, a RecyclerView, a CoordinatorLayout and two TextViews. The inflate
 * overloads end in bind. bind checks ids in order, builds the header binding as soon as its view
 * is found, and throws for the first missing id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProdRfidsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderRfidsBinding header;

  @NonNull
  public final RecyclerView listBarcodes;

  @NonNull
  public final CoordinatorLayout msgLayout;

  /**
   * Looked up with R.id.no_custom_fields, the same id ProdCustomFieldsBinding uses for its field
   * of this name.
   */
  @NonNull
  public final TextView noCustomFields;

  @NonNull
  public final TextView titleRfids;

  private ProdRfidsBinding(@NonNull RelativeLayout rootView, @NonNull HeaderRfidsBinding header,
      @NonNull RecyclerView listBarcodes, @NonNull CoordinatorLayout msgLayout,
      @NonNull TextView noCustomFields, @NonNull TextView titleRfids) {
    this.rootView = rootView;
    this.header = header;
    this.listBarcodes = listBarcodes;
    this.msgLayout = msgLayout;
    this.noCustomFields = noCustomFields;
    this.titleRfids = titleRfids;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdRfidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdRfidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false; addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prod_rfids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdRfidsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // header is checked first, so a missing header is reported before any other id, and its
      // nested bind runs before listBarcodes is searched.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderRfidsBinding binding_header = HeaderRfidsBinding.bind(header);

      id = R.id.listBarcodes;
      RecyclerView listBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (listBarcodes == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.no_custom_fields;
      TextView noCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (noCustomFields == null) {
        break missingId;
      }

      id = R.id.titleRfids;
      TextView titleRfids = ViewBindings.findChildViewById(rootView, id);
      if (titleRfids == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws ClassCastException instead of
      // the missing-id error.
      return new ProdRfidsBinding((RelativeLayout) rootView, binding_header, listBarcodes, msgLayout,
          noCustomFields, titleRfids);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
