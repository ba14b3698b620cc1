/*
 * Binds the file_picker layout: a ConstraintLayout root with a noFiles TextView, a RecyclerView
 * and an included toolbar. bind finds the three children in that order and wraps the toolbar view
 * with ToolbarBinding.bind. The toolbar's own views are then reached through the toolbarId field,
 * not through fields of this class. A missing child stops bind with a NullPointerException naming
 * its id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class FilePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noFiles;

  /**
   * Filled from the id recycler_view; the field name does not follow the id's spelling, so
   * searching the layout for the field name won't find it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarId;

  private FilePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noFiles,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarId) {
    this.rootView = rootView;
    this.noFiles = noFiles;
    this.recyclerView = recyclerView;
    this.toolbarId = toolbarId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches; attaching happens on the next lines
    // only when asked, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.noFiles;
      TextView noFiles = ViewBindings.findChildViewById(rootView, id);
      if (noFiles == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarId;
      // Looked up as a plain View because it is the root of an included layout. Its typed children
      // come from ToolbarBinding.bind on the next line, which runs only after the include was
      // found here.
      View toolbarId = ViewBindings.findChildViewById(rootView, id);
      if (toolbarId == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarId = ToolbarBinding.bind(toolbarId);

      return new FilePickerBinding((ConstraintLayout) rootView, noFiles, recyclerView,
          binding_toolbarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
