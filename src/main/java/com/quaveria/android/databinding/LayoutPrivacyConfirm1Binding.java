/*
 * Inflates a privacy-confirm layout and resolves nine child views by id into final fields on one
 * immutable holder, with the ConstraintLayout root returned by getRoot. Both inflate overloads end
 * in bind, which is also the entry point when the view tree already exists. bind either returns a
 * holder with every field set or throws, naming the first id it could not find.
 */
package com.quaveria.android.databinding;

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

import com.quaveria.android.R;

public final class LayoutPrivacyConfirm1Binding implements ViewBinding {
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

  @NonNull
  public final TextView tvPri;

  @NonNull
  public final TextView tvWatchPrivacyPolicy;

  @NonNull
  public final TextView tvWatchUserAgreement;

  public LayoutPrivacyConfirm1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull ConstraintLayout consWatchPrivacyPolicy,
      @NonNull ConstraintLayout consWatchUserAgreement, @NonNull TextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvDisagree, @NonNull TextView tvPri,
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
    // Returns the same view that was passed to bind, which callers add to a window or parent.
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyConfirm1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyConfirm1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while still returning the inflated root, which bind needs as its search
    // origin; attaching afterwards keeps that return value. A true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_privacy_confirm1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyConfirm1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order and stop at the first absent id, so when btn_agree and tv_content
    // are both missing only btn_agree is reported. findChildViewById searches the root's
    // descendants, not the root itself.
    missingId: {
      id = R.id.btn_agree;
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
      TextView tvPri = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only after all nine lookups succeed, so a root of another type fails with
      // a ClassCastException rather than the missing-view error.
      return new LayoutPrivacyConfirm1Binding((ConstraintLayout) rootView, btnAgree,
          consWatchPrivacyPolicy, consWatchUserAgreement, tvAgree, tvContent, tvDisagree, tvPri,
          tvWatchPrivacyPolicy, tvWatchUserAgreement);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; id
    // still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
