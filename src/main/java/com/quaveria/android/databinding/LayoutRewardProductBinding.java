/*
 * Wraps the inflated reward product layout and holds direct references to its root and its twelve
 * required child views. Either inflate builds the view tree from the layout resource and passes it
 * to bind, or bind is called on a tree that already exists. bind looks up each child by ID and
 * returns a fully filled binding, or throws if any child is absent. The fields are final and set
 * once in the constructor, so a binding instance never changes which views it points at.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutRewardProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consPrivate;

  @NonNull
  public final ConstraintLayout consWatchUserAgreement;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CheckBox privateCheck;

  @NonNull
  public final RecyclerView rewardProductList;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvRewardPerson;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvWatchUserAgreement;

  /**
   * Stores the given views without checking them; bind is the path that verifies each one was
   * found under the same root before calling this.
   */
  public LayoutRewardProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consPrivate, @NonNull ConstraintLayout consWatchUserAgreement,
      @NonNull Guideline guide, @NonNull ImageView imgClose, @NonNull CheckBox privateCheck,
      @NonNull RecyclerView rewardProductList, @NonNull TextView tvPay,
      @NonNull TextView tvPayNum, @NonNull TextView tvRewardPerson, @NonNull TextView tvTag,
      @NonNull TextView tvTag1, @NonNull TextView tvWatchUserAgreement) {
    this.rootView = rootView;
    this.consPrivate = consPrivate;
    this.consWatchUserAgreement = consWatchUserAgreement;
    this.guide = guide;
    this.imgClose = imgClose;
    this.privateCheck = privateCheck;
    this.rewardProductList = rewardProductList;
    this.tvPay = tvPay;
    this.tvPayNum = tvPayNum;
    this.tvRewardPerson = tvRewardPerson;
    this.tvTag = tvTag;
    this.tvTag1 = tvTag1;
    this.tvWatchUserAgreement = tvWatchUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated from it, and attaching is
    // always false here. Attaching is done separately below so that bind receives the layout's own
    // root; asking inflate to attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.layout_reward_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this labeled block
    // leaves id holding the ID that was not found. Lookups run in field order, so if several views
    // are missing, only the first in that order is named.
    missingId: {
      id = R.id.cons_private;
      ConstraintLayout consPrivate = ViewBindings.findChildViewById(rootView, id);
      if (consPrivate == null) {
        break missingId;
      }

      id = R.id.cons_watch_user_agreement;
      ConstraintLayout consWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (consWatchUserAgreement == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.private_check;
      CheckBox privateCheck = ViewBindings.findChildViewById(rootView, id);
      if (privateCheck == null) {
        break missingId;
      }

      id = R.id.reward_product_list;
      RecyclerView rewardProductList = ViewBindings.findChildViewById(rootView, id);
      if (rewardProductList == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_num;
      TextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNum == null) {
        break missingId;
      }

      id = R.id.tv_reward_person;
      TextView tvRewardPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPerson == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_watch_user_agreement;
      TextView tvWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchUserAgreement == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // view that is not a ConstraintLayout.
      return new LayoutRewardProductBinding((ConstraintLayout) rootView, consPrivate,
          consWatchUserAgreement, guide, imgClose, privateCheck, rewardProductList, tvPay, tvPayNum,
          tvRewardPerson, tvTag, tvTag1, tvWatchUserAgreement);
    }
    // Reached only after a break. The numeric ID is turned into its resource name so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
