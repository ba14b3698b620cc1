/*
 * Binds the tape_item layout to typed fields: a RelativeLayout row showing height and width text,
 * plus two ConstraintLayout areas (check and print), each paired with an ImageView. inflate
 * creates the row and passes it to bind. bind finds the six children by id in a fixed order and
 * either returns the wrapper or throws naming the first missing id.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class TapeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout check;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final ConstraintLayout print;

  @NonNull
  public final TextView width;

  private TapeItemBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout check,
      @NonNull TextView height, @NonNull ImageView imgCheck, @NonNull ImageView imgPrint,
      @NonNull ConstraintLayout print, @NonNull TextView width) {
    this.rootView = rootView;
    this.check = check;
    this.height = height;
    this.imgCheck = imgCheck;
    this.imgPrint = imgPrint;
    this.print = print;
    this.width = width;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the row; parent, if given, only supplies layout params, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.tape_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapeItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw; only a complete set of six reaches the constructor.
    // Lookup order decides which id the error names: with img_check and print both absent, the
    // message names img_check.
    missingId: {
      id = R.id.check;
      ConstraintLayout check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgPrint;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.print;
      ConstraintLayout print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.width;
      TextView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // The root is used as given and cast to RelativeLayout, the type getRoot returns.
      return new TapeItemBinding((RelativeLayout) rootView, check, height, imgCheck, imgPrint,
          print, width);
    }
    // Reached only through a break, when id holds the lookup that returned null; getResourceName
    // renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
