/*
 * Binds the device_list layout: a ConstraintLayout root with the noPrinters text, the
 * pairedDevices list, a progress bar and an included toolbar. inflate creates the tree and hands
 * the root to bind, which finds the four children by ID in that order and throws
 * NullPointerException naming the first one absent. The toolbar child is not stored as a view but
 * wrapped in ToolbarBinding, so its contents are reached through toolbarId's own fields.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class DeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noPrinters;

  @NonNull
  public final ListView pairedDevices;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A binding for the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarId;

  private DeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noPrinters,
      @NonNull ListView pairedDevices, @NonNull ProgressBar progressBar,
      @NonNull ToolbarBinding toolbarId) {
    this.rootView = rootView;
    this.noPrinters = noPrinters;
    this.pairedDevices = pairedDevices;
    this.progressBar = progressBar;
    this.toolbarId = toolbarId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the device_list root; addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noPrinters;
      TextView noPrinters = ViewBindings.findChildViewById(rootView, id);
      if (noPrinters == null) {
        break missingId;
      }

      id = R.id.pairedDevices;
      ListView pairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (pairedDevices == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarId;
      // Typed as plain View because only the included root is needed; ToolbarBinding.bind receives
      // it only after the null check.
      View toolbarId = ViewBindings.findChildViewById(rootView, id);
      if (toolbarId == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarId = ToolbarBinding.bind(toolbarId);

      return new DeviceListBinding((ConstraintLayout) rootView, noPrinters, pairedDevices,
          progressBar, binding_toolbarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
