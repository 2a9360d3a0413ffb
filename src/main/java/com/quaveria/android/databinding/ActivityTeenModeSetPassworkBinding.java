/*
 * Gives typed access to the views of the activity_teen_mode_set_passwork layout, including a
 * VerificationCodeView from an external library. inflate creates the tree and forwards it to bind,
 * and bind can also wrap an existing tree. bind checks nine ids in a fixed order. It returns a
 * binding only when each is present, and otherwise throws on the first gap.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jyn.vcview.VerificationCodeView;
import com.quaveria.android.R;

public final class ActivityTeenModeSetPassworkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  /**
   * Guidelines are required like any other view, so a layout without guide1 makes bind throw.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final LinearLayout linFindPassword;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvFindPassword;

  @NonNull
  public final TextView tvTagDes;

  @NonNull
  public final TextView tvTagName;

  /**
   * Last lookup in bind, so it is reported missing only when all eight views before it are found.
   */
  @NonNull
  public final VerificationCodeView verficationCodeView;

  /**
   * Stores the arguments unchecked. tvFindPassword, tvTagDes and tvTagName share a type, so only
   * the order used in bind keeps each field on its own view.
   */
  public ActivityTeenModeSetPassworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull Guideline guide1, @NonNull ImageView imgBack,
      @NonNull LinearLayout linClose, @NonNull LinearLayout linFindPassword,
      @NonNull ConstraintLayout root, @NonNull TextView tvFindPassword, @NonNull TextView tvTagDes,
      @NonNull TextView tvTagName, @NonNull VerificationCodeView verficationCodeView) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.guide1 = guide1;
    this.imgBack = imgBack;
    this.linClose = linClose;
    this.linFindPassword = linFindPassword;
    this.root = root;
    this.tvFindPassword = tvFindPassword;
    this.tvTagDes = tvTagDes;
    this.tvTagName = tvTagName;
    this.verficationCodeView = verficationCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed first to the constructor, which bind sets to the
    // inflated or supplied root.
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeSetPassworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the tree detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeSetPassworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // attaching comes after.
    View root = inflater.inflate(R.layout.activity_teen_mode_set_passwork, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeSetPassworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block's only normal exit is the return below; every break lands after it with id naming
    // the failed lookup.
    missingId: {
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.lin_find_password;
      LinearLayout linFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (linFindPassword == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout; this line is reached
      // only when the first five lookups succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_find_password;
      TextView tvFindPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPassword == null) {
        break missingId;
      }

      id = R.id.tv_tag_des;
      TextView tvTagDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDes == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.verficationCodeView;
      VerificationCodeView verficationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verficationCodeView == null) {
        break missingId;
      }

      return new ActivityTeenModeSetPassworkBinding((ConstraintLayout) rootView, consTop, guide1,
          imgBack, linClose, linFindPassword, root, tvFindPassword, tvTagDes, tvTagName,
          verficationCodeView);
    }
    // For example, if lin_find_password is absent, four lookups pass, id is left at
    // R.id.lin_find_password, and the message ends with its entry name, id/lin_find_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
