/*
 * Holds references to the fifteen child views of the app_info layout under its ConstraintLayout
 * root: ten TextViews, a Button, an ImageView, a ScrollView and two ConstraintLayouts. Both
 * inflate overloads inflate R.layout.app_info and end in bind, and bind can also be called on a
 * view inflated elsewhere. bind checks all fifteen ids before constructing anything. An instance
 * therefore never holds a null field, and a single absent view stops the whole bind.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class AppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final TextView emailContact;

  @NonNull
  public final TextView idDevice;

  @NonNull
  public final TextView idDeviceTxt;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ConstraintLayout infoApp;

  @NonNull
  public final TextView licApp;

  @NonNull
  public final ScrollView licAppScroll;

  @NonNull
  public final TextView licAppTxt;

  @NonNull
  public final TextView licDate;

  @NonNull
  public final TextView licDateTxt;

  @NonNull
  public final TextView siteContact;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionTxt;

  /**
   * Takes the views in the same order as the fields are declared; its only caller is bind, which
   * has checked each one for null.
   */
  private AppInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull ConstraintLayout constraintLayout7, @NonNull TextView emailContact,
      @NonNull TextView idDevice, @NonNull TextView idDeviceTxt, @NonNull ImageView imageLogo,
      @NonNull ConstraintLayout infoApp, @NonNull TextView licApp,
      @NonNull ScrollView licAppScroll, @NonNull TextView licAppTxt, @NonNull TextView licDate,
      @NonNull TextView licDateTxt, @NonNull TextView siteContact, @NonNull TextView version,
      @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.button2 = button2;
    this.constraintLayout7 = constraintLayout7;
    this.emailContact = emailContact;
    this.idDevice = idDevice;
    this.idDeviceTxt = idDeviceTxt;
    this.imageLogo = imageLogo;
    this.infoApp = infoApp;
    this.licApp = licApp;
    this.licAppScroll = licAppScroll;
    this.licAppTxt = licAppTxt;
    this.licDate = licDate;
    this.licDateTxt = licDateTxt;
    this.siteContact = siteContact;
    this.version = version;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the new root, which bind needs, rather than the
    // parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.app_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.button2;
      // The assignment to id precedes each lookup, so after a break id always names the view that
      // was not found.
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.emailContact;
      TextView emailContact = ViewBindings.findChildViewById(rootView, id);
      if (emailContact == null) {
        break missingId;
      }

      id = R.id.idDevice;
      TextView idDevice = ViewBindings.findChildViewById(rootView, id);
      if (idDevice == null) {
        break missingId;
      }

      id = R.id.idDeviceTxt;
      TextView idDeviceTxt = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceTxt == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.infoApp;
      ConstraintLayout infoApp = ViewBindings.findChildViewById(rootView, id);
      if (infoApp == null) {
        break missingId;
      }

      id = R.id.licApp;
      TextView licApp = ViewBindings.findChildViewById(rootView, id);
      if (licApp == null) {
        break missingId;
      }

      id = R.id.licAppScroll;
      ScrollView licAppScroll = ViewBindings.findChildViewById(rootView, id);
      if (licAppScroll == null) {
        break missingId;
      }

      id = R.id.licAppTxt;
      TextView licAppTxt = ViewBindings.findChildViewById(rootView, id);
      if (licAppTxt == null) {
        break missingId;
      }

      id = R.id.licDate;
      TextView licDate = ViewBindings.findChildViewById(rootView, id);
      if (licDate == null) {
        break missingId;
      }

      id = R.id.licDateTxt;
      TextView licDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (licDateTxt == null) {
        break missingId;
      }

      id = R.id.siteContact;
      TextView siteContact = ViewBindings.findChildViewById(rootView, id);
      if (siteContact == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionTxt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new AppInfoBinding((ConstraintLayout) rootView, button2, constraintLayout7, emailContact,
          idDevice, idDeviceTxt, imageLogo, infoApp, licApp, licAppScroll, licAppTxt, licDate,
          licDateTxt, siteContact, version, versionTxt);
    }
    // If the id in id cannot be resolved to a name, getResourceName throws
    // Resources.NotFoundException instead of the message below being built.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first fourteen views exist but versionTxt does not, the message ends with
    // id/versionTxt. If several are missing, only the earliest in this order, starting with
    // button2, is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
