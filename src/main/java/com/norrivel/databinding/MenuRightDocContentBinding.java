/*
 * Gives typed fields for the views of the menu_right_doc_content layout so callers need not look
 * them up by id. Both inflate overloads inflate that layout and pass its root to bind. bind
 * resolves nineteen child views by id in a fixed order. If all are found, it builds the binding
 * through the private constructor; otherwise it throws, naming the first id it could not find. The
 * root must be a ConstraintLayout, since bind casts it, and getRoot returns that same root view.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

public final class MenuRightDocContentBinding implements ViewBinding {
  /**
   * Holds the layout root. It stays private and is exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout askQty;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout editGroupe;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgRfid;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final ImageView optSort;

  @NonNull
  public final RadioGroup radioGroupSortOptions;

  @NonNull
  public final ConstraintLayout scanRfid;

  @NonNull
  public final CheckBox settingsCount;

  @NonNull
  public final ConstraintLayout sortDoc;

  @NonNull
  public final RadioButton sortbyAddresses;

  @NonNull
  public final RadioButton sortbyName;

  @NonNull
  public final RadioButton sortbySku;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtGroupEdit;

  @NonNull
  public final TextView txtLoad;

  @NonNull
  public final TextView txtRfid;

  @NonNull
  public final TextView txtSort;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument; it stores the references unchanged.
   */
  private MenuRightDocContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout askQty, @NonNull ImageView back,
      @NonNull ConstraintLayout editGroupe, @NonNull ImageView imgEdit, @NonNull ImageView imgRfid,
      @NonNull ImageView imgSort, @NonNull ImageView optSort,
      @NonNull RadioGroup radioGroupSortOptions, @NonNull ConstraintLayout scanRfid,
      @NonNull CheckBox settingsCount, @NonNull ConstraintLayout sortDoc,
      @NonNull RadioButton sortbyAddresses, @NonNull RadioButton sortbyName,
      @NonNull RadioButton sortbySku, @NonNull TextView textView5, @NonNull TextView txtGroupEdit,
      @NonNull TextView txtLoad, @NonNull TextView txtRfid, @NonNull TextView txtSort) {
    this.rootView = rootView;
    this.askQty = askQty;
    this.back = back;
    this.editGroupe = editGroupe;
    this.imgEdit = imgEdit;
    this.imgRfid = imgRfid;
    this.imgSort = imgSort;
    this.optSort = optSort;
    this.radioGroupSortOptions = radioGroupSortOptions;
    this.scanRfid = scanRfid;
    this.settingsCount = settingsCount;
    this.sortDoc = sortDoc;
    this.sortbyAddresses = sortbyAddresses;
    this.sortbyName = sortbyName;
    this.sortbySku = sortbySku;
    this.textView5 = textView5;
    this.txtGroupEdit = txtGroupEdit;
    this.txtLoad = txtLoad;
    this.txtRfid = txtRfid;
    this.txtSort = txtSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRightDocContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
    // and the root is attached nowhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRightDocContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes become LayoutParams suited to
    // that parent; attachToRoot is false here, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.menu_right_doc_content, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added before bind runs, so bind sees the same views either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRightDocContentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first null, so only the first missing id
      // is reported. For example, if both img_edit and txt_load are absent, the exception names
      // img_edit and txt_load is never searched.
      id = R.id.askQty;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. A view of a different type fails with a ClassCastException at this assignment, not
      // with the missing-view exception.
      ConstraintLayout askQty = ViewBindings.findChildViewById(rootView, id);
      if (askQty == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit_groupe;
      ConstraintLayout editGroupe = ViewBindings.findChildViewById(rootView, id);
      if (editGroupe == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgRfid;
      ImageView imgRfid = ViewBindings.findChildViewById(rootView, id);
      if (imgRfid == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.optSort;
      ImageView optSort = ViewBindings.findChildViewById(rootView, id);
      if (optSort == null) {
        break missingId;
      }

      id = R.id.radioGroupSortOptions;
      RadioGroup radioGroupSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortOptions == null) {
        break missingId;
      }

      id = R.id.scanRfid;
      ConstraintLayout scanRfid = ViewBindings.findChildViewById(rootView, id);
      if (scanRfid == null) {
        break missingId;
      }

      id = R.id.settings_count;
      CheckBox settingsCount = ViewBindings.findChildViewById(rootView, id);
      if (settingsCount == null) {
        break missingId;
      }

      id = R.id.sortDoc;
      ConstraintLayout sortDoc = ViewBindings.findChildViewById(rootView, id);
      if (sortDoc == null) {
        break missingId;
      }

      id = R.id.sortby_addresses;
      RadioButton sortbyAddresses = ViewBindings.findChildViewById(rootView, id);
      if (sortbyAddresses == null) {
        break missingId;
      }

      id = R.id.sortby_name;
      RadioButton sortbyName = ViewBindings.findChildViewById(rootView, id);
      if (sortbyName == null) {
        break missingId;
      }

      id = R.id.sortby_sku;
      RadioButton sortbySku = ViewBindings.findChildViewById(rootView, id);
      if (sortbySku == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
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

      id = R.id.txt_rfid;
      TextView txtRfid = ViewBindings.findChildViewById(rootView, id);
      if (txtRfid == null) {
        break missingId;
      }

      id = R.id.txt_Sort;
      TextView txtSort = ViewBindings.findChildViewById(rootView, id);
      if (txtSort == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new MenuRightDocContentBinding((ConstraintLayout) rootView, askQty, back, editGroupe,
          imgEdit, imgRfid, imgSort, optSort, radioGroupSortOptions, scanRfid, settingsCount,
          sortDoc, sortbyAddresses, sortbyName, sortbySku, textView5, txtGroupEdit, txtLoad,
          txtRfid, txtSort);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into the full package:id/entry name; if back is missing, for instance, the message ends in
    // that form with entry back.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view stops binding with a NullPointerException instead of returning a
    // partly filled binding, so the public fields are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
