/*
 * Binds the menu_right_content layout, a ConstraintLayout with twelve required child views. Each
 * inflate overload inflates the layout and defers to bind, which resolves the children in
 * declaration order. It returns a binding only if every child is present. Click handling and text
 * are left to callers, which reach the views through the public fields.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class MenuRightContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button butAdd;

  /**
   * InvsBinding also has an editGroupe field with the same id, R.id.edit_groupe, but there it is a
   * LinearLayout. Lookups run under each binding's own root, so the two results do not mix.
   */
  @NonNull
  public final ConstraintLayout editGroupe;

  @NonNull
  public final ConstraintLayout export;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgExport;

  @NonNull
  public final ImageView imgLoad;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtExport;

  @NonNull
  public final TextView txtGroupEdit;

  @NonNull
  public final TextView txtLoad;

  @NonNull
  public final ConstraintLayout upload;

  private MenuRightContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Button butAdd, @NonNull ConstraintLayout editGroupe,
      @NonNull ConstraintLayout export, @NonNull ImageView imgEdit, @NonNull ImageView imgExport,
      @NonNull ImageView imgLoad, @NonNull TextView textView5, @NonNull TextView txtExport,
      @NonNull TextView txtGroupEdit, @NonNull TextView txtLoad, @NonNull ConstraintLayout upload) {
    this.rootView = rootView;
    this.back = back;
    this.butAdd = butAdd;
    this.editGroupe = editGroupe;
    this.export = export;
    this.imgEdit = imgEdit;
    this.imgExport = imgExport;
    this.imgLoad = imgLoad;
    this.textView5 = textView5;
    this.txtExport = txtExport;
    this.txtGroupEdit = txtGroupEdit;
    this.txtLoad = txtLoad;
    this.upload = upload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRightContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRightContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root; with true, inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.menu_right_content, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRightContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view and leave id set to it. For example, a layout missing
    // both back and upload reports only back, because back is checked first.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.butAdd;
      Button butAdd = ViewBindings.findChildViewById(rootView, id);
      if (butAdd == null) {
        break missingId;
      }

      id = R.id.edit_groupe;
      ConstraintLayout editGroupe = ViewBindings.findChildViewById(rootView, id);
      if (editGroupe == null) {
        break missingId;
      }

      id = R.id.export;
      ConstraintLayout export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_export;
      ImageView imgExport = ViewBindings.findChildViewById(rootView, id);
      if (imgExport == null) {
        break missingId;
      }

      id = R.id.img_load;
      ImageView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txt_export;
      TextView txtExport = ViewBindings.findChildViewById(rootView, id);
      if (txtExport == null) {
        break missingId;
      }

      id = R.id.txt_group_edit;
      TextView txtGroupEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupEdit == null) {
        break missingId;
      }

      id = R.id.txt_load;
      TextView txtLoad = ViewBindings.findChildViewById(rootView, id);
      if (txtLoad == null) {
        break missingId;
      }

      id = R.id.upload;
      ConstraintLayout upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // This cast runs only after all twelve lookups succeed. If the root is not a
      // ConstraintLayout, it throws ClassCastException instead of the missing-view error.
      return new MenuRightContentBinding((ConstraintLayout) rootView, back, butAdd, editGroupe,
          export, imgEdit, imgExport, imgLoad, textView5, txtExport, txtGroupEdit, txtLoad, upload);
    }
    // Builds the message from the resource entry name; for example, a missing txt_load view gives
    // a message ending in id/txt_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
