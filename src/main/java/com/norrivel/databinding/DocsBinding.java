/*
 * Wraps the inflated docs layout so callers reach its 37 child views through typed final fields
 * instead of repeated id lookups. Creation runs from inflate(inflater) to the three-argument
 * inflate, which builds the view tree from R.layout.docs and passes its root to bind. bind finds
 * every child by id in a fixed order and only then calls the private constructor, which just
 * stores the references. A caller can also skip inflate and call bind on a tree it already has. No
 * field changes after construction, so one instance stays tied to one view tree.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance comes
 * from a run of lookups that all succeeded.
 */
public final class DocsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
   * it is the very object passed to bind, not a lookup result.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and never null, because bind reaches the constructor only after all
   * 37 lookups returned a view.
   */
  @NonNull
  public final ConstraintLayout btnDocChecks;

  @NonNull
  public final ConstraintLayout btnInvs;

  @NonNull
  public final ConstraintLayout btnOrds;

  @NonNull
  public final ConstraintLayout btnOvers;

  @NonNull
  public final ConstraintLayout btnShipmentControl;

  @NonNull
  public final ConstraintLayout btnSome;

  @NonNull
  public final ConstraintLayout btnTrips;

  @NonNull
  public final ConstraintLayout btndocInclude;

  @NonNull
  public final TextView checkCount;

  @NonNull
  public final TextView controlCount;

  /**
   * The text fields here come in plain and Desc pairs, and each member of a pair is its own
   * lookup, so a layout that drops only one of the two still fails bind.
   */
  @NonNull
  public final TextView docChecks;

  @NonNull
  public final TextView docChecksDesc;

  @NonNull
  public final TextView docInclude;

  @NonNull
  public final TextView docIncludeDesc;

  @NonNull
  public final TextView docInv;

  @NonNull
  public final TextView docInvDesc;

  @NonNull
  public final TextView docOrd;

  @NonNull
  public final TextView docOrdDesc;

  @NonNull
  public final TextView docRePrice;

  @NonNull
  public final TextView docRePriceDesc;

  @NonNull
  public final TextView docShipmentControl;

  @NonNull
  public final TextView docShipmentControlDesc;

  @NonNull
  public final TextView docTrips;

  @NonNull
  public final TextView docTripsDesc;

  @NonNull
  public final TextView invCount;

  /**
   * The LinearLayout fields are typed to that class, so the view with this id must be a
   * LinearLayout or a subclass; any other view type with the same id throws ClassCastException in
   * bind rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout lineOrd;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The same type rule holds here: the id must resolve to a CoordinatorLayout or a subclass.
   */
  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextView ordCount;

  @NonNull
  public final TextView overCount;

  @NonNull
  public final TextView receiptCount;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView titleInv;

  @NonNull
  public final TextView titleOrd;

  @NonNull
  public final TextView titleRetail;

  @NonNull
  public final TextView tripsCount;

  /**
   * Takes the root first, then each child in the same order as the fields and the bind lookups; it
   * checks nothing, so the non-null guarantee rests entirely on bind.
   */
  private DocsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnDocChecks,
      @NonNull ConstraintLayout btnInvs, @NonNull ConstraintLayout btnOrds,
      @NonNull ConstraintLayout btnOvers, @NonNull ConstraintLayout btnShipmentControl,
      @NonNull ConstraintLayout btnSome, @NonNull ConstraintLayout btnTrips,
      @NonNull ConstraintLayout btndocInclude, @NonNull TextView checkCount,
      @NonNull TextView controlCount, @NonNull TextView docChecks, @NonNull TextView docChecksDesc,
      @NonNull TextView docInclude, @NonNull TextView docIncludeDesc, @NonNull TextView docInv,
      @NonNull TextView docInvDesc, @NonNull TextView docOrd, @NonNull TextView docOrdDesc,
      @NonNull TextView docRePrice, @NonNull TextView docRePriceDesc,
      @NonNull TextView docShipmentControl, @NonNull TextView docShipmentControlDesc,
      @NonNull TextView docTrips, @NonNull TextView docTripsDesc, @NonNull TextView invCount,
      @NonNull LinearLayout line4, @NonNull LinearLayout lineOrd,
      @NonNull LinearLayout linearLayout2, @NonNull CoordinatorLayout msgLayout,
      @NonNull TextView ordCount, @NonNull TextView overCount, @NonNull TextView receiptCount,
      @NonNull ScrollView scrollView3, @NonNull TextView titleInv, @NonNull TextView titleOrd,
      @NonNull TextView titleRetail, @NonNull TextView tripsCount) {
    this.rootView = rootView;
    this.btnDocChecks = btnDocChecks;
    this.btnInvs = btnInvs;
    this.btnOrds = btnOrds;
    this.btnOvers = btnOvers;
    this.btnShipmentControl = btnShipmentControl;
    this.btnSome = btnSome;
    this.btnTrips = btnTrips;
    this.btndocInclude = btndocInclude;
    this.checkCount = checkCount;
    this.controlCount = controlCount;
    this.docChecks = docChecks;
    this.docChecksDesc = docChecksDesc;
    this.docInclude = docInclude;
    this.docIncludeDesc = docIncludeDesc;
    this.docInv = docInv;
    this.docInvDesc = docInvDesc;
    this.docOrd = docOrd;
    this.docOrdDesc = docOrdDesc;
    this.docRePrice = docRePrice;
    this.docRePriceDesc = docRePriceDesc;
    this.docShipmentControl = docShipmentControl;
    this.docShipmentControlDesc = docShipmentControlDesc;
    this.docTrips = docTrips;
    this.docTripsDesc = docTripsDesc;
    this.invCount = invCount;
    this.line4 = line4;
    this.lineOrd = lineOrd;
    this.linearLayout2 = linearLayout2;
    this.msgLayout = msgLayout;
    this.ordCount = ordCount;
    this.overCount = overCount;
    this.receiptCount = receiptCount;
    this.scrollView3 = scrollView3;
    this.titleInv = titleInv;
    this.titleOrd = titleOrd;
    this.titleRetail = titleRetail;
    this.tripsCount = tripsCount;
  }

  /**
   * Meets ViewBinding with the narrower ConstraintLayout return type, so callers that need
   * layout-specific methods need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from its XML
   * layout_ attributes until it is added to some container.
   */
  @NonNull
  public static DocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root; attaching is done separately so that bind receives that
    // root.
    View root = inflater.inflate(R.layout.docs, parent, false);
    // Passing true with a null parent fails at parent.addView with NullPointerException, so a
    // caller that passes true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout: only its descendants are searched, and it
   * is cast at the end.
   */
  @NonNull
  public static DocsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // checks stop at the first absent view: with btnDocChecks present and btnInvs absent, id is
    // R.id.btnInvs at the break and the remaining 35 lookups never run.
    missingId: {
      id = R.id.btnDocChecks;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself. Its generic result is cast to the declared type at this assignment, so a view with
      // this id but the wrong class throws ClassCastException instead of breaking out.
      ConstraintLayout btnDocChecks = ViewBindings.findChildViewById(rootView, id);
      if (btnDocChecks == null) {
        break missingId;
      }

      id = R.id.btnInvs;
      ConstraintLayout btnInvs = ViewBindings.findChildViewById(rootView, id);
      if (btnInvs == null) {
        break missingId;
      }

      id = R.id.btnOrds;
      ConstraintLayout btnOrds = ViewBindings.findChildViewById(rootView, id);
      if (btnOrds == null) {
        break missingId;
      }

      id = R.id.btnOvers;
      ConstraintLayout btnOvers = ViewBindings.findChildViewById(rootView, id);
      if (btnOvers == null) {
        break missingId;
      }

      id = R.id.btnShipmentControl;
      ConstraintLayout btnShipmentControl = ViewBindings.findChildViewById(rootView, id);
      if (btnShipmentControl == null) {
        break missingId;
      }

      id = R.id.btnSome;
      ConstraintLayout btnSome = ViewBindings.findChildViewById(rootView, id);
      if (btnSome == null) {
        break missingId;
      }

      id = R.id.btnTrips;
      ConstraintLayout btnTrips = ViewBindings.findChildViewById(rootView, id);
      if (btnTrips == null) {
        break missingId;
      }

      id = R.id.btndocInclude;
      ConstraintLayout btndocInclude = ViewBindings.findChildViewById(rootView, id);
      if (btndocInclude == null) {
        break missingId;
      }

      // If two views share an id, the first match in depth-first child order is the one bound.
      id = R.id.checkCount;
      TextView checkCount = ViewBindings.findChildViewById(rootView, id);
      if (checkCount == null) {
        break missingId;
      }

      id = R.id.controlCount;
      TextView controlCount = ViewBindings.findChildViewById(rootView, id);
      if (controlCount == null) {
        break missingId;
      }

      id = R.id.docChecks;
      TextView docChecks = ViewBindings.findChildViewById(rootView, id);
      if (docChecks == null) {
        break missingId;
      }

      id = R.id.docChecksDesc;
      TextView docChecksDesc = ViewBindings.findChildViewById(rootView, id);
      if (docChecksDesc == null) {
        break missingId;
      }

      id = R.id.docInclude;
      TextView docInclude = ViewBindings.findChildViewById(rootView, id);
      if (docInclude == null) {
        break missingId;
      }

      id = R.id.docIncludeDesc;
      TextView docIncludeDesc = ViewBindings.findChildViewById(rootView, id);
      if (docIncludeDesc == null) {
        break missingId;
      }

      id = R.id.docInv;
      TextView docInv = ViewBindings.findChildViewById(rootView, id);
      if (docInv == null) {
        break missingId;
      }

      id = R.id.docInvDesc;
      TextView docInvDesc = ViewBindings.findChildViewById(rootView, id);
      if (docInvDesc == null) {
        break missingId;
      }

      id = R.id.docOrd;
      TextView docOrd = ViewBindings.findChildViewById(rootView, id);
      if (docOrd == null) {
        break missingId;
      }

      id = R.id.docOrdDesc;
      TextView docOrdDesc = ViewBindings.findChildViewById(rootView, id);
      if (docOrdDesc == null) {
        break missingId;
      }

      id = R.id.docRePrice;
      TextView docRePrice = ViewBindings.findChildViewById(rootView, id);
      if (docRePrice == null) {
        break missingId;
      }

      id = R.id.docRePriceDesc;
      TextView docRePriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (docRePriceDesc == null) {
        break missingId;
      }

      id = R.id.docShipmentControl;
      TextView docShipmentControl = ViewBindings.findChildViewById(rootView, id);
      if (docShipmentControl == null) {
        break missingId;
      }

      id = R.id.docShipmentControlDesc;
      TextView docShipmentControlDesc = ViewBindings.findChildViewById(rootView, id);
      if (docShipmentControlDesc == null) {
        break missingId;
      }

      id = R.id.docTrips;
      TextView docTrips = ViewBindings.findChildViewById(rootView, id);
      if (docTrips == null) {
        break missingId;
      }

      id = R.id.docTripsDesc;
      TextView docTripsDesc = ViewBindings.findChildViewById(rootView, id);
      if (docTripsDesc == null) {
        break missingId;
      }

      id = R.id.invCount;
      TextView invCount = ViewBindings.findChildViewById(rootView, id);
      if (invCount == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.lineOrd;
      LinearLayout lineOrd = ViewBindings.findChildViewById(rootView, id);
      if (lineOrd == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.ordCount;
      TextView ordCount = ViewBindings.findChildViewById(rootView, id);
      if (ordCount == null) {
        break missingId;
      }

      id = R.id.overCount;
      TextView overCount = ViewBindings.findChildViewById(rootView, id);
      if (overCount == null) {
        break missingId;
      }

      id = R.id.receiptCount;
      TextView receiptCount = ViewBindings.findChildViewById(rootView, id);
      if (receiptCount == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.titleInv;
      TextView titleInv = ViewBindings.findChildViewById(rootView, id);
      if (titleInv == null) {
        break missingId;
      }

      id = R.id.titleOrd;
      TextView titleOrd = ViewBindings.findChildViewById(rootView, id);
      if (titleOrd == null) {
        break missingId;
      }

      id = R.id.titleRetail;
      TextView titleRetail = ViewBindings.findChildViewById(rootView, id);
      if (titleRetail == null) {
        break missingId;
      }

      id = R.id.tripsCount;
      TextView tripsCount = ViewBindings.findChildViewById(rootView, id);
      if (tripsCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView is the last check, so a
      // root that is not a ConstraintLayout throws ClassCastException even though all children
      // were found.
      return new DocsBinding((ConstraintLayout) rootView, btnDocChecks, btnInvs, btnOrds, btnOvers,
          btnShipmentControl, btnSome, btnTrips, btndocInclude, checkCount, controlCount, docChecks,
          docChecksDesc, docInclude, docIncludeDesc, docInv, docInvDesc, docOrd, docOrdDesc,
          docRePrice, docRePriceDesc, docShipmentControl, docShipmentControlDesc, docTrips,
          docTripsDesc, invCount, line4, lineOrd, linearLayout2, msgLayout, ordCount, overCount,
          receiptCount, scrollView3, titleInv, titleOrd, titleRetail, tripsCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // btnInvs is reported with a name ending in id/btnInvs.
    String missingId = rootView.getResources().getResourceName(id);
    // The String and the block label share the name missingId; Java keeps labels in their own
    // namespace, so they don't clash. The failure surfaces as NullPointerException, so a caller
    // catching by type must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
