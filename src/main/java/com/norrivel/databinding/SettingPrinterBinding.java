/*
 * Binds the views of the setting_printer layout, whose root is a SwipeRefreshLayout, into typed
 * fields, including two nested HeaderPrintBinding objects. inflate loads the layout and passes its
 * root to bind, which looks up each child by id in a fixed order and stops at the first missing
 * one with an exception that names it. Two of the found views are handed to
 * HeaderPrintBinding.bind, and the resulting bindings are stored instead of the raw views. The
 * swipe layout is taken from the root itself rather than searched for. Only after all lookups
 * succeed does bind call the private constructor.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingPrinterBinding implements ViewBinding {
  /**
   * The root; the field swipeStatus refers to this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout activityPrint;

  @NonNull
  public final ImageView addStiker;

  @NonNull
  public final ImageView addTape;

  @NonNull
  public final ImageView btnDelPrinter;

  @NonNull
  public final Button btnFindPrint;

  @NonNull
  public final TextInputLayout clSelectProtocol;

  @NonNull
  public final TextInputLayout clSelectType;

  /**
   * Holds a nested binding rather than a view, so callers reach the header's own views through it.
   */
  @NonNull
  public final HeaderPrintBinding headerStiker;

  @NonNull
  public final HeaderPrintBinding headerTape;

  @NonNull
  public final ListView listStiker;

  @NonNull
  public final ListView listTape;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatAutoCompleteTextView protocolSpinner;

  @NonNull
  public final ConstraintLayout settingStiker;

  @NonNull
  public final ConstraintLayout settingTape;

  @NonNull
  public final TextView statusPrinter;

  /**
   * Identical to rootView under a second name, so getRoot and this field return the same
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeStatus;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textWidthTape;

  @NonNull
  public final AppCompatAutoCompleteTextView typeSpinner;

  /**
   * Private; bind passes the cast root twice, once as rootView and once as swipeStatus.
   */
  private SettingPrinterBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout activityPrint, @NonNull ImageView addStiker,
      @NonNull ImageView addTape, @NonNull ImageView btnDelPrinter, @NonNull Button btnFindPrint,
      @NonNull TextInputLayout clSelectProtocol, @NonNull TextInputLayout clSelectType,
      @NonNull HeaderPrintBinding headerStiker, @NonNull HeaderPrintBinding headerTape,
      @NonNull ListView listStiker, @NonNull ListView listTape, @NonNull ProgressBar progressBar,
      @NonNull AppCompatAutoCompleteTextView protocolSpinner,
      @NonNull ConstraintLayout settingStiker, @NonNull ConstraintLayout settingTape,
      @NonNull TextView statusPrinter, @NonNull SwipeRefreshLayout swipeStatus,
      @NonNull TextView textView3, @NonNull TextView textWidthTape,
      @NonNull AppCompatAutoCompleteTextView typeSpinner) {
    this.rootView = rootView;
    this.activityPrint = activityPrint;
    this.addStiker = addStiker;
    this.addTape = addTape;
    this.btnDelPrinter = btnDelPrinter;
    this.btnFindPrint = btnFindPrint;
    this.clSelectProtocol = clSelectProtocol;
    this.clSelectType = clSelectType;
    this.headerStiker = headerStiker;
    this.headerTape = headerTape;
    this.listStiker = listStiker;
    this.listTape = listTape;
    this.progressBar = progressBar;
    this.protocolSpinner = protocolSpinner;
    this.settingStiker = settingStiker;
    this.settingTape = settingTape;
    this.statusPrinter = statusPrinter;
    this.swipeStatus = swipeStatus;
    this.textView3 = textView3;
    this.textWidthTape = textWidthTape;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so the inflater returns the layout root rather than the parent; a
    // requested attach is done by addView below, and bind always gets the root.
    View root = inflater.inflate(R.layout.setting_printer, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPrinterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after a break can name it.
    int id;
    // A break anywhere in this block skips the return and lands on the exception below.
    missingId: {
      // The id is activity_print and the field is activityPrint; the same underscore-to-camel-case
      // mapping applies to cl_select_protocol, cl_select_type, protocol_spinner and type_spinner.
      id = R.id.activity_print;
      ConstraintLayout activityPrint = ViewBindings.findChildViewById(rootView, id);
      if (activityPrint == null) {
        break missingId;
      }

      id = R.id.addStiker;
      ImageView addStiker = ViewBindings.findChildViewById(rootView, id);
      if (addStiker == null) {
        break missingId;
      }

      id = R.id.addTape;
      ImageView addTape = ViewBindings.findChildViewById(rootView, id);
      if (addTape == null) {
        break missingId;
      }

      id = R.id.btnDelPrinter;
      ImageView btnDelPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnDelPrinter == null) {
        break missingId;
      }

      id = R.id.btnFindPrint;
      Button btnFindPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPrint == null) {
        break missingId;
      }

      id = R.id.cl_select_protocol;
      TextInputLayout clSelectProtocol = ViewBindings.findChildViewById(rootView, id);
      if (clSelectProtocol == null) {
        break missingId;
      }

      id = R.id.cl_select_type;
      TextInputLayout clSelectType = ViewBindings.findChildViewById(rootView, id);
      if (clSelectType == null) {
        break missingId;
      }

      id = R.id.headerStiker;
      // Looked up as a plain View, since it is only passed on to HeaderPrintBinding.bind below.
      View headerStiker = ViewBindings.findChildViewById(rootView, id);
      if (headerStiker == null) {
        break missingId;
      }
      // Runs before any later lookup, so an exception from HeaderPrintBinding.bind surfaces before
      // the remaining ids are checked.
      HeaderPrintBinding binding_headerStiker = HeaderPrintBinding.bind(headerStiker);

      id = R.id.headerTape;
      View headerTape = ViewBindings.findChildViewById(rootView, id);
      if (headerTape == null) {
        break missingId;
      }
      // A separate bind call on the second header view; its result becomes headerTape.
      HeaderPrintBinding binding_headerTape = HeaderPrintBinding.bind(headerTape);

      id = R.id.listStiker;
      ListView listStiker = ViewBindings.findChildViewById(rootView, id);
      if (listStiker == null) {
        break missingId;
      }

      id = R.id.listTape;
      ListView listTape = ViewBindings.findChildViewById(rootView, id);
      if (listTape == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.protocol_spinner;
      AppCompatAutoCompleteTextView protocolSpinner = ViewBindings.findChildViewById(rootView, id);
      if (protocolSpinner == null) {
        break missingId;
      }

      id = R.id.settingStiker;
      ConstraintLayout settingStiker = ViewBindings.findChildViewById(rootView, id);
      if (settingStiker == null) {
        break missingId;
      }

      id = R.id.settingTape;
      ConstraintLayout settingTape = ViewBindings.findChildViewById(rootView, id);
      if (settingTape == null) {
        break missingId;
      }

      id = R.id.statusPrinter;
      TextView statusPrinter = ViewBindings.findChildViewById(rootView, id);
      if (statusPrinter == null) {
        break missingId;
      }

      // The root view itself is the swipe layout.
      SwipeRefreshLayout swipeStatus = (SwipeRefreshLayout) rootView;

      // swipeStatus needed no lookup, so id is reassigned only here; the cast just above throws
      // ClassCastException, rather than breaking out, if the root is not a SwipeRefreshLayout.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textWidthTape;
      TextView textWidthTape = ViewBindings.findChildViewById(rootView, id);
      if (textWidthTape == null) {
        break missingId;
      }

      id = R.id.type_spinner;
      AppCompatAutoCompleteTextView typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // This cast cannot fail at this point, because the same cast before textView3 would already
      // have thrown for any other root type.
      return new SettingPrinterBinding((SwipeRefreshLayout) rootView, activityPrint, addStiker,
          addTape, btnDelPrinter, btnFindPrint, clSelectProtocol, clSelectType, binding_headerStiker,
          binding_headerTape, listStiker, listTape, progressBar, protocolSpinner, settingStiker,
          settingTape, statusPrinter, swipeStatus, textView3, textWidthTape, typeSpinner);
    }
    // E.g. if listTape is absent, id holds R.id.listTape and the message ends in id/listTape.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout missing a required view fails at bind time instead
    // of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
