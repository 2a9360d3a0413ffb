/*
 * Gives typed access to the fifteen required views of the activity_with_drawal layout. inflate
 * builds the view tree without attaching it, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each child in the order written, records the current id, and throws a
 * NullPointerException naming the first one not found. Only when all are present does it build the
 * binding, whose fields are final and never null.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityWithDrawalBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to pass as the content view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnWithdrawal;

  @NonNull
  public final ConstraintLayout consMoney;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ConstraintLayout consZfb;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgInputZfb;

  @NonNull
  public final ImageView imgZfb;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvQ;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxsm;

  @NonNull
  public final TextView tvZfb1;

  @NonNull
  public final TextView tvZfb2;

  /**
   * Parameter order is the contract with bind's final call. Seven TextViews and three ImageViews
   * sit next to each other, so reordering parameters would swap views without a type error.
   */
  public ActivityWithDrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWithdrawal, @NonNull ConstraintLayout consMoney,
      @NonNull ConstraintLayout consTop, @NonNull ConstraintLayout consZfb,
      @NonNull ImageView imgBack, @NonNull ImageView imgInputZfb, @NonNull ImageView imgZfb,
      @NonNull LinearLayout linClose, @NonNull TextView tvMoney, @NonNull TextView tvQ,
      @NonNull TextView tvTag, @NonNull TextView tvTitle, @NonNull TextView tvTxsm,
      @NonNull TextView tvZfb1, @NonNull TextView tvZfb2) {
    this.rootView = rootView;
    this.btnWithdrawal = btnWithdrawal;
    this.consMoney = consMoney;
    this.consTop = consTop;
    this.consZfb = consZfb;
    this.imgBack = imgBack;
    this.imgInputZfb = imgInputZfb;
    this.imgZfb = imgZfb;
    this.linClose = linClose;
    this.tvMoney = tvMoney;
    this.tvQ = tvQ;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvTxsm = tvTxsm;
    this.tvZfb1 = tvZfb1;
    this.tvZfb2 = tvZfb2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach.
   */
  @NonNull
  public static ActivityWithDrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root itself, not parent, which bind
   * needs. Attaching is done after inflating. Calling this with attachToParent true and a null
   * parent throws from addView.
   */
  @NonNull
  public static ActivityWithDrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_with_drawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView should be the root of an activity_with_drawal tree. Lookups search beneath it, and
   * the final cast requires it to be a ConstraintLayout.
   */
  @NonNull
  public static ActivityWithDrawalBinding bind(@NonNull View rootView) {
    int id;
    // Each check below breaks out with id still set to the id just searched. Only the first
    // missing child is reported, because lookups stop there.
    missingId: {
      id = R.id.btn_withdrawal;
      // If a view with this id exists but has another type, assigning it here throws
      // ClassCastException, not the missing-view NullPointerException.
      Button btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.cons_money;
      ConstraintLayout consMoney = ViewBindings.findChildViewById(rootView, id);
      if (consMoney == null) {
        break missingId;
      }

      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.cons_zfb;
      ConstraintLayout consZfb = ViewBindings.findChildViewById(rootView, id);
      if (consZfb == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_input_zfb;
      ImageView imgInputZfb = ViewBindings.findChildViewById(rootView, id);
      if (imgInputZfb == null) {
        break missingId;
      }

      id = R.id.img_zfb;
      ImageView imgZfb = ViewBindings.findChildViewById(rootView, id);
      if (imgZfb == null) {
        break missingId;
      }

      // A LinearLayout lookup; the element with id lin_close must be a LinearLayout or a subclass
      // of it.
      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView tvQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_txsm;
      TextView tvTxsm = ViewBindings.findChildViewById(rootView, id);
      if (tvTxsm == null) {
        break missingId;
      }

      id = R.id.tv_zfb1;
      TextView tvZfb1 = ViewBindings.findChildViewById(rootView, id);
      if (tvZfb1 == null) {
        break missingId;
      }

      // This is the last required child. Passing this check means every field will be non-null.
      id = R.id.tv_zfb2;
      TextView tvZfb2 = ViewBindings.findChildViewById(rootView, id);
      if (tvZfb2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root has
      // another type.
      return new ActivityWithDrawalBinding((ConstraintLayout) rootView, btnWithdrawal, consMoney,
          consTop, consZfb, imgBack, imgInputZfb, imgZfb, linClose, tvMoney, tvQ, tvTag, tvTitle,
          tvTxsm, tvZfb1, tvZfb2);
    }
    // Reached only by a break, and id is then the child that was not found, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
