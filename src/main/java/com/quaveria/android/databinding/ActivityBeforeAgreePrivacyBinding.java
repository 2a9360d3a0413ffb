/*
 * Gives typed access to the views of the activity_before_agree_privacy layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which resolves nine required children in a
 * fixed order. The binding is constructed only if every child is present. A missing child stops
 * the whole binding with an exception that carries that child's resource name, so a caller never
 * receives a partly filled binding.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityBeforeAgreePrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final ConstraintLayout consWatchPrivacyPolicy;

  @NonNull
  public final ConstraintLayout consWatchUserAgreement;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Typed as an ImageView despite the tv prefix. bind assigns whatever view it finds under tv_pri
   * to this type, so that view must be an ImageView.
   */
  @NonNull
  public final ImageView tvPri;

  @NonNull
  public final TextView tvWatchPrivacyPolicy;

  @NonNull
  public final TextView tvWatchUserAgreement;

  /**
   * The views are stored in parameter order, and bind must match that order. Five parameters share
   * the TextView type, so swapping two of them in the call still compiles but binds the wrong
   * views.
   */
  public ActivityBeforeAgreePrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgree, @NonNull ConstraintLayout consWatchPrivacyPolicy,
      @NonNull ConstraintLayout consWatchUserAgreement, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvDisagree, @NonNull ImageView tvPri,
      @NonNull TextView tvWatchPrivacyPolicy, @NonNull TextView tvWatchUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.consWatchPrivacyPolicy = consWatchPrivacyPolicy;
    this.consWatchUserAgreement = consWatchUserAgreement;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvPri = tvPri;
    this.tvWatchPrivacyPolicy = tvWatchPrivacyPolicy;
    this.tvWatchUserAgreement = tvWatchUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the layout params still come from the parent; attaching
    // happens only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_before_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeAgreePrivacyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_agree;
      // btn_agree is checked first, so when several children are missing it is the one the
      // exception reports.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.cons_watch_privacy_policy;
      ConstraintLayout consWatchPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (consWatchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cons_watch_user_agreement;
      ConstraintLayout consWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (consWatchUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_pri;
      ImageView tvPri = ViewBindings.findChildViewById(rootView, id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_watch_privacy_policy;
      TextView tvWatchPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_watch_user_agreement;
      TextView tvWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchUserAgreement == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityBeforeAgreePrivacyBinding((ConstraintLayout) rootView, btnAgree,
          consWatchPrivacyPolicy, consWatchUserAgreement, tvAgree, tvContent, tvDisagree, tvPri,
          tvWatchPrivacyPolicy, tvWatchUserAgreement);
    }
    // Turns the numeric id from the failed step back into its resource name, so the message shows
    // a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
