/*
 * Gives typed access to the views of the ord_detal layout, whose root is a ConstraintLayout. A
 * caller either inflates the layout through one of the two inflate methods or passes an already
 * inflated view to bind. Both paths end in bind, which looks up twenty children by id in a fixed
 * order. It wraps five of them in their own binding classes and hands everything to the private
 * constructor. The resulting object holds only references and keeps no other state, and its fields
 * never change after construction. Any absent child makes bind throw rather than return a partial
 * binding.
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
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set from a lookup that bind has already checked, so callers can read the fields without null
 * checks.
 */
public final class OrdDetalBinding implements ViewBinding {
  /**
   * Holds the view given to bind. It is kept private and exposed only through getRoot, which
   * returns the same object.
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
   * Holds the HeaderEditBinding built from the edit_block view, not the raw view. The same pattern
   * applies to headerLayout, inputCamera, load and totalBlock.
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

  /**
   * Stores the arguments exactly as given, in the order bind collects them. It checks nothing
   * itself, so bind is the only place where absent views are caught.
   */
  private OrdDetalBinding(@NonNull ConstraintLayout rootView, @NonNull Button butEnd,
      @NonNull Button butSend, @NonNull Button butStart, @NonNull LinearLayout buttons,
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
    this.butSend = butSend;
    this.butStart = butStart;
    this.buttons = buttons;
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

  /**
   * Narrows the ViewBinding return type to ConstraintLayout through a covariant return, so callers
   * get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add it to a parent itself.
   */
  @NonNull
  public static OrdDetalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params for the root;
   * attachToRoot is always false. When attachToParent is set, this method calls addView itself
   * afterwards. A null parent with attachToParent true fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static OrdDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ord_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, from butEnd to totalBlock, and stops at the first one that
   * is absent. The cast of rootView to ConstraintLayout happens only after every lookup has
   * succeeded. A root of another type therefore passes all the checks and then fails with a
   * ClassCastException rather than a missing-view message.
   */
  @NonNull
  public static OrdDetalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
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

      id = R.id.edit_block;
      View editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any later view is
      // checked. If a later view such as header_layout is missing, this binding is simply dropped
      // along with the rest.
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
      View totalBlock = ViewBindings.findChildViewById(rootView, id);
      if (totalBlock == null) {
        break missingId;
      }
      BottomSheetBinding binding_totalBlock = BottomSheetBinding.bind(totalBlock);

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbouring parameters share a type, such as the three Buttons and the three
      // ConstraintLayouts, so swapping two of them would still compile but would bind the wrong
      // views.
      return new OrdDetalBinding((ConstraintLayout) rootView, butEnd, butSend, butStart, buttons,
          binding_editBlock, editGroupe, binding_headerLayout, imageView6, binding_inputCamera,
          inputScaner, listProducts, binding_load, msgLayout, notProducts, openTotalBlock,
          scanCamera, scanCameraBlock, scanLaserBlock, total, binding_totalBlock);
    }
    // getResourceName returns the "package:type/entry" form, so the message reads like "Missing
    // required view with ID: com.norrivel:id/edit_block". It uses the layout id, not the field name
    // editBlock.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException even though no null is dereferenced. Callers that want to tell
    // this failure apart from other errors must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
