/*
 * Binds the views of the setting_license layout, whose root is a ConstraintLayout, to typed public
 * fields. Either inflate overload loads the layout and passes its root to bind. bind can also be
 * called on its own with an already inflated root. bind fetches all twenty-two child views by id
 * in a fixed order and stops at the first one that is absent, throwing an exception that carries
 * that view's resource name. Only when every lookup succeeds does it call the private constructor,
 * and because the fields are final, a binding keeps pointing at the same view objects for its
 * whole lifetime.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class SettingLicenseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the view passed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVerify;

  /**
   * Each code field is a separate EditText bound to its own id; nothing in this class ties their
   * text together.
   */
  @NonNull
  public final EditText code1;

  @NonNull
  public final EditText code2;

  @NonNull
  public final EditText code3;

  @NonNull
  public final EditText code5;

  @NonNull
  public final EditText code6;

  @NonNull
  public final EditText code7;

  @NonNull
  public final LinearLayout confirmationCodeContainer;

  /**
   * Typed as plain View, so callers get only the base View API for the divider fields.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider9;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView keyApp;

  @NonNull
  public final TextView lic;

  @NonNull
  public final TextView lose;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView placeholderCode;

  @NonNull
  public final TextView statusLic;

  @NonNull
  public final TextView titleKey;

  @NonNull
  public final TextView titleLic;

  @NonNull
  public final ImageView updateInfoLick;

  @NonNull
  public final TextView urlLic;

  /**
   * Private; bind is its only caller and passes the views in the same order in which the fields
   * are declared.
   */
  private SettingLicenseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVerify,
      @NonNull EditText code1, @NonNull EditText code2, @NonNull EditText code3,
      @NonNull EditText code5, @NonNull EditText code6, @NonNull EditText code7,
      @NonNull LinearLayout confirmationCodeContainer, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider9, @NonNull ImageView imageView5,
      @NonNull TextView keyApp, @NonNull TextView lic, @NonNull TextView lose,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView placeholderCode,
      @NonNull TextView statusLic, @NonNull TextView titleKey, @NonNull TextView titleLic,
      @NonNull ImageView updateInfoLick, @NonNull TextView urlLic) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code5 = code5;
    this.code6 = code6;
    this.code7 = code7;
    this.confirmationCodeContainer = confirmationCodeContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider9 = divider9;
    this.imageView5 = imageView5;
    this.keyApp = keyApp;
    this.lic = lic;
    this.lose = lose;
    this.msgLayout = msgLayout;
    this.placeholderCode = placeholderCode;
    this.statusLic = statusLic;
    this.titleKey = titleKey;
    this.titleLic = titleLic;
    this.updateInfoLick = updateInfoLick;
    this.urlLic = urlLic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root rather than the
    // parent; a requested attach happens through addView afterwards, which keeps bind's argument
    // the layout root in both cases.
    View root = inflater.inflate(R.layout.setting_license, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLicenseBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Breaking out of this block is the only way to reach the exception; a complete pass returns
    // from inside it.
    missingId: {
      id = R.id.btnVerify;
      // Lookup order decides which id is reported when several views are absent: if both btnVerify
      // and urlLic are missing, only btnVerify is named, because its lookup runs first.
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.code1;
      EditText code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      EditText code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      EditText code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code5;
      EditText code5 = ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      EditText code6 = ViewBindings.findChildViewById(rootView, id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.code7;
      EditText code7 = ViewBindings.findChildViewById(rootView, id);
      if (code7 == null) {
        break missingId;
      }

      id = R.id.confirmationCodeContainer;
      LinearLayout confirmationCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeContainer == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.keyApp;
      TextView keyApp = ViewBindings.findChildViewById(rootView, id);
      if (keyApp == null) {
        break missingId;
      }

      id = R.id.lic;
      TextView lic = ViewBindings.findChildViewById(rootView, id);
      if (lic == null) {
        break missingId;
      }

      id = R.id.lose;
      TextView lose = ViewBindings.findChildViewById(rootView, id);
      if (lose == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // The resource id uses the underscore form placeholder_code, while the field takes the
      // camel-case name placeholderCode.
      id = R.id.placeholder_code;
      TextView placeholderCode = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCode == null) {
        break missingId;
      }

      id = R.id.statusLic;
      TextView statusLic = ViewBindings.findChildViewById(rootView, id);
      if (statusLic == null) {
        break missingId;
      }

      id = R.id.titleKey;
      TextView titleKey = ViewBindings.findChildViewById(rootView, id);
      if (titleKey == null) {
        break missingId;
      }

      id = R.id.titleLic;
      TextView titleLic = ViewBindings.findChildViewById(rootView, id);
      if (titleLic == null) {
        break missingId;
      }

      id = R.id.updateInfoLick;
      ImageView updateInfoLick = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoLick == null) {
        break missingId;
      }

      id = R.id.urlLic;
      TextView urlLic = ViewBindings.findChildViewById(rootView, id);
      if (urlLic == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here, only after all twenty-two lookups have succeeded.
      return new SettingLicenseBinding((ConstraintLayout) rootView, btnVerify, code1, code2, code3,
          code5, code6, code7, confirmationCodeContainer, divider1, divider2, divider9, imageView5,
          keyApp, lic, lose, msgLayout, placeholderCode, statusLic, titleKey, titleLic,
          updateInfoLick, urlLic);
    }
    // getResourceName maps the failed id back to its name, e.g. a missing lose view gives a
    // message ending in id/lose.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout that lacks a required view fails immediately
    // at bind time instead of producing a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
