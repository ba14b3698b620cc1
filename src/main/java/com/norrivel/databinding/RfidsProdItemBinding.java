/*
 * Inflates or wraps rfids_prod_item, a LinearLayout row with two text views, codeRfid and
 * countRfid. inflate builds the tree and hands it to bind. bind finds both children by id and
 * builds the binding only when both exist; otherwise it throws NullPointerException naming the
 * first missing id.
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
 * One RFID tag line of a document product (rfids_prod_item).
 */
public final class RfidsProdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeRfid;

  @NonNull
  public final TextView countRfid;

  private RfidsProdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView codeRfid,
      @NonNull TextView countRfid) {
    this.rootView = rootView;
    this.codeRfid = codeRfid;
    this.countRfid = countRfid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfidsProdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfidsProdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the row's own root rather than parent. Parent only lends
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rfids_prod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfidsProdItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.codeRfid;
      TextView codeRfid = ViewBindings.findChildViewById(rootView, id);
      if (codeRfid == null) {
        break missingId;
      }

      id = R.id.countRfid;
      TextView countRfid = ViewBindings.findChildViewById(rootView, id);
      if (countRfid == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RfidsProdItemBinding((LinearLayout) rootView, codeRfid, countRfid);
    }
    // codeRfid is checked first, so a layout missing both views reports codeRfid's resource name,
    // one ending in id/codeRfid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
