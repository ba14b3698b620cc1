/*
 * Wraps the sign_in layout in a holder of 20 typed, final child references plus its
 * ConstraintLayout root, including Material TextInputLayout and TextInputEditText fields. The
 * inflate overloads funnel into bind, which resolves every child by id in a fixed sequence and
 * builds the holder only once all are found. The first missing id is converted to its resource
 * name and thrown in a NullPointerException, so a partly bound holder never exists. Callers reach
 * the views only through the public final fields of the returned holder.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public final class SignInBinding implements ViewBinding {
  /**
   * The bound view itself, returned by getRoot; every other field is a descendant found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blBtn;

  @NonNull
  public final ConstraintLayout blPass;

  @NonNull
  public final ConstraintLayout blTop;

  @NonNull
  public final Button btnSignIn;

  /**
   * This TextInputLayout and the TextInputEditText fields are separate lookups; each edit field is
   * found by its own id, not obtained through its container.
   */
  @NonNull
  public final TextInputLayout clEmail;

  @NonNull
  public final TextInputLayout clPassword;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView demo;

  /**
   * Typed TextInputEditText, so the element with this id must be that class or a subclass; a plain
   * EditText there fails the lookup's cast with ClassCastException.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recoveryAccount;

  @NonNull
  public final CheckBox savePass;

  @NonNull
  public final TextView serial;

  @NonNull
  public final ImageView showpassword;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView version;

  /**
   * Private, and called only by bind after all 20 lookups have returned non-null.
   */
  private SignInBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout blBtn,
      @NonNull ConstraintLayout blPass, @NonNull ConstraintLayout blTop, @NonNull Button btnSignIn,
      @NonNull TextInputLayout clEmail, @NonNull TextInputLayout clPassword,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout5,
      @NonNull TextView demo, @NonNull TextInputEditText email, @NonNull ImageView logo,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextInputEditText password,
      @NonNull ProgressBar progressBar, @NonNull TextView recoveryAccount,
      @NonNull CheckBox savePass, @NonNull TextView serial, @NonNull ImageView showpassword,
      @NonNull TextView textView2, @NonNull TextView version) {
    this.rootView = rootView;
    this.blBtn = blBtn;
    this.blPass = blPass;
    this.blTop = blTop;
    this.btnSignIn = btnSignIn;
    this.clEmail = clEmail;
    this.clPassword = clPassword;
    this.constraintLayout = constraintLayout;
    this.constraintLayout5 = constraintLayout5;
    this.demo = demo;
    this.email = email;
    this.logo = logo;
    this.msgLayout = msgLayout;
    this.password = password;
    this.progressBar = progressBar;
    this.recoveryAccount = recoveryAccount;
    this.savePass = savePass;
    this.serial = serial;
    this.showpassword = showpassword;
    this.textView2 = textView2;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so this method returns the root, not parent. Parent still contributes
    // layout params, and it must be non-null when attachToParent is true because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break always leaves it at the failed one. For
      // example, if clEmail is absent, blBtn through btnSignIn resolve first and R.id.clEmail is
      // reported.
      id = R.id.blBtn;
      ConstraintLayout blBtn = ViewBindings.findChildViewById(rootView, id);
      if (blBtn == null) {
        break missingId;
      }

      id = R.id.blPass;
      ConstraintLayout blPass = ViewBindings.findChildViewById(rootView, id);
      if (blPass == null) {
        break missingId;
      }

      id = R.id.blTop;
      ConstraintLayout blTop = ViewBindings.findChildViewById(rootView, id);
      if (blTop == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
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

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Typed CoordinatorLayout; any other class under this id fails with ClassCastException
      // rather than the missing-view exception.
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

      id = R.id.recoveryAccount;
      TextView recoveryAccount = ViewBindings.findChildViewById(rootView, id);
      if (recoveryAccount == null) {
        break missingId;
      }

      id = R.id.savePass;
      CheckBox savePass = ViewBindings.findChildViewById(rootView, id);
      if (savePass == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      id = R.id.showpassword;
      ImageView showpassword = ViewBindings.findChildViewById(rootView, id);
      if (showpassword == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several parameters share a type (five
      // ConstraintLayouts, five TextViews, and two each of TextInputLayout, TextInputEditText and
      // ImageView), so a swapped pair would still compile. The root cast also throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new SignInBinding((ConstraintLayout) rootView, blBtn, blPass, blTop, btnSignIn,
          clEmail, clPassword, constraintLayout, constraintLayout5, demo, email, logo, msgLayout,
          password, progressBar, recoveryAccount, savePass, serial, showpassword, textView2,
          version);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry form of
    // the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
