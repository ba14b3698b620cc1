/*
 * Holds typed references to the views of the dialog_set_addresses layout: three TextInputEditText
 * fields, each with a TextInputLayout, a plain EditText, a CameraX PreviewView, several image
 * views, frames, text views and two buttons. Both inflate methods build the tree and hand its root
 * to bind. bind searches for each of twenty-five children by id, in a fixed order, and throws with
 * the resource name of the first one absent. camBlock is the exception: it is taken from the root
 * itself, not found by id. Once built, the instance only stores references, and no listener,
 * camera or text is set up here.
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

public final class DialogSetAddressesBinding implements ViewBinding {
  /**
   * Same object as camBlock. Exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoDialog;

  @NonNull
  public final Button btnOkDialog;

  @NonNull
  public final ConstraintLayout buttons;

  /**
   * Set in bind to the root itself, so hiding or resizing it affects the whole dialog.
   */
  @NonNull
  public final ConstraintLayout camBlock;

  @NonNull
  public final TextInputLayout clRack;

  @NonNull
  public final TextInputLayout clSection;

  @NonNull
  public final TextInputLayout clShelf;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final LinearLayout editInput;

  @NonNull
  public final ImageView flashOnBtn;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final ImageView inputBtnHand;

  @NonNull
  public final ImageView inputBtnScan;

  @NonNull
  public final EditText inputScaner;

  /**
   * CameraX preview surface. This binding only stores it and does not connect any camera to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextInputEditText rack;

  @NonNull
  public final FrameLayout ramka;

  @NonNull
  public final ImageView scanCamera;

  @NonNull
  public final FrameLayout scanCameraBlock;

  /**
   * Its resource id is scan_hint with an underscore, unlike the other ids, which match their field
   * names exactly.
   */
  @NonNull
  public final TextView scanHint;

  @NonNull
  public final ConstraintLayout scanLaserBlock;

  @NonNull
  public final TextInputEditText section;

  @NonNull
  public final TextInputEditText shelf;

  @NonNull
  public final TextView tere1;

  @NonNull
  public final TextView tere2;

  @NonNull
  public final TextView titleScanCamera;

  /**
   * Private, so construction goes only through bind. Takes the root plus twenty-six views, one of
   * which, camBlock, is the root again.
   */
  private DialogSetAddressesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoDialog,
      @NonNull Button btnOkDialog, @NonNull ConstraintLayout buttons,
      @NonNull ConstraintLayout camBlock, @NonNull TextInputLayout clRack,
      @NonNull TextInputLayout clSection, @NonNull TextInputLayout clShelf,
      @NonNull ImageView closeDialog, @NonNull LinearLayout editInput,
      @NonNull ImageView flashOnBtn, @NonNull TextView formatText,
      @NonNull ImageView inputBtnHand, @NonNull ImageView inputBtnScan,
      @NonNull EditText inputScaner, @NonNull PreviewView previewView,
      @NonNull TextInputEditText rack, @NonNull FrameLayout ramka, @NonNull ImageView scanCamera,
      @NonNull FrameLayout scanCameraBlock, @NonNull TextView scanHint,
      @NonNull ConstraintLayout scanLaserBlock, @NonNull TextInputEditText section,
      @NonNull TextInputEditText shelf, @NonNull TextView tere1, @NonNull TextView tere2,
      @NonNull TextView titleScanCamera) {
    this.rootView = rootView;
    this.btnNoDialog = btnNoDialog;
    this.btnOkDialog = btnOkDialog;
    this.buttons = buttons;
    this.camBlock = camBlock;
    this.clRack = clRack;
    this.clSection = clSection;
    this.clShelf = clShelf;
    this.closeDialog = closeDialog;
    this.editInput = editInput;
    this.flashOnBtn = flashOnBtn;
    this.formatText = formatText;
    this.inputBtnHand = inputBtnHand;
    this.inputBtnScan = inputBtnScan;
    this.inputScaner = inputScaner;
    this.previewView = previewView;
    this.rack = rack;
    this.ramka = ramka;
    this.scanCamera = scanCamera;
    this.scanCameraBlock = scanCameraBlock;
    this.scanHint = scanHint;
    this.scanLaserBlock = scanLaserBlock;
    this.section = section;
    this.shelf = shelf;
    this.tere1 = tere1;
    this.tere2 = tere2;
    this.titleScanCamera = titleScanCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view, which camBlock also references.
    return rootView;
  }

  @NonNull
  public static DialogSetAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the root, for example as a dialog's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent here only provides the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_set_addresses, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent. The root is added
      // before bind, so a failing bind still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetAddressesBinding bind(@NonNull View rootView) {
    // Updated before each search, so after a break it still names the view that was missing.
    int id;
    // Labelled block with a single fall-through exit to the exception. Because lookups run in the
    // order shown, a layout lacking both buttons and rack reports buttons.
    missingId: {
      id = R.id.btnNoDialog;
      // findChildViewById yields null when no descendant has the id, and that null triggers the
      // break. A view of the wrong class under the id instead fails with ClassCastException at
      // this assignment.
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

      // No lookup and no id write, so this step never reaches the missing-view branch. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, before any of the later
      // children are searched.
      ConstraintLayout camBlock = (ConstraintLayout) rootView;

      id = R.id.clRack;
      TextInputLayout clRack = ViewBindings.findChildViewById(rootView, id);
      if (clRack == null) {
        break missingId;
      }

      id = R.id.clSection;
      TextInputLayout clSection = ViewBindings.findChildViewById(rootView, id);
      if (clSection == null) {
        break missingId;
      }

      id = R.id.clShelf;
      TextInputLayout clShelf = ViewBindings.findChildViewById(rootView, id);
      if (clShelf == null) {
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

      id = R.id.formatText;
      TextView formatText = ViewBindings.findChildViewById(rootView, id);
      if (formatText == null) {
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
      // Typed as a plain EditText, unlike rack, section and shelf, which are TextInputEditText.
      EditText inputScaner = ViewBindings.findChildViewById(rootView, id);
      if (inputScaner == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rack;
      TextInputEditText rack = ViewBindings.findChildViewById(rootView, id);
      if (rack == null) {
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

      id = R.id.section;
      TextInputEditText section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.shelf;
      TextInputEditText shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      id = R.id.tere1;
      TextView tere1 = ViewBindings.findChildViewById(rootView, id);
      if (tere1 == null) {
        break missingId;
      }

      id = R.id.tere2;
      TextView tere2 = ViewBindings.findChildViewById(rootView, id);
      if (tere2 == null) {
        break missingId;
      }

      id = R.id.titleScanCamera;
      TextView titleScanCamera = ViewBindings.findChildViewById(rootView, id);
      if (titleScanCamera == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. rootView and camBlock are passed the
      // same object.
      return new DialogSetAddressesBinding((ConstraintLayout) rootView, btnNoDialog, btnOkDialog,
          buttons, camBlock, clRack, clSection, clShelf, closeDialog, editInput, flashOnBtn,
          formatText, inputBtnHand, inputBtnScan, inputScaner, previewView, rack, ramka, scanCamera,
          scanCameraBlock, scanHint, scanLaserBlock, section, shelf, tere1, tere2, titleScanCamera);
    }
    // Reached only through a break. Turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so any binding a caller holds has every field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
