/*
 * Collects the views of the over_detal layout into one object, with a field per required view.
 * bind finds each view by ID under the ConstraintLayout root, in the order the fields are
 * declared. It hands five subtrees (edit_block, header_layout, inputCamera, load and totalBlock)
 * to their own binding classes and stores those bindings. contentLayout is the root itself, so
 * getRoot and contentLayout return the same object. Any absent ID stops binding with a
 * NullPointerException naming it, and bind returns no partial instance.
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

/**
 * Fields are final and set once, so an instance keeps pointing at the tree it was bound from.
 * After a new inflate, a new binding has to be created.
 */
public final class OverDetalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butEnd;

  @NonNull
  public final Button butStart;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Same object as rootView. bind sets it from a cast of the root, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the binding that HeaderEditBinding.bind built from the edit_block view, not the view
   * itself.
   */
  @NonNull
  public final HeaderEditBinding editBlock;

  @NonNull
  public final LinearLayout editGroupe;

  /**
   * Holds the HeaderDocsBinding built from the header_layout view.
   */
  @NonNull
  public final HeaderDocsBinding headerLayout;

  @NonNull
  public final ImageView imageView6;

  /**
   * Holds the CameraInputBinding built from the inputCamera view, not the view.
   */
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

  /**
   * Holds the BottomSheetBinding built from the totalBlock view, not the view.
   */
  @NonNull
  public final BottomSheetBinding totalBlock;

  /**
   * Private, so instances come only from bind, which reaches this point only after every lookup
   * has returned a view.
   */
  private OverDetalBinding(@NonNull ConstraintLayout rootView, @NonNull Button butEnd,
      @NonNull Button butStart, @NonNull LinearLayout buttons, @NonNull ConstraintLayout contentLayout,
      @NonNull HeaderEditBinding editBlock, @NonNull LinearLayout editGroupe,
      @NonNull HeaderDocsBinding headerLayout, @NonNull ImageView imageView6,
      @NonNull CameraInputBinding inputCamera, @NonNull EditText inputScaner,
      @NonNull RecyclerView listProducts, @NonNull LoadDataBinding load,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView notProducts,
      @NonNull ConstraintLayout openTotalBlock, @NonNull ImageView scanCamera,
      @NonNull ConstraintLayout scanCameraBlock, @NonNull ConstraintLayout scanLaserBlock,
      @NonNull TextView total, @NonNull BottomSheetBinding totalBlock) {
    this.rootView = rootView;
    this.butEnd = butEnd;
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
  public static OverDetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The explicit addView attaches it, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.over_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverDetalBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.butEnd;
      Button butEnd = ViewBindings.findChildViewById(rootView, id);
      if (butEnd == null) {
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

      // Taken from the root with no lookup, while id still holds R.id.buttons. A root that is not
      // a ConstraintLayout throws ClassCastException here, before any of the later IDs are
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.edit_block;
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
      // header_layout is kept as a plain View so it can be passed to HeaderDocsBinding.bind; only
      // the resulting binding is stored.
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
      // load is found as a plain View and turned into a LoadDataBinding just below.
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
      // This is the last lookup; reaching the constructor means all nineteen ID lookups returned a
      // view.
      View totalBlock = ViewBindings.findChildViewById(rootView, id);
      if (totalBlock == null) {
        break missingId;
      }
      BottomSheetBinding binding_totalBlock = BottomSheetBinding.bind(totalBlock);

      // The root is cast again for the rootView field, so rootView and contentLayout are the same
      // object.
      return new OverDetalBinding((ConstraintLayout) rootView, butEnd, butStart, buttons,
          contentLayout, binding_editBlock, editGroupe, binding_headerLayout, imageView6,
          binding_inputCamera, inputScaner, listProducts, binding_load, msgLayout, notProducts,
          openTotalBlock, scanCamera, scanCameraBlock, scanLaserBlock, total,
          binding_totalBlock);
    }
    // id names the lookup that broke out. For example, if notProducts is absent, id is
    // R.id.notProducts and getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
