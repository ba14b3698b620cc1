/*
 * Binds the prod_general layout, exposing its RelativeLayout root and nine required views: three
 * TextInputEditText fields, three TextInputLayout fields named clBrand, clCode and clName, a
 * Button and two LinearLayouts. The inflate overloads create the layout and pass it to bind, which
 * may also be used on a view inflated elsewhere. Lookups run in alphabetical order of field name,
 * and the first missing id ends the search with an exception naming it.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProdGeneralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText brand;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextInputLayout clBrand;

  @NonNull
  public final TextInputLayout clCode;

  @NonNull
  public final TextInputLayout clName;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputEditText name;

  /**
   * Private, and only called by bind after every argument has been checked non-null.
   */
  private ProdGeneralBinding(@NonNull RelativeLayout rootView, @NonNull TextInputEditText brand,
      @NonNull Button btnSave, @NonNull LinearLayout buttons, @NonNull TextInputLayout clBrand,
      @NonNull TextInputLayout clCode, @NonNull TextInputLayout clName,
      @NonNull TextInputEditText code, @NonNull LinearLayout linearLayout,
      @NonNull TextInputEditText name) {
    this.rootView = rootView;
    this.brand = brand;
    this.btnSave = btnSave;
    this.buttons = buttons;
    this.clBrand = clBrand;
    this.clCode = clCode;
    this.clName = clName;
    this.code = code;
    this.linearLayout = linearLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only shapes layout parameters,
    // and addView attaches the view, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prod_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdGeneralBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it holds the failing id; with
    // every view present except code, six lookups succeed and the message names the resource of
    // R.id.code.
    int id;
    missingId: {
      id = R.id.brand;
      TextInputEditText brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.clBrand;
      TextInputLayout clBrand = ViewBindings.findChildViewById(rootView, id);
      if (clBrand == null) {
        break missingId;
      }

      id = R.id.clCode;
      TextInputLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.clName;
      TextInputLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the unchecked cast throws
      // ClassCastException for a root of another type.
      return new ProdGeneralBinding((RelativeLayout) rootView, brand, btnSave, buttons, clBrand,
          clCode, clName, code, linearLayout, name);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and the NullPointerException is unchecked, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
