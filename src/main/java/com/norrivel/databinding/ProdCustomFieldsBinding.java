/*
 * Binds the prod_custom_fields layout: a RelativeLayout root, six required views beneath it and a
 * nested HeaderCustomFieldsBinding built from the view with id header. Instances come only from
 * bind, reached directly or through the inflate overloads. bind checks the ids in a fixed order
 * and throws for the first one it cannot find.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProdCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAddCustomField;

  /**
   * Nested binding produced by HeaderCustomFieldsBinding.bind from the view with id header, held
   * instead of the raw view.
   */
  @NonNull
  public final HeaderCustomFieldsBinding header;

  @NonNull
  public final RecyclerView listCustomField;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView noCustomFields;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleScanCamera;

  private ProdCustomFieldsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAddCustomField, @NonNull HeaderCustomFieldsBinding header,
      @NonNull RecyclerView listCustomField, @NonNull CoordinatorLayout msgLayout,
      @NonNull TextView noCustomFields, @NonNull TextView titleAddress,
      @NonNull TextView titleScanCamera) {
    this.rootView = rootView;
    this.btnAddCustomField = btnAddCustomField;
    this.header = header;
    this.listCustomField = listCustomField;
    this.msgLayout = msgLayout;
    this.noCustomFields = noCustomFields;
    this.titleAddress = titleAddress;
    this.titleScanCamera = titleScanCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false even when attaching is requested; the parent
    // only supplies layout parameters, addView does the attaching, and a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.prod_custom_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdCustomFieldsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddCustomField;
      ImageView btnAddCustomField = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomField == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is first found as a plain View, because its nested binding can only be built
      // once the view is known to exist.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so if it throws, later views
      // such as listCustomField are never searched.
      HeaderCustomFieldsBinding binding_header = HeaderCustomFieldsBinding.bind(header);

      id = R.id.listCustomField;
      RecyclerView listCustomField = ViewBindings.findChildViewById(rootView, id);
      if (listCustomField == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // The id resource is no_custom_fields while the field is noCustomFields; a missing view is
      // reported by the resource name.
      id = R.id.no_custom_fields;
      TextView noCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (noCustomFields == null) {
        break missingId;
      }

      id = R.id.titleAddress;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.titleScanCamera;
      TextView titleScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleScanCamera == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout gives a
      // ClassCastException here instead of the missing-id error.
      return new ProdCustomFieldsBinding((RelativeLayout) rootView, btnAddCustomField,
          binding_header, listCustomField, msgLayout, noCustomFields, titleAddress,
          titleScanCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
