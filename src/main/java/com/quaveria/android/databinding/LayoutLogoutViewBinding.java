/*
 * Binds the layout_logout_view tree as a ConstraintLayout root plus twelve required children: two
 * buttons, two nested ConstraintLayouts, three Guidelines, three TextViews, an ImageView and a
 * CardView, all exposed as final fields. inflate builds the tree and hands it to bind. bind looks
 * up each child once by id in a fixed order and either returns the filled binding or throws,
 * naming the first absent id. A view tree inflated elsewhere can be passed straight to bind and
 * goes through the same lookup chain.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutLogoutViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final ConstraintLayout consSelect;

  @NonNull
  public final ConstraintLayout consWatchPrivacyPolicy;

  /**
   * Filled from the view whose id is guid3, not guideline3, so a rename on either side must be
   * matched on the other.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final ImageView tvPri;

  @NonNull
  public final TextView tvWarmMsg;

  @NonNull
  public final TextView tvWatchPrivacyPolicy;

  @NonNull
  public final CardView warmView2;

  public LayoutLogoutViewBinding(@NonNull ConstraintLayout root, @NonNull Button btnCancel,
      @NonNull Button btnRequest, @NonNull ConstraintLayout consSelect,
      @NonNull ConstraintLayout consWatchPrivacyPolicy, @NonNull Guideline guideline3,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull TextView tvAgree,
      @NonNull ImageView tvPri, @NonNull TextView tvWarmMsg, @NonNull TextView tvWatchPrivacyPolicy,
      @NonNull CardView warmView2) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.consSelect = consSelect;
    this.consWatchPrivacyPolicy = consWatchPrivacyPolicy;
    this.guideline3 = guideline3;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.tvAgree = tvAgree;
    this.tvPri = tvPri;
    this.tvWarmMsg = tvWarmMsg;
    this.tvWatchPrivacyPolicy = tvWatchPrivacyPolicy;
    this.warmView2 = warmView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLogoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no container to derive its LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new root rather than the
    // parent. The manual addView then attaches it, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_logout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoutViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any step skips the return and lands on the throw, with id left at the failed
    // lookup. For example, a missing tv_agree leaves id equal to R.id.tv_agree.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.cons_select;
      ConstraintLayout consSelect = ViewBindings.findChildViewById(rootView, id);
      if (consSelect == null) {
        break missingId;
      }

      id = R.id.cons_watch_privacy_policy;
      ConstraintLayout consWatchPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (consWatchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.guid3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_pri;
      // findChildViewById returns its generic type, and the implicit cast into ImageView throws
      // ClassCastException if tv_pri is any other view class.
      ImageView tvPri = ViewBindings.findChildViewById(rootView, id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_warm_msg;
      TextView tvWarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmMsg == null) {
        break missingId;
      }

      id = R.id.tv_watch_privacy_policy;
      TextView tvWatchPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.warmView2;
      CardView warmView2 = ViewBindings.findChildViewById(rootView, id);
      if (warmView2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; children are all
      // checked before it.
      return new LayoutLogoutViewBinding((ConstraintLayout) rootView, btnCancel, btnRequest,
          consSelect, consWatchPrivacyPolicy, guideline3, guide1, guide2, tvAgree, tvPri, tvWarmMsg,
          tvWatchPrivacyPolicy, warmView2);
    }
    // Only reachable by a break, so id here always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
