/*
 * Gives typed references to the views of the trip_detal layout, including five included
 * sub-layouts that are exposed as their own binding objects. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves twenty child views by ID in a fixed order, wraps
 * the five included ones by calling their classes' bind methods as it reaches them, and takes
 * contentLayout from the root itself. If any lookup returns null, bind stops there and throws,
 * naming that ID. All fields are final and are set once through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class TripDetalBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; the same object is also
   * stored in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butEnd;

  @NonNull
  public final Button butSend;

  @NonNull
  public final Button butStart;

  @NonNull
  public final LinearLayout buttons;

  /**
   * bind passes the root view for this parameter as well, so contentLayout and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds a binding object rather than a view; the views inside the included layout are reached
   * through it. headerLayout, inputCamera, load and totalBlock follow the same pattern.
   */
  @NonNull
  public final HeaderEditBinding editBlock;

  @NonNull
  public final LinearLayout editGroupe;

  @NonNull
  public final HeaderDocsBinding headerLayout;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final CameraInputBinding inputCamera;

  @NonNull
  public final EditText inputScaner;

  @NonNull
  public final RecyclerView listProducts;

  @NonNull
  public final LoadDataBinding load;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView notProducts;

  @NonNull
  public final ConstraintLayout openTotalBlock;

  @NonNull
  public final ImageView scanCamera;

  @NonNull
  public final ConstraintLayout scanCameraBlock;

  @NonNull
  public final ConstraintLayout scanLaserBlock;

  @NonNull
  public final TextView total;

  @NonNull
  public final BottomSheetBinding totalBlock;

  private TripDetalBinding(@NonNull ConstraintLayout rootView, @NonNull Button butEnd,
      @NonNull Button butSend, @NonNull Button butStart, @NonNull LinearLayout buttons,
      @NonNull ConstraintLayout contentLayout, @NonNull HeaderEditBinding editBlock,
      @NonNull LinearLayout editGroupe, @NonNull HeaderDocsBinding headerLayout,
      @NonNull ImageView imageView6, @NonNull CameraInputBinding inputCamera,
      @NonNull EditText inputScaner, @NonNull RecyclerView listProducts, @NonNull LoadDataBinding load,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView notProducts,
      @NonNull ConstraintLayout openTotalBlock, @NonNull ImageView scanCamera,
      @NonNull ConstraintLayout scanCameraBlock, @NonNull ConstraintLayout scanLaserBlock,
      @NonNull TextView total, @NonNull BottomSheetBinding totalBlock) {
    this.rootView = rootView;
    this.butEnd = butEnd;
    this.butSend = butSend;
    this.butStart = butStart;
    this.buttons = buttons;
    this.contentLayout = contentLayout;
    this.editBlock = editBlock;
    this.editGroupe = editGroupe;
    this.headerLayout = headerLayout;
    this.imageView6 = imageView6;
    this.inputCamera = inputCamera;
    this.inputScaner = inputScaner;
    this.listProducts = listProducts;
    this.load = load;
    this.msgLayout = msgLayout;
    this.notProducts = notProducts;
    this.openTotalBlock = openTotalBlock;
    this.scanCamera = scanCamera;
    this.scanCameraBlock = scanCameraBlock;
    this.scanLaserBlock = scanLaserBlock;
    this.total = total;
    this.totalBlock = totalBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; attaching happens
    // afterwards through addView. This keeps a single bind path for both cases. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.trip_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups search only the descendants of rootView. The first null result breaks out of this
    // block past the return, so only the earliest missing ID in this sequence is reported.
    missingId: {
      id = R.id.butEnd;
      Button butEnd = ViewBindings.findChildViewById(rootView, id);
      if (butEnd == null) {
        break missingId;
      }

      id = R.id.butSend;
      Button butSend = ViewBindings.findChildViewById(rootView, id);
      if (butSend == null) {
        break missingId;
      }

      id = R.id.butStart;
      Button butStart = ViewBindings.findChildViewById(rootView, id);
      if (butStart == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Child search cannot match the root's own ID, so this view is taken from rootView directly
      // without a lookup. The cast throws a ClassCastException before any later lookup runs if the
      // root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.edit_block;
      // Looked up as a plain View because it is the root of an included layout. It is passed to
      // HeaderEditBinding.bind right away, so if that call throws, the exception leaves this
      // method and the lookups that follow never run.
      View editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
      HeaderEditBinding binding_editBlock = HeaderEditBinding.bind(editBlock);

      id = R.id.edit_groupe;
      LinearLayout editGroupe = ViewBindings.findChildViewById(rootView, id);
      if (editGroupe == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      HeaderDocsBinding binding_headerLayout = HeaderDocsBinding.bind(headerLayout);

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.inputCamera;
      View inputCamera = ViewBindings.findChildViewById(rootView, id);
      if (inputCamera == null) {
        break missingId;
      }
      CameraInputBinding binding_inputCamera = CameraInputBinding.bind(inputCamera);

      id = R.id.inputScaner;
      EditText inputScaner = ViewBindings.findChildViewById(rootView, id);
      if (inputScaner == null) {
        break missingId;
      }

      id = R.id.listProducts;
      RecyclerView listProducts = ViewBindings.findChildViewById(rootView, id);
      if (listProducts == null) {
        break missingId;
      }

      id = R.id.load;
      View load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }
      LoadDataBinding binding_load = LoadDataBinding.bind(load);

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.notProducts;
      TextView notProducts = ViewBindings.findChildViewById(rootView, id);
      if (notProducts == null) {
        break missingId;
      }

      id = R.id.openTotalBlock;
      ConstraintLayout openTotalBlock = ViewBindings.findChildViewById(rootView, id);
      if (openTotalBlock == null) {
        break missingId;
      }

      id = R.id.scanCamera;
      ImageView scanCamera = ViewBindings.findChildViewById(rootView, id);
      if (scanCamera == null) {
        break missingId;
      }

      id = R.id.scanCameraBlock;
      ConstraintLayout scanCameraBlock = ViewBindings.findChildViewById(rootView, id);
      if (scanCameraBlock == null) {
        break missingId;
      }

      id = R.id.scanLaserBlock;
      ConstraintLayout scanLaserBlock = ViewBindings.findChildViewById(rootView, id);
      if (scanLaserBlock == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalBlock;
      // totalBlock is the last lookup. Reaching it means nineteen lookups and four nested binds
      // have already succeeded.
      View totalBlock = ViewBindings.findChildViewById(rootView, id);
      if (totalBlock == null) {
        break missingId;
      }
      BottomSheetBinding binding_totalBlock = BottomSheetBinding.bind(totalBlock);

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbouring parameters share a type, such as the three Buttons and the ConstraintLayouts,
      // so a swap would still compile but would wire fields to the wrong views.
      return new TripDetalBinding((ConstraintLayout) rootView, butEnd, butSend, butStart, buttons,
          contentLayout, binding_editBlock, editGroupe, binding_headerLayout, imageView6,
          binding_inputCamera, inputScaner, listProducts, binding_load, msgLayout, notProducts,
          openTotalBlock, scanCamera, scanCameraBlock, scanLaserBlock, total, binding_totalBlock);
    }
    // For example, if every lookup through listProducts succeeds but R.id.load is absent, id still
    // holds R.id.load. The edit_block, header_layout and inputCamera nested binds have already
    // run, and the message names the load resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
