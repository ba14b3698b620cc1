/*
 * Gives typed access to the views of the inv_load_excel layout through final public fields. A
 * caller either calls inflate, which inflates the layout and passes its root to bind, or calls
 * bind on a root it inflated itself. bind looks up the 14 child views in a fixed order. It throws
 * an exception naming the first one it cannot find; otherwise it hands all of them, with the root,
 * to the private constructor. A built instance therefore holds no null view, and its references
 * never change.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InvLoadExcelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view to ConstraintLayout. That cast
   * runs only after all 14 lookups pass, so a root of another type fails there with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addInv;

  @NonNull
  public final ScrollView blInvInfo;

  @NonNull
  public final TextInputLayout clComment;

  @NonNull
  public final TextInputLayout clDate;

  @NonNull
  public final TextInputLayout clNumber;

  @NonNull
  public final TextInputLayout clWarehouse;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputEditText data;

  @NonNull
  public final TextView fileUrl;

  @NonNull
  public final TextView invTemplate;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final Button openFile;

  /**
   * Typed as AppCompatAutoCompleteTextView, not Spinner, so its choices are read and set through
   * its text and adapter, not through Spinner selection calls.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinner;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check first.
   */
  private InvLoadExcelBinding(@NonNull ConstraintLayout rootView, @NonNull Button addInv,
      @NonNull ScrollView blInvInfo, @NonNull TextInputLayout clComment,
      @NonNull TextInputLayout clDate, @NonNull TextInputLayout clNumber,
      @NonNull TextInputLayout clWarehouse, @NonNull TextInputEditText comment,
      @NonNull TextInputEditText data, @NonNull TextView fileUrl, @NonNull TextView invTemplate,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextInputEditText number,
      @NonNull Button openFile, @NonNull AppCompatAutoCompleteTextView warehouseSpinner) {
    this.rootView = rootView;
    this.addInv = addInv;
    this.blInvInfo = blInvInfo;
    this.clComment = clComment;
    this.clDate = clDate;
    this.clNumber = clNumber;
    this.clWarehouse = clWarehouse;
    this.comment = comment;
    this.data = data;
    this.fileUrl = fileUrl;
    this.invTemplate = invTemplate;
    this.msgLayout = msgLayout;
    this.number = number;
    this.openFile = openFile;
    this.warehouseSpinner = warehouseSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container, so the
   * caller must add getRoot() to a view group itself.
   */
  @NonNull
  public static InvLoadExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvLoadExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which is what bind
    // needs; the parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.inv_load_excel, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order, addInv first and warehouseSpinner last, decides which id is reported when
   * several views are missing: with both fileUrl and number gone, the message names fileUrl.
   */
  @NonNull
  public static InvLoadExcelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addInv;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class fails here with ClassCastException instead of the missing-view message.
      Button addInv = ViewBindings.findChildViewById(rootView, id);
      if (addInv == null) {
        break missingId;
      }

      id = R.id.bl_inv_info;
      ScrollView blInvInfo = ViewBindings.findChildViewById(rootView, id);
      if (blInvInfo == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      TextInputLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_date;
      TextInputLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cl_number;
      TextInputLayout clNumber = ViewBindings.findChildViewById(rootView, id);
      if (clNumber == null) {
        break missingId;
      }

      id = R.id.cl_warehouse;
      TextInputLayout clWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (clWarehouse == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.data;
      TextInputEditText data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.fileUrl;
      TextView fileUrl = ViewBindings.findChildViewById(rootView, id);
      if (fileUrl == null) {
        break missingId;
      }

      id = R.id.inv_template;
      TextView invTemplate = ViewBindings.findChildViewById(rootView, id);
      if (invTemplate == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.openFile;
      Button openFile = ViewBindings.findChildViewById(rootView, id);
      if (openFile == null) {
        break missingId;
      }

      id = R.id.warehouse_spinner;
      AppCompatAutoCompleteTextView warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      // Reached only when all 14 lookups returned a view; the cast assumes rootView is the
      // ConstraintLayout root of inv_load_excel.
      return new InvLoadExcelBinding((ConstraintLayout) rootView, addInv, blInvInfo, clComment,
          clDate, clNumber, clWarehouse, comment, data, fileUrl, invTemplate, msgLayout, number,
          openFile, warehouseSpinner);
    }
    // Reached only through a break, so id holds the first missing view. getResourceName turns it
    // into a name such as "com.norrivel:id/addInv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no throws clause, and it is
    // raised before any instance exists, so no half-built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
