/*
 * Holds typed references to the views of the camera_input layout: a text field, image buttons, a
 * camera preview, hint texts and frames under a ConstraintLayout root. Either inflate call builds
 * the view tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent. Only bind calls the private constructor, so
 * every instance carries non-null references to the full set.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class CameraInputBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are public and final and are set once by bind, so callers read them directly.
   */
  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView flashOnBtn;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView inputBtnHand;

  @NonNull
  public final ImageView inputBtnScan;

  /**
   * PreviewView is the CameraX view that displays the camera feed; this class only holds the
   * reference.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FrameLayout ramka;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final TextView titleScanCamera;

  private CameraInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView flashOnBtn, @NonNull FrameLayout frameLayout,
      @NonNull ImageView inputBtnHand, @NonNull ImageView inputBtnScan,
      @NonNull PreviewView previewView, @NonNull FrameLayout ramka, @NonNull TextView scanHint,
      @NonNull TextView titleScanCamera) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.flashOnBtn = flashOnBtn;
    this.frameLayout = frameLayout;
    this.inputBtnHand = inputBtnHand;
    this.inputBtnScan = inputBtnScan;
    this.previewView = previewView;
    this.ramka = ramka;
    this.scanHint = scanHint;
    this.titleScanCamera = titleScanCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching is done separately below, so bind always receives the new layout's own
    // root.
    View root = inflater.inflate(R.layout.camera_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; only a complete
    // set reaches the constructor.
    missingId: {
      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.flashOnBtn;
      ImageView flashOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashOnBtn == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.inputBtnHand;
      ImageView inputBtnHand = ViewBindings.findChildViewById(rootView, id);
      if (inputBtnHand == null) {
        break missingId;
      }

      id = R.id.inputBtnScan;
      ImageView inputBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (inputBtnScan == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.ramka;
      FrameLayout ramka = ViewBindings.findChildViewById(rootView, id);
      if (ramka == null) {
        break missingId;
      }

      id = R.id.scan_hint;
      TextView scanHint = ViewBindings.findChildViewById(rootView, id);
      if (scanHint == null) {
        break missingId;
      }

      id = R.id.titleScanCamera;
      TextView titleScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleScanCamera == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, which also
      // applies when this layout is reached through an include.
      return new CameraInputBinding((ConstraintLayout) rootView, editInput, flashOnBtn, frameLayout,
          inputBtnHand, inputBtnScan, previewView, ramka, scanHint, titleScanCamera);
    }
    // getResourceName returns the full name in the form package:id/entry. Lookup order decides
    // which view is named: if flashOnBtn and scan_hint are both absent, the message names
    // flashOnBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
