/*
 * Binds the prods layout, whose ConstraintLayout root holds a RecyclerView, an EditText, an
 * ImageView, a TextView, a LinearLayout, a CoordinatorLayout and two ConstraintLayout blocks. It
 * also holds four included sub-layouts, and each of those is wrapped in its own binding class.
 * bind searches the ids in a fixed order. For each included sub-layout it passes the found view to
 * that sub-layout's bind before moving on, so editBlock, headerProds, inputCamera and load hold
 * nested bindings rather than raw views. Both inflate methods only build the view tree and then
 * delegate to bind.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ProdsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind's cast requires the root to be one.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under edit_block. The children of that view are
   * reached through it, not through fields of this class.
   */
  @NonNull public final HeaderEditBinding editBlock;

  @NonNull public final LinearLayout editGroupe;

  @NonNull public final HeaderProdsBinding headerProds;

  @NonNull public final CameraInputBinding inputCamera;

  @NonNull public final EditText inputScaner;

  @NonNull public final RecyclerView listProds;

  @NonNull public final LoadDataBinding load;

  @NonNull public final CoordinatorLayout msgLayout;

  @NonNull public final TextView noProducts;

  @NonNull public final ImageView scanCamera;

  @NonNull public final ConstraintLayout scanCameraBlock;

  @NonNull public final ConstraintLayout scanLaserBlock;

  private ProdsBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderEditBinding editBlock,
      @NonNull LinearLayout editGroupe, @NonNull HeaderProdsBinding headerProds,
      @NonNull CameraInputBinding inputCamera, @NonNull EditText inputScaner,
      @NonNull RecyclerView listProds, @NonNull LoadDataBinding load,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextView noProducts,
      @NonNull ImageView scanCamera, @NonNull ConstraintLayout scanCameraBlock,
      @NonNull ConstraintLayout scanLaserBlock) {
    this.rootView = rootView;
    this.editBlock = editBlock;
    this.editGroupe = editGroupe;
    this.headerProds = headerProds;
    this.inputCamera = inputCamera;
    this.inputScaner = inputScaner;
    this.listProds = listProds;
    this.load = load;
    this.msgLayout = msgLayout;
    this.noProducts = noProducts;
    this.scanCamera = scanCamera;
    this.scanCameraBlock = scanCameraBlock;
    this.scanLaserBlock = scanLaserBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent while still returning the root itself. The root is then added manually only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.prods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing view. For
    // example, if listProds is absent, the nested binds for edit_block, header_prods and
    // inputCamera have already run, id holds R.id.listProds, and nothing after it is searched.
    missingId: {
      id = R.id.edit_block;
      View editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }
      // Bound right after its lookup, so anything this nested bind throws leaves the method before
      // the later ids are checked.
      HeaderEditBinding binding_editBlock = HeaderEditBinding.bind(editBlock);

      id = R.id.edit_groupe;
      LinearLayout editGroupe = ViewBindings.findChildViewById(rootView, id);
      if (editGroupe == null) {
        break missingId;
      }

      id = R.id.header_prods;
      View headerProds = ViewBindings.findChildViewById(rootView, id);
      if (headerProds == null) {
        break missingId;
      }
      // Same pattern as edit_block: the found view is converted to its own binding before the
      // search continues.
      HeaderProdsBinding binding_headerProds = HeaderProdsBinding.bind(headerProds);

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

      id = R.id.listProds;
      RecyclerView listProds = ViewBindings.findChildViewById(rootView, id);
      if (listProds == null) {
        break missingId;
      }

      id = R.id.load;
      View load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }
      // The load view becomes a nested binding too, which is why its field type differs from the
      // View found here.
      LoadDataBinding binding_load = LoadDataBinding.bind(load);

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.no_products;
      TextView noProducts = ViewBindings.findChildViewById(rootView, id);
      if (noProducts == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // twelve lookups succeeded.
      return new ProdsBinding((ConstraintLayout) rootView, binding_editBlock, editGroupe,
          binding_headerProds, binding_inputCamera, inputScaner, listProds, binding_load, msgLayout,
          noProducts, scanCamera, scanCameraBlock, scanLaserBlock);
    }
    // getResourceName turns the stored id into a package:type/entry string, and that string goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
