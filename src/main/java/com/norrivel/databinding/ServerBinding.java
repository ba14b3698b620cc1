/*
 * Holds direct, typed references to the views of the R.layout.server layout, so callers can reach
 * them through fields instead of repeated id lookups. Both inflate overloads inflate that layout
 * and hand its root to bind, which is also the entry point when a caller already has an inflated
 * tree of this layout. bind resolves every field by id under the root, builds the instance through
 * the private constructor, and otherwise throws a NullPointerException naming the first id it
 * could not find. Once built, the object only exposes what it was given: every field is final and
 * getRoot returns the same root view each time.
 */
package com.norrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrivel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances can be obtained only through the static inflate and bind methods, because the
 * constructor is private. Each instance describes exactly one view tree, the one whose root was
 * passed to bind.
 */
public final class ServerBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so the layout's top element must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills each public field from the id of the same name or its snake_case form. For example,
   * clPassFtp comes from R.id.cl_pass_ftp and connectSpinner from R.id.connect_spinner. Renaming
   * an id in the layout therefore means changing the matching lookup in bind.
   */
  @NonNull
  public final TextInputEditText apiKeyFirebase;

  @NonNull
  public final TextInputEditText appIdFirebase;

  @NonNull
  public final ConstraintLayout blButton1c;

  @NonNull
  public final ConstraintLayout blButtonFirebase;

  @NonNull
  public final ConstraintLayout blButtonFtp;

  /**
   * The declared type is a contract with the layout. The view carrying R.id.cl_apiKeyFirebase must
   * be a TextInputLayout or a subclass, or the typed assignment in bind throws ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final TextInputLayout clApiKeyFirebase;

  @NonNull
  public final TextInputLayout clAppIdFirebase;

  @NonNull
  public final TextInputLayout clPass;

  @NonNull
  public final TextInputLayout clPassFtp;

  @NonNull
  public final TextInputLayout clPathFtp;

  @NonNull
  public final TextInputLayout clPortFtp;

  @NonNull
  public final TextInputLayout clSelect;

  @NonNull
  public final TextInputLayout clUrl;

  @NonNull
  public final TextInputLayout clUrlFirebase;

  @NonNull
  public final TextInputLayout clUrlFtp;

  @NonNull
  public final TextInputLayout clUser;

  @NonNull
  public final TextInputLayout clUserFtp;

  @NonNull
  public final Button clearConnect1C;

  @NonNull
  public final Button clearConnectFirebase;

  @NonNull
  public final Button clearConnectFtp;

  /**
   * Filled from R.id.connect_spinner. Like every field here, its declared class,
   * AppCompatAutoCompleteTextView, must match what the layout declares for that id.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView connectSpinner;

  @NonNull
  public final TextView demo1c;

  @NonNull
  public final TextView demoFirebase;

  @NonNull
  public final TextView demoFtp;

  @NonNull
  public final ConstraintLayout desc1;

  @NonNull
  public final TextView desc1c;

  @NonNull
  public final ConstraintLayout desc2;

  @NonNull
  public final ConstraintLayout descF;

  @NonNull
  public final TextView descFirebase;

  @NonNull
  public final TextView descFtp;

  @NonNull
  public final ImageView image1c;

  @NonNull
  public final ImageView imageFtp;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CoordinatorLayout msgLayout;

  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final TextInputEditText passFtp;

  @NonNull
  public final TextInputEditText pathFtp;

  @NonNull
  public final TextInputEditText portFtp;

  @NonNull
  public final ProgressBar progressBar1C;

  /**
   * The id is also spelled progressBarFisebase, exactly as the field is. The lookup in bind must
   * keep using that spelling for as long as the layout does.
   */
  @NonNull
  public final ProgressBar progressBarFisebase;

  @NonNull
  public final ProgressBar progressBarFtp;

  @NonNull
  public final ImageView qrSetting;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ConstraintLayout setting0;

  @NonNull
  public final ConstraintLayout setting1;

  @NonNull
  public final ConstraintLayout setting2;

  @NonNull
  public final ImageView showpassword;

  /**
   * Filled from R.id.showpassword_ftp, while showpassword above comes from R.id.showpassword.
   */
  @NonNull
  public final ImageView showpasswordFtp;

  @NonNull
  public final Button testConnect1C;

  @NonNull
  public final Button testConnectFirebase;

  @NonNull
  public final Button testConnectFtp;

  @NonNull
  public final TextInputEditText url;

  @NonNull
  public final TextInputEditText urlFirebase;

  @NonNull
  public final TextInputEditText urlFtp;

  @NonNull
  public final TextInputEditText user;

  @NonNull
  public final TextInputEditText userFtp;

  /**
   * Only stores references and performs no checks. The non-null guarantee comes entirely from
   * bind, which leaves its lookup block before reaching the constructor call if any lookup yields
   * null. Many parameters share a type, so two of the same type swapped here or at the call in
   * bind would still compile and silently cross-wire fields. The parameter order, field order and
   * argument order must stay aligned.
   */
  private ServerBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText apiKeyFirebase,
      @NonNull TextInputEditText appIdFirebase, @NonNull ConstraintLayout blButton1c,
      @NonNull ConstraintLayout blButtonFirebase, @NonNull ConstraintLayout blButtonFtp,
      @NonNull TextInputLayout clApiKeyFirebase, @NonNull TextInputLayout clAppIdFirebase,
      @NonNull TextInputLayout clPass, @NonNull TextInputLayout clPassFtp,
      @NonNull TextInputLayout clPathFtp, @NonNull TextInputLayout clPortFtp,
      @NonNull TextInputLayout clSelect, @NonNull TextInputLayout clUrl,
      @NonNull TextInputLayout clUrlFirebase, @NonNull TextInputLayout clUrlFtp,
      @NonNull TextInputLayout clUser, @NonNull TextInputLayout clUserFtp,
      @NonNull Button clearConnect1C, @NonNull Button clearConnectFirebase,
      @NonNull Button clearConnectFtp, @NonNull AppCompatAutoCompleteTextView connectSpinner,
      @NonNull TextView demo1c, @NonNull TextView demoFirebase, @NonNull TextView demoFtp,
      @NonNull ConstraintLayout desc1, @NonNull TextView desc1c, @NonNull ConstraintLayout desc2,
      @NonNull ConstraintLayout descF, @NonNull TextView descFirebase, @NonNull TextView descFtp,
      @NonNull ImageView image1c, @NonNull ImageView imageFtp, @NonNull ImageView imageView2,
      @NonNull CoordinatorLayout msgLayout, @NonNull TextInputEditText pass,
      @NonNull TextInputEditText passFtp, @NonNull TextInputEditText pathFtp,
      @NonNull TextInputEditText portFtp, @NonNull ProgressBar progressBar1C,
      @NonNull ProgressBar progressBarFisebase, @NonNull ProgressBar progressBarFtp,
      @NonNull ImageView qrSetting, @NonNull ScrollView scrollView2,
      @NonNull ConstraintLayout setting0, @NonNull ConstraintLayout setting1,
      @NonNull ConstraintLayout setting2, @NonNull ImageView showpassword,
      @NonNull ImageView showpasswordFtp, @NonNull Button testConnect1C,
      @NonNull Button testConnectFirebase, @NonNull Button testConnectFtp,
      @NonNull TextInputEditText url, @NonNull TextInputEditText urlFirebase,
      @NonNull TextInputEditText urlFtp, @NonNull TextInputEditText user,
      @NonNull TextInputEditText userFtp) {
    this.rootView = rootView;
    this.apiKeyFirebase = apiKeyFirebase;
    this.appIdFirebase = appIdFirebase;
    this.blButton1c = blButton1c;
    this.blButtonFirebase = blButtonFirebase;
    this.blButtonFtp = blButtonFtp;
    this.clApiKeyFirebase = clApiKeyFirebase;
    this.clAppIdFirebase = clAppIdFirebase;
    this.clPass = clPass;
    this.clPassFtp = clPassFtp;
    this.clPathFtp = clPathFtp;
    this.clPortFtp = clPortFtp;
    this.clSelect = clSelect;
    this.clUrl = clUrl;
    this.clUrlFirebase = clUrlFirebase;
    this.clUrlFtp = clUrlFtp;
    this.clUser = clUser;
    this.clUserFtp = clUserFtp;
    this.clearConnect1C = clearConnect1C;
    this.clearConnectFirebase = clearConnectFirebase;
    this.clearConnectFtp = clearConnectFtp;
    this.connectSpinner = connectSpinner;
    this.demo1c = demo1c;
    this.demoFirebase = demoFirebase;
    this.demoFtp = demoFtp;
    this.desc1 = desc1;
    this.desc1c = desc1c;
    this.desc2 = desc2;
    this.descF = descF;
    this.descFirebase = descFirebase;
    this.descFtp = descFtp;
    this.image1c = image1c;
    this.imageFtp = imageFtp;
    this.imageView2 = imageView2;
    this.msgLayout = msgLayout;
    this.pass = pass;
    this.passFtp = passFtp;
    this.pathFtp = pathFtp;
    this.portFtp = portFtp;
    this.progressBar1C = progressBar1C;
    this.progressBarFisebase = progressBarFisebase;
    this.progressBarFtp = progressBarFtp;
    this.qrSetting = qrSetting;
    this.scrollView2 = scrollView2;
    this.setting0 = setting0;
    this.setting1 = setting1;
    this.setting2 = setting2;
    this.showpassword = showpassword;
    this.showpasswordFtp = showpasswordFtp;
    this.testConnect1C = testConnect1C;
    this.testConnectFirebase = testConnectFirebase;
    this.testConnectFtp = testConnectFtp;
    this.url = url;
    this.urlFirebase = urlFirebase;
    this.urlFtp = urlFtp;
    this.user = user;
    this.userFtp = userFtp;
  }

  /**
   * Returns the ConstraintLayout that bind received, with the return type narrowed from View, so
   * callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: no parent is given, so the inflater has no container to build the
   * root's layout params from. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   * When parent is non-null but attachToParent is false, parent is used only to shape the root's
   * layout params.
   */
  @NonNull
  public static ServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so this call returns the
    // layout's own root rather than the parent. bind needs that root, since it searches under it
    // and casts it to ConstraintLayout. The attaching happens separately just below.
    View root = inflater.inflate(R.layout.server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any addView, so a lookup failure in bind leaves the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts the root of any tree inflated from this layout, not only one produced by inflate.
   * Every lookup runs before the ConstraintLayout cast, so a root of the wrong class is only
   * detected after all child views were found.
   */
  @NonNull
  public static ServerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // Labeled block used as a single failure exit. Any break skips the return at the end of the
    // block and falls through to the error code after it, while a complete pass returns from
    // inside. The code after the block therefore runs only when a view is missing.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id just searched for. For
      // example, if cl_pass is absent, control leaves the block with id equal to R.id.cl_pass, and
      // that is the name the error reports.
      id = R.id.apiKeyFirebase;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The result is checked against the declared local type at this assignment, so a view with
      // the right id but an unrelated class throws ClassCastException here rather than breaking
      // out.
      TextInputEditText apiKeyFirebase = ViewBindings.findChildViewById(rootView, id);
      if (apiKeyFirebase == null) {
        break missingId;
      }

      id = R.id.appIdFirebase;
      TextInputEditText appIdFirebase = ViewBindings.findChildViewById(rootView, id);
      if (appIdFirebase == null) {
        break missingId;
      }

      id = R.id.blButton1c;
      ConstraintLayout blButton1c = ViewBindings.findChildViewById(rootView, id);
      if (blButton1c == null) {
        break missingId;
      }

      id = R.id.blButtonFirebase;
      ConstraintLayout blButtonFirebase = ViewBindings.findChildViewById(rootView, id);
      if (blButtonFirebase == null) {
        break missingId;
      }

      id = R.id.blButtonFtp;
      ConstraintLayout blButtonFtp = ViewBindings.findChildViewById(rootView, id);
      if (blButtonFtp == null) {
        break missingId;
      }

      // Lookups run in this fixed order. When several ids are absent, only the earliest one in the
      // sequence is named in the error; the next one surfaces only once that one is present.
      id = R.id.cl_apiKeyFirebase;
      TextInputLayout clApiKeyFirebase = ViewBindings.findChildViewById(rootView, id);
      if (clApiKeyFirebase == null) {
        break missingId;
      }

      id = R.id.cl_appIdFirebase;
      TextInputLayout clAppIdFirebase = ViewBindings.findChildViewById(rootView, id);
      if (clAppIdFirebase == null) {
        break missingId;
      }

      id = R.id.cl_pass;
      TextInputLayout clPass = ViewBindings.findChildViewById(rootView, id);
      if (clPass == null) {
        break missingId;
      }

      id = R.id.cl_pass_ftp;
      TextInputLayout clPassFtp = ViewBindings.findChildViewById(rootView, id);
      if (clPassFtp == null) {
        break missingId;
      }

      id = R.id.cl_path_ftp;
      TextInputLayout clPathFtp = ViewBindings.findChildViewById(rootView, id);
      if (clPathFtp == null) {
        break missingId;
      }

      id = R.id.cl_port_ftp;
      TextInputLayout clPortFtp = ViewBindings.findChildViewById(rootView, id);
      if (clPortFtp == null) {
        break missingId;
      }

      id = R.id.cl_select;
      TextInputLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.cl_url;
      TextInputLayout clUrl = ViewBindings.findChildViewById(rootView, id);
      if (clUrl == null) {
        break missingId;
      }

      id = R.id.cl_urlFirebase;
      TextInputLayout clUrlFirebase = ViewBindings.findChildViewById(rootView, id);
      if (clUrlFirebase == null) {
        break missingId;
      }

      id = R.id.cl_url_ftp;
      TextInputLayout clUrlFtp = ViewBindings.findChildViewById(rootView, id);
      if (clUrlFtp == null) {
        break missingId;
      }

      id = R.id.cl_user;
      TextInputLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.cl_user_ftp;
      TextInputLayout clUserFtp = ViewBindings.findChildViewById(rootView, id);
      if (clUserFtp == null) {
        break missingId;
      }

      id = R.id.clearConnect1C;
      Button clearConnect1C = ViewBindings.findChildViewById(rootView, id);
      if (clearConnect1C == null) {
        break missingId;
      }

      id = R.id.clearConnectFirebase;
      Button clearConnectFirebase = ViewBindings.findChildViewById(rootView, id);
      if (clearConnectFirebase == null) {
        break missingId;
      }

      id = R.id.clearConnectFtp;
      Button clearConnectFtp = ViewBindings.findChildViewById(rootView, id);
      if (clearConnectFtp == null) {
        break missingId;
      }

      // The local's type comes from the field, not from the id's name. If the layout declares
      // connect_spinner as a plain view of another class, this assignment throws
      // ClassCastException.
      id = R.id.connect_spinner;
      AppCompatAutoCompleteTextView connectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (connectSpinner == null) {
        break missingId;
      }

      id = R.id.demo1c;
      TextView demo1c = ViewBindings.findChildViewById(rootView, id);
      if (demo1c == null) {
        break missingId;
      }

      id = R.id.demoFirebase;
      TextView demoFirebase = ViewBindings.findChildViewById(rootView, id);
      if (demoFirebase == null) {
        break missingId;
      }

      id = R.id.demoFtp;
      TextView demoFtp = ViewBindings.findChildViewById(rootView, id);
      if (demoFtp == null) {
        break missingId;
      }

      id = R.id.desc1;
      ConstraintLayout desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc1c;
      TextView desc1c = ViewBindings.findChildViewById(rootView, id);
      if (desc1c == null) {
        break missingId;
      }

      id = R.id.desc2;
      ConstraintLayout desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.descF;
      ConstraintLayout descF = ViewBindings.findChildViewById(rootView, id);
      if (descF == null) {
        break missingId;
      }

      id = R.id.descFirebase;
      TextView descFirebase = ViewBindings.findChildViewById(rootView, id);
      if (descFirebase == null) {
        break missingId;
      }

      id = R.id.descFtp;
      TextView descFtp = ViewBindings.findChildViewById(rootView, id);
      if (descFtp == null) {
        break missingId;
      }

      id = R.id.image1c;
      ImageView image1c = ViewBindings.findChildViewById(rootView, id);
      if (image1c == null) {
        break missingId;
      }

      id = R.id.imageFtp;
      ImageView imageFtp = ViewBindings.findChildViewById(rootView, id);
      if (imageFtp == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      CoordinatorLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass_ftp;
      TextInputEditText passFtp = ViewBindings.findChildViewById(rootView, id);
      if (passFtp == null) {
        break missingId;
      }

      id = R.id.path_ftp;
      TextInputEditText pathFtp = ViewBindings.findChildViewById(rootView, id);
      if (pathFtp == null) {
        break missingId;
      }

      id = R.id.port_ftp;
      TextInputEditText portFtp = ViewBindings.findChildViewById(rootView, id);
      if (portFtp == null) {
        break missingId;
      }

      id = R.id.progressBar1C;
      ProgressBar progressBar1C = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1C == null) {
        break missingId;
      }

      // The lookup uses the same id spelling as the field, so the two stay tied together.
      id = R.id.progressBarFisebase;
      ProgressBar progressBarFisebase = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFisebase == null) {
        break missingId;
      }

      id = R.id.progressBarFtp;
      ProgressBar progressBarFtp = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFtp == null) {
        break missingId;
      }

      id = R.id.qrSetting;
      ImageView qrSetting = ViewBindings.findChildViewById(rootView, id);
      if (qrSetting == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.setting0;
      ConstraintLayout setting0 = ViewBindings.findChildViewById(rootView, id);
      if (setting0 == null) {
        break missingId;
      }

      id = R.id.setting1;
      ConstraintLayout setting1 = ViewBindings.findChildViewById(rootView, id);
      if (setting1 == null) {
        break missingId;
      }

      id = R.id.setting2;
      ConstraintLayout setting2 = ViewBindings.findChildViewById(rootView, id);
      if (setting2 == null) {
        break missingId;
      }

      id = R.id.showpassword;
      ImageView showpassword = ViewBindings.findChildViewById(rootView, id);
      if (showpassword == null) {
        break missingId;
      }

      id = R.id.showpassword_ftp;
      ImageView showpasswordFtp = ViewBindings.findChildViewById(rootView, id);
      if (showpasswordFtp == null) {
        break missingId;
      }

      id = R.id.testConnect1C;
      Button testConnect1C = ViewBindings.findChildViewById(rootView, id);
      if (testConnect1C == null) {
        break missingId;
      }

      id = R.id.testConnectFirebase;
      Button testConnectFirebase = ViewBindings.findChildViewById(rootView, id);
      if (testConnectFirebase == null) {
        break missingId;
      }

      id = R.id.testConnectFtp;
      Button testConnectFtp = ViewBindings.findChildViewById(rootView, id);
      if (testConnectFtp == null) {
        break missingId;
      }

      id = R.id.url;
      TextInputEditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.urlFirebase;
      TextInputEditText urlFirebase = ViewBindings.findChildViewById(rootView, id);
      if (urlFirebase == null) {
        break missingId;
      }

      id = R.id.url_ftp;
      TextInputEditText urlFtp = ViewBindings.findChildViewById(rootView, id);
      if (urlFtp == null) {
        break missingId;
      }

      id = R.id.user;
      TextInputEditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // Last check. Reaching the statement after this one means every local is non-null, which is
      // what lets the constructor store them without checks of its own.
      id = R.id.user_ftp;
      TextInputEditText userFtp = ViewBindings.findChildViewById(rootView, id);
      if (userFtp == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after all lookups succeed. A root of another class
      // throws ClassCastException at this point rather than the missing-view error. Arguments
      // follow the constructor's parameter order exactly.
      return new ServerBinding((ConstraintLayout) rootView, apiKeyFirebase, appIdFirebase,
          blButton1c, blButtonFirebase, blButtonFtp, clApiKeyFirebase, clAppIdFirebase, clPass,
          clPassFtp, clPathFtp, clPortFtp, clSelect, clUrl, clUrlFirebase, clUrlFtp, clUser,
          clUserFtp, clearConnect1C, clearConnectFirebase, clearConnectFtp, connectSpinner, demo1c,
          demoFirebase, demoFtp, desc1, desc1c, desc2, descF, descFirebase, descFtp, image1c,
          imageFtp, imageView2, msgLayout, pass, passFtp, pathFtp, portFtp, progressBar1C,
          progressBarFisebase, progressBarFtp, qrSetting, scrollView2, setting0, setting1, setting2,
          showpassword, showpasswordFtp, testConnect1C, testConnectFirebase, testConnectFtp, url,
          urlFirebase, urlFtp, user, userFtp);
    }
    // Resolved only on the failure path. It turns the integer in id into its full resource name,
    // in package:type/entry form, so the message ends in something like id/cl_pass instead of a
    // raw number. The success path never pays for this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is ever returned with a null field. A caller either gets every view reference
    // set, or this exception naming the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
