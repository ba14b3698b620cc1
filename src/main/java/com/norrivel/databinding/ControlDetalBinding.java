/*
 * Binds the control_detal layout to typed fields. The ConstraintLayout screen has four action
 * buttons, scanner input through a text field or the camera, a product RecyclerView with an
 * empty-state text, a total line and five included sub-layouts. inflate creates the tree and
 * passes the root to bind, which resolves the children in field order. bind wraps each include's
 * root in its own binding class: HeaderEditBinding, HeaderDocsBinding, CameraInputBinding,
 * LoadDataBinding or BottomSheetBinding. The holder is built only when every lookup succeeds; the
 * first missing id ends binding with an exception naming it.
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

public final class ControlDetalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butEnd;

  @NonNull
  public final Button butOk;

  @NonNull
  public final Button butSend;

  @NonNull
  public final Button butStart;

  @NonNull
  public final LinearLayout buttons;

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

  private ControlDetalBinding(@NonNull ConstraintLayout rootView, @NonNull Button butEnd,
      @NonNull Button butOk, @NonNull Button butSend, @NonNull Button butStart,
      @NonNull LinearLayout buttons, @NonNull HeaderEditBinding editBlock,
      @NonNull LinearLayout editGroupe, @NonNull HeaderDocsBinding headerLayout,
      @NonNull ImageView imageView6, @NonNull CameraInputBinding inputCamera,
      @NonNull EditText inputScaner, @NonNull RecyclerView listProducts,
      @NonNull LoadDataBinding load, @NonNull CoordinatorLayout msgLayout,
      @NonNull TextView notProducts, @NonNull ConstraintLayout openTotalBlock,
      @NonNull ImageView scanCamera, @NonNull ConstraintLayout scanCameraBlock,
      @NonNull ConstraintLayout scanLaserBlock, @NonNull TextView total,
      @NonNull BottomSheetBinding totalBlock) {
    this.rootView = rootView;
    this.butEnd = butEnd;
    this.butOk = butOk;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDetalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater applies the parent's layout params without attaching; addView below attaches
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.control_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDetalBinding bind(@NonNull View rootView) {
    // Updated before each of the 21 lookups, so after a break it names the view that was missing.
    int id;
    // Every field here comes from a lookup; unlike ChecksBinding, no field is filled from the root
    // itself. Any null result leaves this labeled block and reaches the throw.
    missingId: {
      id = R.id.butEnd;
      Button butEnd = ViewBindings.findChildViewById(rootView, id);
      if (butEnd == null) {
        break missingId;
      }

      id = R.id.butOk;
      Button butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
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

      // For an include, the plain View is checked first, so its id is the one reported if it is
      // absent; only a found view is passed to the nested bind.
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

      // The layout id is header_layout and the field is headerLayout; the lookup follows the id.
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

      // Last lookup. If only totalBlock is absent, every earlier view was found, and id is
      // R.id.totalBlock when the throw runs.
      id = R.id.totalBlock;
      View totalBlock = ViewBindings.findChildViewById(rootView, id);
      if (totalBlock == null) {
        break missingId;
      }
      BottomSheetBinding binding_totalBlock = BottomSheetBinding.bind(totalBlock);

      // The cast throws ClassCastException if the bound view's root is not a ConstraintLayout;
      // five of the arguments are nested bindings, not views.
      return new ControlDetalBinding((ConstraintLayout) rootView, butEnd, butOk, butSend, butStart,
          buttons, binding_editBlock, editGroupe, binding_headerLayout, imageView6,
          binding_inputCamera, inputScaner, listProducts, binding_load, msgLayout, notProducts,
          openTotalBlock, scanCamera, scanCameraBlock, scanLaserBlock, total, binding_totalBlock);
    }
    // getResourceName gives the package:type/entry name of the id that stopped binding, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
