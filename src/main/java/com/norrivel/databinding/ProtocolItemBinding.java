/*
 * Binds protocol_item, a RelativeLayout whose root doubles as the itemInv field and contains one
 * TextView. Since only one child is looked up, bind checks it directly instead of using a labeled
 * block.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class ProtocolItemBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final RelativeLayout itemInv;

  @NonNull public final TextView name;

  private ProtocolItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemInv,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.itemInv = itemInv;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the root itself, then added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.protocol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolItemBinding bind(@NonNull View rootView) {

      // The root itself serves as itemInv rather than being found by id. This cast runs before the
      // name lookup, so a non-RelativeLayout root throws ClassCastException before any
      // missing-view check.
      RelativeLayout itemInv = (RelativeLayout) rootView;

      int id = R.id.name;
      // A null result means the layout has no name view under the root. The code then throws at
      // once with the resource name of that id.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // itemInv is passed as both root and itemInv, so the two fields refer to the same view object.
    return new ProtocolItemBinding(itemInv, itemInv, name);
  }
}
