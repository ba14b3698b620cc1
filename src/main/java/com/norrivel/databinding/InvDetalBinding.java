/*
 * Binds the R.layout.inv_detal hierarchy, which mixes plain views with five included containers,
 * each stored as its own binding object instead of a raw view. The inflate methods create the tree
 * and pass it to bind. Bind finds each child by ID in a fixed order, wraps the five included
 * containers by calling their binding classes' bind on the view it found, and throws a
 * NullPointerException naming the first ID it cannot find. The constructor only stores the
 * results, so each public field of a built instance is non-null.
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

public final class InvDetalBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, and only when the constructor call is made, after every
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butEnd;

  @NonNull
  public final Button butScanRFID;

  @NonNull
  public final Button butSend;

  @NonNull
  public final Button butStart;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout buttonsRFID;

  /**
   * Holds the binding built for the included container, not the container view. The same holds for
   * headerLayout, inputCamera, load and totalBlock.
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

  /**
   * Typed as RecyclerView, so the view under R.id.listProducts must be one or the assignment in
   * bind throws ClassCastException.
   */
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
   * The last view bind resolves, so it is filled only when all other lookups have succeeded.
   */
  @NonNull
  public final BottomSheetBinding totalBlock;

  private InvDetalBinding(@NonNull ConstraintLayout rootView, @NonNull Button butEnd,
      @NonNull Button butScanRFID, @NonNull Button butSend, @NonNull Button butStart,
      @NonNull LinearLayout buttons, @NonNull LinearLayout buttonsRFID,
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
    this.butScanRFID = butScanRFID;
    this.butSend = butSend;
    this.butStart = butStart;
    this.buttons = buttons;
    this.buttonsRFID = buttonsRFID;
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
  public static InvDetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards when asked. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.inv_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvDetalBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here with id still set to the ID being searched for. Because the
    // order is fixed, a hierarchy missing both butSend and total reports only butSend.
    missingId: {
      id = R.id.butEnd;
      Button butEnd = ViewBindings.findChildViewById(rootView, id);
      if (butEnd == null) {
        break missingId;
      }

      id = R.id.butScanRFID;
      Button butScanRFID = ViewBindings.findChildViewById(rootView, id);
      if (butScanRFID == null) {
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

      id = R.id.buttonsRFID;
      LinearLayout buttonsRFID = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRFID == null) {
        break missingId;
      }

      id = R.id.edit_block;
      // Found as a plain View, because only the container is needed here; the typed wrapper comes
      // from the next step.
      View editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested bind happens even when a later ID in the
      // sequence turns out to be missing.
      HeaderEditBinding binding_editBlock = HeaderEditBinding.bind(editBlock);

      id = R.id.edit_groupe;
      LinearLayout editGroupe = ViewBindings.findChildViewById(rootView, id);
      if (editGroupe == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // Same pattern as edit_block: find the container, then wrap it with its own binding class.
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
      // Wraps the camera input container; like the other nested binds, its call happens in lookup
      // order, between inputCamera and inputScaner.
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
      // Wraps the container found under R.id.load; the raw View is not kept, only the binding.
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
      // The last nested bind. Once it returns, all 22 values the constructor needs are ready.
      BottomSheetBinding binding_totalBlock = BottomSheetBinding.bind(totalBlock);

      // The root is cast to ConstraintLayout only here, so a root of another type fails with
      // ClassCastException after all lookups, not with the missing-ID error.
      return new InvDetalBinding((ConstraintLayout) rootView, butEnd, butScanRFID, butSend,
          butStart, buttons, buttonsRFID, binding_editBlock, editGroupe, binding_headerLayout,
          imageView6, binding_inputCamera, inputScaner, listProducts, binding_load, msgLayout,
          notProducts, openTotalBlock, scanCamera, scanCameraBlock, scanLaserBlock, total,
          binding_totalBlock);
    }
    // Builds the message from the resource name of the ID that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
