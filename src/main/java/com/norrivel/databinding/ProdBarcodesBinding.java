/*
 * Gives typed access to the prod_barcodes layout, a RelativeLayout containing a barcode list, an
 * add button, an empty-list label, titles, a message container and an included header. bind looks
 * up each child id in turn. The header is handled differently: its view is found here and then
 * passed to HeaderProdBinding.bind, and the resulting nested binding is stored. A missing id
 * throws a NullPointerException naming that id, and only bind can create an instance.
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

public final class ProdBarcodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAddBarcode;

  /**
   * Holds a HeaderProdBinding rather than a View. The header's own child views are reached through
   * this nested binding, and its root is the view found under R.id.header.
   */
  @NonNull
  public final HeaderProdBinding header;

  @NonNull
  public final RecyclerView listProdBarcodes;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView noBarcodes;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleScanCamera;

  private ProdBarcodesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAddBarcode,
      @NonNull HeaderProdBinding header, @NonNull RecyclerView listProdBarcodes,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView noBarcodes,
      @NonNull TextView titleAddress, @NonNull TextView titleScanCamera) {
    this.rootView = rootView;
    this.btnAddBarcode = btnAddBarcode;
    this.header = header;
    this.listProdBarcodes = listProdBarcodes;
    this.msgLayout = msgLayout;
    this.noBarcodes = noBarcodes;
    this.titleAddress = titleAddress;
    this.titleScanCamera = titleScanCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdBarcodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; the optional addView
    // below is the only step that attaches it.
    View root = inflater.inflate(R.layout.prod_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdBarcodesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups stop at the first id that is missing. For example, a layout without
    // btnAddBarcode reports that id at once, and the header is never bound.
    missingId: {
      id = R.id.btnAddBarcode;
      ImageView btnAddBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBarcode == null) {
        break missingId;
      }

      id = R.id.header;
      // Only the existence of the header view is checked here, so it is looked up as a plain View
      // and no cast can fail on this line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception thrown inside HeaderProdBinding.bind
      // is not caught by this block and propagates unchanged, without the message built below.
      HeaderProdBinding binding_header = HeaderProdBinding.bind(header);

      id = R.id.listProdBarcodes;
      RecyclerView listProdBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (listProdBarcodes == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.noBarcodes;
      TextView noBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (noBarcodes == null) {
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

      // The cast requires a RelativeLayout root. The nested header binding is stored in place of
      // the raw header view.
      return new ProdBarcodesBinding((RelativeLayout) rootView, btnAddBarcode, binding_header,
          listProdBarcodes, msgLayout, noBarcodes, titleAddress, titleScanCamera);
    }
    // id still holds the id whose lookup failed, which getResourceName turns into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
