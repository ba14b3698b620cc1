/*
 * Inflates or wraps rfids_item, one row holding a barcode text view, an addRfid text view and a
 * nested RecyclerView, listRfids. inflate builds the tree and passes it to bind. bind finds all
 * three children by id before building the object, so a row with a missing child is never bound;
 * the first missing id is thrown as a NullPointerException instead.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

/**
 * One barcode of a product with its RFID tags (rfids_item).
 */
public final class RfidsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addRfid;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final RecyclerView listRfids;

  private RfidsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addRfid,
      @NonNull TextView barcode, @NonNull RecyclerView listRfids) {
    this.rootView = rootView;
    this.addRfid = addRfid;
    this.barcode = barcode;
    this.listRfids = listRfids;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfidsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfidsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a RecyclerView row, pass the RecyclerView as parent with attachToParent false. The row
    // then gets its layout params while RecyclerView does the adding itself, and RecyclerView
    // refuses an item view that already has a parent.
    View root = inflater.inflate(R.layout.rfids_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfidsItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.addRfid;
      TextView addRfid = ViewBindings.findChildViewById(rootView, id);
      if (addRfid == null) {
        break missingId;
      }

      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      // listRfids is typed as RecyclerView, so a view of another class under this id fails at this
      // assignment with ClassCastException, not with the missing-view message.
      id = R.id.listRfids;
      RecyclerView listRfids = ViewBindings.findChildViewById(rootView, id);
      if (listRfids == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RfidsItemBinding((LinearLayout) rootView, addRfid, barcode, listRfids);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
