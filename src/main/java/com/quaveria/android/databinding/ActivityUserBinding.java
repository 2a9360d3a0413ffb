/*
 * Gives typed access to the eighteen views of the activity_user layout. inflate creates the tree
 * and passes it to bind, and bind also accepts an existing tree. bind resolves all eighteen ids in
 * a fixed order and returns only when each one is found. Otherwise it throws, naming the first
 * missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.view.ReadPoint;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * The only reference to the layout root; the cast that fills it happens once, at the constructor
   * call in bind, after all lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAutoLogin;

  @NonNull
  public final Button btnInputPhonenumber;

  @NonNull
  public final CardView cardLogo;

  @NonNull
  public final LinearLayout consBack;

  @NonNull
  public final ConstraintLayout consMsg;

  @NonNull
  public final ConstraintLayout consMsgWarm;

  /**
   * Required like every other view; a layout lacking the guide id makes bind fail.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgWarm;

  @NonNull
  public final ReadPoint readPoint;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipExpireTime;

  /**
   * Takes eighteen view parameters, many sharing a type (six ImageView, four TextView). The
   * compiler cannot catch a swap within a type group, so this order must match the call in bind
   * exactly.
   */
  public ActivityUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAutoLogin,
      @NonNull Button btnInputPhonenumber, @NonNull CardView cardLogo,
      @NonNull LinearLayout consBack, @NonNull ConstraintLayout consMsg,
      @NonNull ConstraintLayout consMsgWarm, @NonNull Guideline guide, @NonNull ImageView imgBack,
      @NonNull ImageView imgIcon, @NonNull ImageView imgMsg, @NonNull ImageView imgSet,
      @NonNull ImageView imgShare, @NonNull ImageView imgWarm, @NonNull ReadPoint readPoint,
      @NonNull TextView tvMsgNum, @NonNull TextView tvUid,
      @NonNull TextView tvVersion, @NonNull TextView tvVipExpireTime) {
    this.rootView = rootView;
    this.btnAutoLogin = btnAutoLogin;
    this.btnInputPhonenumber = btnInputPhonenumber;
    this.cardLogo = cardLogo;
    this.consBack = consBack;
    this.consMsg = consMsg;
    this.consMsgWarm = consMsgWarm;
    this.guide = guide;
    this.imgBack = imgBack;
    this.imgIcon = imgIcon;
    this.imgMsg = imgMsg;
    this.imgSet = imgSet;
    this.imgShare = imgShare;
    this.imgWarm = imgWarm;
    this.readPoint = readPoint;
    this.tvMsgNum = tvMsgNum;
    this.tvUid = tvUid;
    this.tvVersion = tvVersion;
    this.tvVipExpireTime = tvVipExpireTime;
  }

  /**
   * Returns rootView, the object bind cast and passed first to the constructor, so every binding
   * from bind has a non-null root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout's own root instead of the parent.
    // Attaching, when asked, follows through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Reaching the end of this block means a break, since a full run returns inside it; id then
    // names the failing lookup.
    missingId: {
      id = R.id.btn_auto_login;
      // findChildViewById is generic, so each assignment casts the found view to the declared
      // type. A view of another class under this id throws ClassCastException rather than being
      // treated as missing.
      Button btnAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoLogin == null) {
        break missingId;
      }

      id = R.id.btn_input_phonenumber;
      Button btnInputPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (btnInputPhonenumber == null) {
        break missingId;
      }

      id = R.id.card_logo;
      CardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cons_back;
      LinearLayout consBack = ViewBindings.findChildViewById(rootView, id);
      if (consBack == null) {
        break missingId;
      }

      id = R.id.cons_msg;
      ConstraintLayout consMsg = ViewBindings.findChildViewById(rootView, id);
      if (consMsg == null) {
        break missingId;
      }

      id = R.id.cons_msg_warm;
      ConstraintLayout consMsgWarm = ViewBindings.findChildViewById(rootView, id);
      if (consMsgWarm == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.img_set;
      ImageView imgSet = ViewBindings.findChildViewById(rootView, id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_warm;
      ImageView imgWarm = ViewBindings.findChildViewById(rootView, id);
      if (imgWarm == null) {
        break missingId;
      }

      id = R.id.read_point;
      ReadPoint readPoint = ViewBindings.findChildViewById(rootView, id);
      if (readPoint == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_time;
      TextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      // The root cast is here, after all eighteen lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every view is present.
      return new ActivityUserBinding((ConstraintLayout) rootView, btnAutoLogin, btnInputPhonenumber,
          cardLogo, consBack, consMsg, consMsgWarm, guide, imgBack, imgIcon, imgMsg, imgSet,
          imgShare, imgWarm, readPoint, tvMsgNum, tvUid, tvVersion, tvVipExpireTime);
    }
    // For example, with cons_msg_warm absent, the first five lookups pass, id stays at
    // R.id.cons_msg_warm, and the exception message carries that id's package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later lookups never run, so fixing one id can reveal
    // another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
