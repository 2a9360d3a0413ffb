/*
 * Exposes the sixteen required child views of the activity_phone_num_login layout, among them two
 * buttons, two text inputs and a checkbox, together with its ConstraintLayout root. inflate
 * creates the view tree without attaching, adds it to parent on request and calls bind. bind
 * resolves each child by id in field declaration order and constructs the binding only when all
 * sixteen exist; otherwise it throws a NullPointerException naming the first id it could not find.
 * The binding holds no other state and every field is final.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

/**
 * getRoot returns the same ConstraintLayout that bind received, and each field below is a
 * descendant of it rather than the root itself.
 */
public final class ActivityPhoneNumLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnGetSms;

  @NonNull
  public final ConstraintLayout consPrivate;

  @NonNull
  public final ConstraintLayout consWatchPrivacyPolicy;

  @NonNull
  public final ConstraintLayout consWatchUserAgreement;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerifi;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linCode;

  @NonNull
  public final CheckBox privateCheck;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchPrivacyPolicy;

  @NonNull
  public final TextView tvWatchUserAgreement;

  /**
   * Parameter order mirrors the call in bind, which passes sixteen children after the root.
   * Several share a type (six TextViews, three ConstraintLayouts, two Buttons, two EditTexts), so
   * a swapped argument would compile unnoticed.
   */
  public ActivityPhoneNumLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnGetSms, @NonNull ConstraintLayout consPrivate,
      @NonNull ConstraintLayout consWatchPrivacyPolicy,
      @NonNull ConstraintLayout consWatchUserAgreement, @NonNull EditText etPhoneNum,
      @NonNull EditText etVerifi, @NonNull ImageView imgBack, @NonNull LinearLayout linCode,
      @NonNull CheckBox privateCheck, @NonNull TextView tvDesc, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTitle,
      @NonNull TextView tvWatchPrivacyPolicy, @NonNull TextView tvWatchUserAgreement) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetSms = btnGetSms;
    this.consPrivate = consPrivate;
    this.consWatchPrivacyPolicy = consWatchPrivacyPolicy;
    this.consWatchUserAgreement = consWatchUserAgreement;
    this.etPhoneNum = etPhoneNum;
    this.etVerifi = etVerifi;
    this.imgBack = imgBack;
    this.linCode = linCode;
    this.privateCheck = privateCheck;
    this.tvDesc = tvDesc;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
    this.tvWatchPrivacyPolicy = tvWatchPrivacyPolicy;
    this.tvWatchUserAgreement = tvWatchUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout_* attributes are not converted into LayoutParams
   * here.
   */
  @NonNull
  public static ActivityPhoneNumLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent still yields matching LayoutParams, and the
    // manual addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_num_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each lookup sets id first. findChildViewById searches below rootView, so an id placed on
      // the root itself would not satisfy any of these checks.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_sms;
      Button btnGetSms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSms == null) {
        break missingId;
      }

      id = R.id.cons_private;
      ConstraintLayout consPrivate = ViewBindings.findChildViewById(rootView, id);
      if (consPrivate == null) {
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

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_verifi;
      EditText etVerifi = ViewBindings.findChildViewById(rootView, id);
      if (etVerifi == null) {
        break missingId;
      }

      // R.id.img_back is also looked up by the order-manage binding. The search is confined to
      // this rootView's tree, so only the view in this layout matches.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lin_code;
      LinearLayout linCode = ViewBindings.findChildViewById(rootView, id);
      if (linCode == null) {
        break missingId;
      }

      id = R.id.private_check;
      CheckBox privateCheck = ViewBindings.findChildViewById(rootView, id);
      if (privateCheck == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The cast happens only after all sixteen lookups pass, so a root of the wrong type surfaces
      // as ClassCastException only when no child is missing.
      return new ActivityPhoneNumLoginBinding((ConstraintLayout) rootView, btnConfirm,
          btnGetSms, consPrivate, consWatchPrivacyPolicy, consWatchUserAgreement, etPhoneNum,
          etVerifi, imgBack, linCode, privateCheck, tvDesc, tvTag1, tvTag2, tvTitle,
          tvWatchPrivacyPolicy, tvWatchUserAgreement);
    }
    // The message carries the full resource name, e.g. "com.quaveria.android:id/et_verifi".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if et_verifi and tv_title are both missing, et_verifi is checked earlier, so the
    // exception names et_verifi and tv_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
