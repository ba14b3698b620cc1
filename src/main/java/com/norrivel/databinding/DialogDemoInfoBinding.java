/*
 * Binds the dialog_demo_info layout, which holds one button and six text views, to final public
 * fields. Callers inflate it through either overload or hand an existing root to bind. Every path
 * runs the same ordered lookup in bind, which throws on the first child it cannot find. Every
 * field here comes from a lookup, and the root itself is exposed only through getRoot.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class DialogDemoInfoBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a root of any other type fails with a
   * ClassCastException before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView tex5;

  @NonNull
  public final TextView tex6;

  @NonNull
  public final TextView tex7;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView textTop;

  private DialogDemoInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull TextView tex5, @NonNull TextView tex6, @NonNull TextView tex7,
      @NonNull TextView text2, @NonNull TextView text4, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.button2 = button2;
    this.tex5 = tex5;
    this.tex6 = tex6;
    this.tex7 = tex7;
    this.text2 = text2;
    this.text4 = text4;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDemoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that attach the root themselves; it passes a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDemoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the value returned here is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_demo_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDemoInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.tex5;
      TextView tex5 = ViewBindings.findChildViewById(rootView, id);
      if (tex5 == null) {
        break missingId;
      }

      id = R.id.tex6;
      TextView tex6 = ViewBindings.findChildViewById(rootView, id);
      if (tex6 == null) {
        break missingId;
      }

      id = R.id.tex7;
      TextView tex7 = ViewBindings.findChildViewById(rootView, id);
      if (tex7 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new instance
      // is set.
      return new DialogDemoInfoBinding((ConstraintLayout) rootView, button2, tex5, tex6, tex7,
          text2, text4, textTop);
    }
    // getResourceName turns the int ID into its "package:id/name" form, so a missing tex6, for
    // example, is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
