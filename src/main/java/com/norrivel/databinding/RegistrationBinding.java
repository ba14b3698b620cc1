/*
 * Inflates or wraps the registration layout and exposes its twelve required views. These are three
 * TextInputLayout wrappers, three TextInputEditText fields (email, password, confirmPassword), the
 * register button, a progress bar, msgLayout as a CoordinatorLayout, and three text views (demo,
 * serial, version). inflate builds the tree and passes it to bind. bind looks every view up by id
 * before constructing, so the constructor always receives non-null views and a partly bound object
 * never exists.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the registration layout. The names and types follow sign_in, the screen it returns to.
 */
public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputLayout clConfirmPassword;

  @NonNull
  public final TextInputLayout clEmail;

  @NonNull
  public final TextInputLayout clPassword;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextView demo;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView serial;

  @NonNull
  public final TextView version;

  private RegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull TextInputLayout clConfirmPassword, @NonNull TextInputLayout clEmail,
      @NonNull TextInputLayout clPassword, @NonNull TextInputEditText confirmPassword,
      @NonNull TextView demo, @NonNull TextInputEditText email,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextInputEditText password,
      @NonNull ProgressBar progressBar, @NonNull TextView serial, @NonNull TextView version) {
    // The constructor is private, so every instance comes through bind and its null checks. The
    // fields are final and public, so callers read the views directly and can never swap one.
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clConfirmPassword = clConfirmPassword;
    this.clEmail = clEmail;
    this.clPassword = clPassword;
    this.confirmPassword = confirmPassword;
    this.demo = demo;
    this.email = email;
    this.msgLayout = msgLayout;
    this.password = password;
    this.progressBar = progressBar;
    this.serial = serial;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself, narrower than ViewBinding's View type, so callers can
    // pass it to setContentView or add it to a parent without a cast.
    return rootView;
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the layout params written on
    // the root in XML are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned View is the layout root and not parent, while parent
    // still supplies layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, so if both email and
      // password are absent, only email's id is reported. A view found under an id but of another
      // class fails its assignment with ClassCastException rather than this null check.
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.clConfirmPassword;
      TextInputLayout clConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmPassword == null) {
        break missingId;
      }

      id = R.id.clEmail;
      TextInputLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clPassword;
      TextInputLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.demo;
      TextView demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RegistrationBinding((ConstraintLayout) rootView, btnRegister, clConfirmPassword,
          clEmail, clPassword, confirmPassword, demo, email, msgLayout, password, progressBar,
          serial, version);
    }
    // getResourceName returns the package:type/entry form, so a missing version view yields a
    // message ending in id/version. The NullPointerException reaches the caller of bind or inflate
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
