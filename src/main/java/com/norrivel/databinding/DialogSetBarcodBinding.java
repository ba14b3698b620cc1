/*
 * Binds the views of the dialog_set_barcod layout to typed, final fields so callers reach them
 * without their own lookups. A caller either calls inflate, which builds the view tree from the
 * layout and passes its root to bind, or calls bind on a root it already has. bind looks up each
 * required child in a fixed order and stops at the first one not found, throwing an exception that
 * names that id. Otherwise it hands every view to the private constructor, so a returned binding
 * never holds a null field. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private; each public field points at a
 * view inside the tree held by rootView.
 */
public final class DialogSetBarcodBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object that camBlock holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText barcodeInput;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final ConstraintLayout buttons;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout camBlock;

  @NonNull
  public final TextInputLayout clSection;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final LinearLayout editInput;

  @NonNull
  public final ImageView flashOnBtn;

  @NonNull
  public final ImageView inputBtnHand;

  @NonNull
  public final ImageView inputBtnScan;

  @NonNull
  public final EditText inputScaner;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FrameLayout ramka;

  @NonNull
  public final ImageView scanCamera;

  @NonNull
  public final FrameLayout scanCameraBlock;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final ConstraintLayout scanLaserBlock;

  @NonNull
  public final TextView titleScanCamera;

  /**
   * Only stores references; bind, its sole caller, has already checked every view for null.
   */
  private DialogSetBarcodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText barcodeInput, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull ConstraintLayout buttons,
      @NonNull ConstraintLayout camBlock, @NonNull TextInputLayout clSection,
      @NonNull ImageView closeDialog, @NonNull LinearLayout editInput,
      @NonNull ImageView flashOnBtn, @NonNull ImageView inputBtnHand,
      @NonNull ImageView inputBtnScan, @NonNull EditText inputScaner,
      @NonNull PreviewView previewView, @NonNull FrameLayout ramka, @NonNull ImageView scanCamera,
      @NonNull FrameLayout scanCameraBlock, @NonNull TextView scanHint,
      @NonNull ConstraintLayout scanLaserBlock, @NonNull TextView titleScanCamera) {
    this.rootView = rootView;
    this.barcodeInput = barcodeInput;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.buttons = buttons;
    this.camBlock = camBlock;
    this.clSection = clSection;
    this.closeDialog = closeDialog;
    this.editInput = editInput;
    this.flashOnBtn = flashOnBtn;
    this.inputBtnHand = inputBtnHand;
    this.inputBtnScan = inputBtnScan;
    this.inputScaner = inputScaner;
    this.previewView = previewView;
    this.ramka = ramka;
    this.scanCamera = scanCamera;
    this.scanCameraBlock = scanCameraBlock;
    this.scanHint = scanHint;
    this.scanLaserBlock = scanLaserBlock;
    this.titleScanCamera = titleScanCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetBarcodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetBarcodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate returns the parent rather than
    // the layout's root. The parent, when given, only supplies layout parameters, and attaching is
    // done by hand below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_set_barcod, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetBarcodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the missing view, and only
    // the full success path returns from inside. Example: if btnOkDialog is absent, barcodeInput
    // and btnNoDialog pass, id becomes R.id.btnOkDialog, the exception names it, and later views
    // are never checked.
    missingId: {
      id = R.id.barcodeInput;
      TextInputEditText barcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInput == null) {
        break missingId;
      }

      id = R.id.btnNoDialog;
      Button btnNoDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDialog == null) {
        break missingId;
      }

      id = R.id.btnOkDialog;
      Button btnOkDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDialog == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // No lookup and no change to id here; if the root is not a ConstraintLayout this cast throws
      // ClassCastException instead of the missing-view message.
      ConstraintLayout camBlock = (ConstraintLayout) rootView;

      id = R.id.clSection;
      TextInputLayout clSection = ViewBindings.findChildViewById(rootView, id);
      if (clSection == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.editInput;
      LinearLayout editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.flashOnBtn;
      ImageView flashOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashOnBtn == null) {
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

      id = R.id.inputScaner;
      EditText inputScaner = ViewBindings.findChildViewById(rootView, id);
      if (inputScaner == null) {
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

      id = R.id.scanCamera;
      ImageView scanCamera = ViewBindings.findChildViewById(rootView, id);
      if (scanCamera == null) {
        break missingId;
      }

      id = R.id.scanCameraBlock;
      FrameLayout scanCameraBlock = ViewBindings.findChildViewById(rootView, id);
      if (scanCameraBlock == null) {
        break missingId;
      }

      // The field is scanHint but the resource id is scan_hint; only the id has to match the
      // layout.
      id = R.id.scan_hint;
      TextView scanHint = ViewBindings.findChildViewById(rootView, id);
      if (scanHint == null) {
        break missingId;
      }

      id = R.id.scanLaserBlock;
      ConstraintLayout scanLaserBlock = ViewBindings.findChildViewById(rootView, id);
      if (scanLaserBlock == null) {
        break missingId;
      }

      id = R.id.titleScanCamera;
      TextView titleScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleScanCamera == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; the camBlock cast above has already
      // succeeded, so this one cannot fail.
      return new DialogSetBarcodBinding((ConstraintLayout) rootView, barcodeInput, btnNoDialog,
          btnOkDialog, buttons, camBlock, clSection, closeDialog, editInput, flashOnBtn,
          inputBtnHand, inputBtnScan, inputScaner, previewView, ramka, scanCamera,
          scanCameraBlock, scanHint, scanLaserBlock, titleScanCamera);
    }
    // getResourceName returns the full "package:type/entry" form, e.g. "com.norrivel:id/ramka". The
    // error is a NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch shows up here, at bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
