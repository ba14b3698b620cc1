/*
 * Gives typed access to the views of the prod_addresses layout, whose root is a RelativeLayout.
 * Either inflate overload inflates the layout without attaching it, adds it to the parent only
 * when asked, and then hands the root to bind. bind searches the root for each of the seventeen
 * child ids in a fixed order and builds the binding only if every one is found. Otherwise it
 * throws a NullPointerException that names the first id it could not find. The constructor is
 * private, so bind is the only way to get an instance, and every field refers to a real view.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ProdAddressesBinding implements ViewBinding {
  /**
   * Kept private with its concrete RelativeLayout type so that getRoot can return it without
   * callers having to cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout QrBlock;

  @NonNull
  public final TextInputLayout clRacks;

  @NonNull
  public final TextInputLayout clSections;

  @NonNull
  public final TextInputLayout clShelfs;

  @NonNull
  public final TextInputLayout clWarehouse;

  @NonNull
  public final LinearLayout lineAddress;

  @NonNull
  public final TextView noAddresses;

  @NonNull
  public final ImageView qrAddresses;

  /**
   * Each dropdown field is an AppCompatAutoCompleteTextView inside a TextInputLayout (the cl
   * fields), not a Spinner widget, despite the name.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView racksSpinner;

  @NonNull
  public final ImageView scacAddress;

  @NonNull
  public final AppCompatAutoCompleteTextView sectionsSpinner;

  @NonNull
  public final ImageView share;

  @NonNull
  public final AppCompatAutoCompleteTextView shelfsSpinner;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleQR;

  @NonNull
  public final TextView titleScanCamera;

  @NonNull
  public final AppCompatAutoCompleteTextView warehouseSpinner;

  /**
   * Private because only bind calls it, and bind does so only after all seventeen lookups return
   * non-null views.
   */
  private ProdAddressesBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout QrBlock, @NonNull TextInputLayout clRacks,
      @NonNull TextInputLayout clSections, @NonNull TextInputLayout clShelfs,
      @NonNull TextInputLayout clWarehouse, @NonNull LinearLayout lineAddress,
      @NonNull TextView noAddresses, @NonNull ImageView qrAddresses,
      @NonNull AppCompatAutoCompleteTextView racksSpinner, @NonNull ImageView scacAddress,
      @NonNull AppCompatAutoCompleteTextView sectionsSpinner, @NonNull ImageView share,
      @NonNull AppCompatAutoCompleteTextView shelfsSpinner, @NonNull TextView titleAddress,
      @NonNull TextView titleQR, @NonNull TextView titleScanCamera,
      @NonNull AppCompatAutoCompleteTextView warehouseSpinner) {
    this.rootView = rootView;
    this.QrBlock = QrBlock;
    this.clRacks = clRacks;
    this.clSections = clSections;
    this.clShelfs = clShelfs;
    this.clWarehouse = clWarehouse;
    this.lineAddress = lineAddress;
    this.noAddresses = noAddresses;
    this.qrAddresses = qrAddresses;
    this.racksSpinner = racksSpinner;
    this.scacAddress = scacAddress;
    this.sectionsSpinner = sectionsSpinner;
    this.share = share;
    this.shelfsSpinner = shelfsSpinner;
    this.titleAddress = titleAddress;
    this.titleQR = titleQR;
    this.titleScanCamera = titleScanCamera;
    this.warehouseSpinner = warehouseSpinner;
  }

  /**
   * Returns the same object bind received; the narrower RelativeLayout return type still satisfies
   * the ViewBinding contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent, so the root gets no layout params from a container and
   * is not attached to anything.
   */
  @NonNull
  public static ProdAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Because
    // attachToRoot is false, this call returns the layout root itself, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.prod_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing the exception is thrown
    // after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ProdAddressesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The search stops at the first miss. For example, if QrBlock is present but cl_racks is not,
    // id still holds R.id.cl_racks when the break runs, so only cl_racks is reported and the later
    // ids are never searched.
    missingId: {
      id = R.id.QrBlock;
      // findChildViewById is generic, so assigning its result to a typed local adds a cast. A view
      // with this id but of another class fails here with a ClassCastException rather than
      // reaching the null check.
      ConstraintLayout QrBlock = ViewBindings.findChildViewById(rootView, id);
      if (QrBlock == null) {
        break missingId;
      }

      id = R.id.cl_racks;
      TextInputLayout clRacks = ViewBindings.findChildViewById(rootView, id);
      if (clRacks == null) {
        break missingId;
      }

      id = R.id.cl_sections;
      TextInputLayout clSections = ViewBindings.findChildViewById(rootView, id);
      if (clSections == null) {
        break missingId;
      }

      id = R.id.cl_shelfs;
      TextInputLayout clShelfs = ViewBindings.findChildViewById(rootView, id);
      if (clShelfs == null) {
        break missingId;
      }

      id = R.id.cl_warehouse;
      TextInputLayout clWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (clWarehouse == null) {
        break missingId;
      }

      id = R.id.lineAddress;
      LinearLayout lineAddress = ViewBindings.findChildViewById(rootView, id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.noAddresses;
      TextView noAddresses = ViewBindings.findChildViewById(rootView, id);
      if (noAddresses == null) {
        break missingId;
      }

      id = R.id.qr_addresses;
      ImageView qrAddresses = ViewBindings.findChildViewById(rootView, id);
      if (qrAddresses == null) {
        break missingId;
      }

      id = R.id.racks_spinner;
      AppCompatAutoCompleteTextView racksSpinner = ViewBindings.findChildViewById(rootView, id);
      if (racksSpinner == null) {
        break missingId;
      }

      id = R.id.scacAddress;
      ImageView scacAddress = ViewBindings.findChildViewById(rootView, id);
      if (scacAddress == null) {
        break missingId;
      }

      id = R.id.sections_spinner;
      AppCompatAutoCompleteTextView sectionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sectionsSpinner == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shelfs_spinner;
      AppCompatAutoCompleteTextView shelfsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shelfsSpinner == null) {
        break missingId;
      }

      id = R.id.titleAddress;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.titleQR;
      TextView titleQR = ViewBindings.findChildViewById(rootView, id);
      if (titleQR == null) {
        break missingId;
      }

      id = R.id.titleScanCamera;
      TextView titleScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleScanCamera == null) {
        break missingId;
      }

      id = R.id.warehouse_spinner;
      AppCompatAutoCompleteTextView warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      // This line is reached only when all seventeen views were found. The cast requires the root
      // passed in to be a RelativeLayout and throws a ClassCastException for any other root.
      return new ProdAddressesBinding((RelativeLayout) rootView, QrBlock, clRacks, clSections,
          clShelfs, clWarehouse, lineAddress, noAddresses, qrAddresses, racksSpinner, scacAddress,
          sectionsSpinner, share, shelfsSpinner, titleAddress, titleQR, titleScanCamera,
          warehouseSpinner);
    }
    // getResourceName turns the int id into a full package:type/entry name, so the message points
    // to the exact element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
