/*
 * Wraps the setting_rfid layout in a holder of 25 typed, final child references plus its
 * ConstraintLayout root. The two inflate overloads funnel into bind, which resolves every child by
 * id in a fixed sequence and constructs the holder only once all of them are present. The first
 * missing id is turned into its resource name and thrown in a NullPointerException, so a partly
 * filled holder is never returned. Fields carry camel-case names while several ids use
 * underscores, so each field's id is the one assigned just before its lookup, not its own name.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class SettingRfidBinding implements ViewBinding {
  /**
   * The bound view itself, cast to ConstraintLayout and returned by getRoot; every public field is
   * a view found beneath it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton Chinese;

  @NonNull
  public final RadioButton EU;

  @NonNull
  public final RadioButton EU3;

  @NonNull
  public final RadioButton Ukraine;

  @NonNull
  public final ConstraintLayout blSettingRFID;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSetPower;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * Typed as plain View, so the lookup accepts whatever element carries this id, and only the View
   * API is available through the field.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final CheckBox enebleRFID;

  @NonNull
  public final EditText etSetPower;

  /**
   * Typed ConstraintLayout: the element with id linearLayout3 must be a ConstraintLayout or a
   * subclass, because the assignment in bind casts the found view and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView scanList;

  @NonNull
  public final LinearLayout scanTitleLl;

  @NonNull
  public final Button setFreq;

  @NonNull
  public final Spinner spinnerEnd;

  @NonNull
  public final Spinner spinnerStart;

  @NonNull
  public final TextView titleSettingRFID;

  @NonNull
  public final TextView tvGetFraq;

  @NonNull
  public final TextView tvGetPower;

  @NonNull
  public final TextView tvResultTest;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private SettingRfidBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton Chinese,
      @NonNull RadioButton EU, @NonNull RadioButton EU3, @NonNull RadioButton Ukraine,
      @NonNull ConstraintLayout blSettingRFID, @NonNull Button btnScan, @NonNull Button btnSetPower,
      @NonNull ConstraintLayout constraintLayout6, @NonNull View divider2,
      @NonNull CheckBox enebleRFID, @NonNull EditText etSetPower,
      @NonNull ConstraintLayout linearLayout3, @NonNull CoordinatorLayout msgLayout,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView scanList,
      @NonNull LinearLayout scanTitleLl, @NonNull Button setFreq, @NonNull Spinner spinnerEnd,
      @NonNull Spinner spinnerStart, @NonNull TextView titleSettingRFID,
      @NonNull TextView tvGetFraq, @NonNull TextView tvGetPower, @NonNull TextView tvResultTest,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.Chinese = Chinese;
    this.EU = EU;
    this.EU3 = EU3;
    this.Ukraine = Ukraine;
    this.blSettingRFID = blSettingRFID;
    this.btnScan = btnScan;
    this.btnSetPower = btnSetPower;
    this.constraintLayout6 = constraintLayout6;
    this.divider2 = divider2;
    this.enebleRFID = enebleRFID;
    this.etSetPower = etSetPower;
    this.linearLayout3 = linearLayout3;
    this.msgLayout = msgLayout;
    this.radioGroup = radioGroup;
    this.scanList = scanList;
    this.scanTitleLl = scanTitleLl;
    this.setFreq = setFreq;
    this.spinnerEnd = spinnerEnd;
    this.spinnerStart = spinnerStart;
    this.titleSettingRFID = titleSettingRFID;
    this.tvGetFraq = tvGetFraq;
    this.tvGetPower = tvGetPower;
    this.tvResultTest = tvResultTest;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRfidBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRfidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, so this method returns the
    // root itself rather than parent. Parent still supplies layout params, and addView below does
    // the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.setting_rfid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRfidBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Each lookup searches beneath rootView for the id just stored. Because id is reassigned
      // before every lookup, the value left after a break is always the one that failed.
      id = R.id.Chinese;
      RadioButton Chinese = ViewBindings.findChildViewById(rootView, id);
      if (Chinese == null) {
        break missingId;
      }

      id = R.id.EU;
      RadioButton EU = ViewBindings.findChildViewById(rootView, id);
      if (EU == null) {
        break missingId;
      }

      id = R.id.EU3;
      RadioButton EU3 = ViewBindings.findChildViewById(rootView, id);
      if (EU3 == null) {
        break missingId;
      }

      id = R.id.Ukraine;
      RadioButton Ukraine = ViewBindings.findChildViewById(rootView, id);
      if (Ukraine == null) {
        break missingId;
      }

      id = R.id.blSettingRFID;
      ConstraintLayout blSettingRFID = ViewBindings.findChildViewById(rootView, id);
      if (blSettingRFID == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // An id renamed in the layout must be renamed here; the field name is independent of it, as
      // btn_setPower feeding btnSetPower shows.
      id = R.id.btn_setPower;
      Button btnSetPower = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPower == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.enebleRFID;
      CheckBox enebleRFID = ViewBindings.findChildViewById(rootView, id);
      if (enebleRFID == null) {
        break missingId;
      }

      id = R.id.et_setPower;
      EditText etSetPower = ViewBindings.findChildViewById(rootView, id);
      if (etSetPower == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      // Each local's declared type is the cast target of the lookup, so a layout element of
      // another class fails here with ClassCastException, not with the missing-view
      // NullPointerException.
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scan_list;
      RecyclerView scanList = ViewBindings.findChildViewById(rootView, id);
      if (scanList == null) {
        break missingId;
      }

      id = R.id.scan_title_ll;
      LinearLayout scanTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (scanTitleLl == null) {
        break missingId;
      }

      id = R.id.setFreq;
      Button setFreq = ViewBindings.findChildViewById(rootView, id);
      if (setFreq == null) {
        break missingId;
      }

      id = R.id.spinner_end;
      Spinner spinnerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEnd == null) {
        break missingId;
      }

      id = R.id.spinner_start;
      Spinner spinnerStart = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStart == null) {
        break missingId;
      }

      id = R.id.titleSettingRFID;
      TextView titleSettingRFID = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingRFID == null) {
        break missingId;
      }

      id = R.id.tv_getFraq;
      TextView tvGetFraq = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFraq == null) {
        break missingId;
      }

      id = R.id.tv_getPower;
      TextView tvGetPower = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPower == null) {
        break missingId;
      }

      id = R.id.tv_resultTest;
      TextView tvResultTest = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTest == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Argument order must match the constructor's
      // parameter order, and with many same-typed parameters (six TextViews, four RadioButtons,
      // three Buttons and three ConstraintLayouts) a swapped pair would still compile.
      return new SettingRfidBinding((ConstraintLayout) rootView, Chinese, EU, EU3, Ukraine,
          blSettingRFID, btnScan, btnSetPower, constraintLayout6, divider2, enebleRFID, etSetPower,
          linearLayout3, msgLayout, radioGroup, scanList, scanTitleLl, setFreq, spinnerEnd,
          spinnerStart, titleSettingRFID, tvGetFraq, tvGetPower, tvResultTest, tvTitle1, tvTitle2);
    }
    // Converts the numeric id left by the break into its package:type/entry resource name. For
    // example, if only tv_getPower were absent, every earlier lookup would succeed and the message
    // would end in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
