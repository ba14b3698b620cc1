/*
 * Binds the views of the setting layout to typed fields: text views, ConstraintLayout and
 * LinearLayout containers, a CoordinatorLayout and a ScrollView, forty in all under a
 * ConstraintLayout root. Callers get an instance from inflate, which inflates the layout and
 * passes its root on, or from bind on a root they inflated themselves. bind checks each id in one
 * fixed order, stops with an exception at the first one missing and builds the object only when
 * all forty were found. After that the binding is read-only: every field is final and no method
 * changes it.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class SettingBinding implements ViewBinding {
  /**
   * The same object passed to bind, narrowed to ConstraintLayout by the cast there; getRoot
   * exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.сoutingSetting in bind, so this field's name and its id's name differ; find
   * the view in the layout by that id, not by this name.
   */
  @NonNull
  public final TextView OutingSetting;

  @NonNull
  public final TextView addLicense;

  @NonNull
  public final TextView addPrint;

  @NonNull
  public final TextView addressStorageSetting;

  @NonNull
  public final TextView appSetting;

  /**
   * The fields from here through btnWarehousesSetting are typed as ConstraintLayout containers,
   * not Button, and each is required like every other view.
   */
  @NonNull
  public final ConstraintLayout btnAddPrint;

  @NonNull
  public final ConstraintLayout btnAddressStorageSetting;

  @NonNull
  public final ConstraintLayout btnAppMore;

  @NonNull
  public final ConstraintLayout btnCoutingSetting;

  @NonNull
  public final ConstraintLayout btnDocsSetting;

  @NonNull
  public final ConstraintLayout btnLicense;

  @NonNull
  public final ConstraintLayout btnOptsSetting;

  @NonNull
  public final ConstraintLayout btnPassOther;

  @NonNull
  public final ConstraintLayout btnPassSetting;

  @NonNull
  public final ConstraintLayout btnRfid;

  @NonNull
  public final ConstraintLayout btnServerSetting;

  @NonNull
  public final ConstraintLayout btnTempSetting;

  @NonNull
  public final ConstraintLayout btnUnitsSetting;

  @NonNull
  public final ConstraintLayout btnWarehousesSetting;

  @NonNull
  public final TextView docsSetting;

  @NonNull
  public final TextView frid;

  /**
   * Comes from R.id.frid_desc; the field name drops the underscore, so search the layout for the
   * underscored id.
   */
  @NonNull
  public final TextView fridDesc;

  /**
   * gridSetting1 through lineProdSett3 are LinearLayout groups; they are looked up like the other
   * views, so each must exist in the layout or bind throws.
   */
  @NonNull
  public final LinearLayout gridSetting1;

  @NonNull
  public final LinearLayout gridSetting2;

  @NonNull
  public final LinearLayout gridSetting3;

  @NonNull
  public final LinearLayout gridSettingDocs;

  @NonNull
  public final LinearLayout lineProdSett1;

  @NonNull
  public final LinearLayout lineProdSett2;

  @NonNull
  public final LinearLayout lineProdSett3;

  /**
   * Looked up under R.id.msgLayout, an id name that SettingAppBinding also uses; each binding
   * searches only under its own root, so neither reaches the other's view.
   */
  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView optsSetting;

  @NonNull
  public final TextView passSetting;

  @NonNull
  public final TextView passSettingOther;

  /**
   * The only ScrollView bound here; removing it from the layout makes bind throw like any other
   * missing view.
   */
  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView serverSetting;

  /**
   * The three title text views are required as well; bind throws if the layout drops any of them.
   */
  @NonNull
  public final TextView titleSettingDocs;

  @NonNull
  public final TextView titleSettingGeneral;

  @NonNull
  public final TextView titleSettingProd;

  @NonNull
  public final TextView unitsSetting;

  @NonNull
  public final TextView warehousesSetting;

  /**
   * Forty view arguments bound by position, with long runs of the same type side by side. A
   * swapped pair inside the TextView or ConstraintLayout runs would still compile and bind the
   * wrong views, so keep this list, the field list and the call in bind in the same order.
   */
  private SettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView OutingSetting,
      @NonNull TextView addLicense, @NonNull TextView addPrint,
      @NonNull TextView addressStorageSetting, @NonNull TextView appSetting,
      @NonNull ConstraintLayout btnAddPrint,
      @NonNull ConstraintLayout btnAddressStorageSetting, @NonNull ConstraintLayout btnAppMore,
      @NonNull ConstraintLayout btnCoutingSetting, @NonNull ConstraintLayout btnDocsSetting,
      @NonNull ConstraintLayout btnLicense, @NonNull ConstraintLayout btnOptsSetting,
      @NonNull ConstraintLayout btnPassOther, @NonNull ConstraintLayout btnPassSetting,
      @NonNull ConstraintLayout btnRfid, @NonNull ConstraintLayout btnServerSetting,
      @NonNull ConstraintLayout btnTempSetting, @NonNull ConstraintLayout btnUnitsSetting,
      @NonNull ConstraintLayout btnWarehousesSetting, @NonNull TextView docsSetting,
      @NonNull TextView frid, @NonNull TextView fridDesc, @NonNull LinearLayout gridSetting1,
      @NonNull LinearLayout gridSetting2, @NonNull LinearLayout gridSetting3,
      @NonNull LinearLayout gridSettingDocs, @NonNull LinearLayout lineProdSett1,
      @NonNull LinearLayout lineProdSett2, @NonNull LinearLayout lineProdSett3,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView optsSetting,
      @NonNull TextView passSetting, @NonNull TextView passSettingOther,
      @NonNull ScrollView scrollView3, @NonNull TextView serverSetting,
      @NonNull TextView titleSettingDocs, @NonNull TextView titleSettingGeneral,
      @NonNull TextView titleSettingProd, @NonNull TextView unitsSetting,
      @NonNull TextView warehousesSetting) {
    this.rootView = rootView;
    this.OutingSetting = OutingSetting;
    this.addLicense = addLicense;
    this.addPrint = addPrint;
    this.addressStorageSetting = addressStorageSetting;
    this.appSetting = appSetting;
    this.btnAddPrint = btnAddPrint;
    this.btnAddressStorageSetting = btnAddressStorageSetting;
    this.btnAppMore = btnAppMore;
    this.btnCoutingSetting = btnCoutingSetting;
    this.btnDocsSetting = btnDocsSetting;
    this.btnLicense = btnLicense;
    this.btnOptsSetting = btnOptsSetting;
    this.btnPassOther = btnPassOther;
    this.btnPassSetting = btnPassSetting;
    this.btnRfid = btnRfid;
    this.btnServerSetting = btnServerSetting;
    this.btnTempSetting = btnTempSetting;
    this.btnUnitsSetting = btnUnitsSetting;
    this.btnWarehousesSetting = btnWarehousesSetting;
    this.docsSetting = docsSetting;
    this.frid = frid;
    this.fridDesc = fridDesc;
    this.gridSetting1 = gridSetting1;
    this.gridSetting2 = gridSetting2;
    this.gridSetting3 = gridSetting3;
    this.gridSettingDocs = gridSettingDocs;
    this.lineProdSett1 = lineProdSett1;
    this.lineProdSett2 = lineProdSett2;
    this.lineProdSett3 = lineProdSett3;
    this.msgLayout = msgLayout;
    this.optsSetting = optsSetting;
    this.passSetting = passSetting;
    this.passSettingOther = passSettingOther;
    this.scrollView3 = scrollView3;
    this.serverSetting = serverSetting;
    this.titleSettingDocs = titleSettingDocs;
    this.titleSettingGeneral = titleSettingGeneral;
    this.titleSettingProd = titleSettingProd;
    this.unitsSetting = unitsSetting;
    this.warehousesSetting = warehousesSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from one and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params to the root; false leaves attaching to the next lines,
    // which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and that holds all forty ids under it,
   * not only one inflated by this class.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      // The first lookup; if it fails, no other view is searched for and the message names this
      // id.
      id = R.id.сoutingSetting;
      TextView OutingSetting = ViewBindings.findChildViewById(rootView, id);
      if (OutingSetting == null) {
        break missingId;
      }

      id = R.id.addLicense;
      TextView addLicense = ViewBindings.findChildViewById(rootView, id);
      if (addLicense == null) {
        break missingId;
      }

      id = R.id.addPrint;
      TextView addPrint = ViewBindings.findChildViewById(rootView, id);
      if (addPrint == null) {
        break missingId;
      }

      id = R.id.addressStorageSetting;
      TextView addressStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (addressStorageSetting == null) {
        break missingId;
      }

      id = R.id.appSetting;
      TextView appSetting = ViewBindings.findChildViewById(rootView, id);
      if (appSetting == null) {
        break missingId;
      }

      id = R.id.btnAddPrint;
      // Lookups switch to ConstraintLayout here; each result is cast at its assignment, so a view
      // of another class under one of these ids throws ClassCastException instead of the
      // missing-view exception.
      ConstraintLayout btnAddPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrint == null) {
        break missingId;
      }

      id = R.id.btnAddressStorageSetting;
      ConstraintLayout btnAddressStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnAddressStorageSetting == null) {
        break missingId;
      }

      id = R.id.btnAppMore;
      ConstraintLayout btnAppMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAppMore == null) {
        break missingId;
      }

      id = R.id.btnCoutingSetting;
      ConstraintLayout btnCoutingSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnCoutingSetting == null) {
        break missingId;
      }

      id = R.id.btnDocsSetting;
      ConstraintLayout btnDocsSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDocsSetting == null) {
        break missingId;
      }

      id = R.id.btnLicense;
      ConstraintLayout btnLicense = ViewBindings.findChildViewById(rootView, id);
      if (btnLicense == null) {
        break missingId;
      }

      id = R.id.btnOptsSetting;
      ConstraintLayout btnOptsSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnOptsSetting == null) {
        break missingId;
      }

      id = R.id.btnPassOther;
      ConstraintLayout btnPassOther = ViewBindings.findChildViewById(rootView, id);
      if (btnPassOther == null) {
        break missingId;
      }

      id = R.id.btnPassSetting;
      ConstraintLayout btnPassSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnPassSetting == null) {
        break missingId;
      }

      id = R.id.btnRfid;
      ConstraintLayout btnRfid = ViewBindings.findChildViewById(rootView, id);
      if (btnRfid == null) {
        break missingId;
      }

      id = R.id.btnServerSetting;
      ConstraintLayout btnServerSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnServerSetting == null) {
        break missingId;
      }

      id = R.id.btnTempSetting;
      ConstraintLayout btnTempSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnTempSetting == null) {
        break missingId;
      }

      id = R.id.btnUnitsSetting;
      ConstraintLayout btnUnitsSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnUnitsSetting == null) {
        break missingId;
      }

      id = R.id.btnWarehousesSetting;
      ConstraintLayout btnWarehousesSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnWarehousesSetting == null) {
        break missingId;
      }

      id = R.id.docsSetting;
      TextView docsSetting = ViewBindings.findChildViewById(rootView, id);
      if (docsSetting == null) {
        break missingId;
      }

      id = R.id.frid;
      TextView frid = ViewBindings.findChildViewById(rootView, id);
      if (frid == null) {
        break missingId;
      }

      id = R.id.frid_desc;
      // frid and frid_desc are separate ids, each checked on its own; either one missing stops
      // bind.
      TextView fridDesc = ViewBindings.findChildViewById(rootView, id);
      if (fridDesc == null) {
        break missingId;
      }

      id = R.id.gridSetting1;
      // The LinearLayout lookups below follow the same pattern: a null result jumps past the
      // constructor call to the exception.
      LinearLayout gridSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (gridSetting1 == null) {
        break missingId;
      }

      id = R.id.gridSetting2;
      LinearLayout gridSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (gridSetting2 == null) {
        break missingId;
      }

      id = R.id.gridSetting3;
      LinearLayout gridSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (gridSetting3 == null) {
        break missingId;
      }

      id = R.id.gridSettingDocs;
      LinearLayout gridSettingDocs = ViewBindings.findChildViewById(rootView, id);
      if (gridSettingDocs == null) {
        break missingId;
      }

      id = R.id.lineProdSett1;
      LinearLayout lineProdSett1 = ViewBindings.findChildViewById(rootView, id);
      if (lineProdSett1 == null) {
        break missingId;
      }

      id = R.id.lineProdSett2;
      LinearLayout lineProdSett2 = ViewBindings.findChildViewById(rootView, id);
      if (lineProdSett2 == null) {
        break missingId;
      }

      id = R.id.lineProdSett3;
      LinearLayout lineProdSett3 = ViewBindings.findChildViewById(rootView, id);
      if (lineProdSett3 == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      // Expects a CoordinatorLayout under msgLayout, searched for only under this binding's root.
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.optsSetting;
      TextView optsSetting = ViewBindings.findChildViewById(rootView, id);
      if (optsSetting == null) {
        break missingId;
      }

      id = R.id.passSetting;
      TextView passSetting = ViewBindings.findChildViewById(rootView, id);
      if (passSetting == null) {
        break missingId;
      }

      id = R.id.passSettingOther;
      TextView passSettingOther = ViewBindings.findChildViewById(rootView, id);
      if (passSettingOther == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      // scrollView3 comes late in the order; when it is missing, every view before it was already
      // found, yet no binding is built.
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.serverSetting;
      TextView serverSetting = ViewBindings.findChildViewById(rootView, id);
      if (serverSetting == null) {
        break missingId;
      }

      id = R.id.titleSettingDocs;
      TextView titleSettingDocs = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingDocs == null) {
        break missingId;
      }

      id = R.id.titleSettingGeneral;
      TextView titleSettingGeneral = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingGeneral == null) {
        break missingId;
      }

      id = R.id.titleSettingProd;
      TextView titleSettingProd = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingProd == null) {
        break missingId;
      }

      id = R.id.unitsSetting;
      TextView unitsSetting = ViewBindings.findChildViewById(rootView, id);
      if (unitsSetting == null) {
        break missingId;
      }

      id = R.id.warehousesSetting;
      // Last check: getting past it means all forty lookups returned a view.
      TextView warehousesSetting = ViewBindings.findChildViewById(rootView, id);
      if (warehousesSetting == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here after every child was found.
      return new SettingBinding((ConstraintLayout) rootView, OutingSetting, addLicense, addPrint,
          addressStorageSetting, appSetting, btnAddPrint, btnAddressStorageSetting, btnAppMore,
          btnCoutingSetting, btnDocsSetting, btnLicense, btnOptsSetting, btnPassOther,
          btnPassSetting, btnRfid, btnServerSetting, btnTempSetting, btnUnitsSetting,
          btnWarehousesSetting, docsSetting, frid, fridDesc, gridSetting1, gridSetting2, gridSetting3,
          gridSettingDocs, lineProdSett1, lineProdSett2, lineProdSett3, msgLayout, optsSetting,
          passSetting, passSettingOther, scrollView3, serverSetting, titleSettingDocs,
          titleSettingGeneral, titleSettingProd, unitsSetting, warehousesSetting);
    }
    // Reached only through a break, with id holding the failed lookup. If both btnRfid and
    // titleSettingProd were absent, btnRfid is checked first, so the message ends with id/btnRfid
    // and titleSettingProd goes unreported until btnRfid is back in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
