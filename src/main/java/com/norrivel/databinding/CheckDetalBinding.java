/*
 * Binds the check_detal screen: two buttons, a product RecyclerView, scanner input, text views,
 * image views and several ConstraintLayout blocks, plus five included sub-layouts. Plain children
 * are matched by id and stored directly. Each included section is found by its include id as a
 * plain View and handed to that section's own binding class, and the resulting binding object is
 * stored instead of the view. bind checks nineteen views in a fixed order and either returns a
 * fully populated object or throws for the first gap.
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

public final class CheckDetalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butEnd;

  @NonNull
  public final Button butSend;

  @NonNull
  public final LinearLayout buttons;

  /**
   * editBlock, headerLayout, inputCamera, load and totalBlock hold nested binding objects rather
   * than views; their views are reached through each binding's fields or getRoot.
   */
  @NonNull
  public final HeaderEditBinding editBlock;

  @NonNull
  public final LinearLayout editGroupe;

  @NonNull
  public final HeaderDocsBinding headerLayout;

  @NonNull
  public final ImageView imageView6;

  /**
   * This is the same binding class as the standalone camera_input layout, so its views are
   * available here as, for example, inputCamera.previewView.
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

  @NonNull
  public final BottomSheetBinding totalBlock;

  /**
   * The constructor is private, so an instance exists only after bind has resolved all nineteen
   * views.
   */
  private CheckDetalBinding(@NonNull ConstraintLayout rootView, @NonNull Button butEnd,
      @NonNull Button butSend, @NonNull LinearLayout buttons, @NonNull HeaderEditBinding editBlock,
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
    this.butSend = butSend;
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
  public static CheckDetalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckDetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment happens in the next step
    // when requested.
    View root = inflater.inflate(R.layout.check_detal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckDetalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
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

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.edit_block;
      // The include is first found as a plain View; this lookup only confirms it exists, and the
      // nested bind then resolves that section's own children.
      View editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
      HeaderEditBinding editBlockBinding = HeaderEditBinding.bind(editBlock);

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
      HeaderDocsBinding headerLayoutBinding = HeaderDocsBinding.bind(headerLayout);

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
      // If camera_input's inner views are incomplete, CameraInputBinding.bind throws with the
      // inner id, for example previewView, before this method's own error path is reached. Its
      // ConstraintLayout cast also requires the include's root to be one.
      CameraInputBinding inputCameraBinding = CameraInputBinding.bind(inputCamera);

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
      LoadDataBinding loadBinding = LoadDataBinding.bind(load);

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

      // openTotalBlock is an ordinary child found here, while totalBlock is an include bound
      // through BottomSheetBinding; the two are separate references.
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
      BottomSheetBinding totalBlockBinding = BottomSheetBinding.bind(totalBlock);

      // The argument order must match the constructor's parameter order. Several share a type (two
      // Buttons, two LinearLayouts, two ImageViews, two TextViews, three ConstraintLayouts), so
      // swapping two of them would still compile but store the wrong view.
      return new CheckDetalBinding((ConstraintLayout) rootView, butEnd, butSend, buttons,
          editBlockBinding, editGroupe, headerLayoutBinding, imageView6, inputCameraBinding,
          inputScaner, listProducts, loadBinding, msgLayout, notProducts, openTotalBlock,
          scanCamera, scanCameraBlock, scanLaserBlock, total, totalBlockBinding);
    }
    // id still holds the plain or include id whose lookup failed. An exception thrown inside a
    // nested bind propagates directly and skips this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
