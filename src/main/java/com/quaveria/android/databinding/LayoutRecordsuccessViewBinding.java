/*
 * Wraps the record-success layout in typed view references so callers avoid repeated id lookups.
 * Either inflate overload builds the view tree and hands it to bind. Bind finds every required
 * child by id, fails on the first one absent, and passes them all to the constructor. getRoot then
 * returns the root. The root must be a ConstraintLayout and is stored twice, as rootView and
 * rootLayout, and the object holds no state beyond its final view fields, set once at
 * construction.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

/**
 * Implements ViewBinding so code that accepts any binding can reach the layout root through
 * getRoot.
 */
public final class LayoutRecordsuccessViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind sets it to the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes one cast root into both slots.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout consListen;

  @NonNull
  public final ConstraintLayout consRecordSuccess;

  @NonNull
  public final ConstraintLayout consWatchUserAgreement;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPlayStatus;

  @NonNull
  public final LinearLayout linPic;

  @NonNull
  public final LinearLayout linPri;

  @NonNull
  public final LinearLayout linVoice;

  @NonNull
  public final LinearLayout linWarm;

  /**
   * Non-null whenever the binding came from bind, since bind throws rather than leave any child
   * unset.
   */
  @NonNull
  public final CheckBox privateCheck;

  @NonNull
  public final RecyclerView recyclerPic;

  @NonNull
  public final RecyclerView recyclerVoiceSkin;

  @NonNull
  public final TextView tv2Vip;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPub;

  @NonNull
  public final TextView tvReRecord;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchUserAgreement;

  /**
   * Takes views already found; a caller using this directly instead of bind gets no id check, so
   * the non-null annotations are only a contract here.
   */
  public LayoutRecordsuccessViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout consListen, @NonNull ConstraintLayout consRecordSuccess,
      @NonNull ConstraintLayout consWatchUserAgreement, @NonNull ImageView imgClose,
      @NonNull ImageView imgPlayStatus, @NonNull LinearLayout linPic, @NonNull LinearLayout linPri,
      @NonNull LinearLayout linVoice, @NonNull LinearLayout linWarm,
      @NonNull CheckBox privateCheck, @NonNull RecyclerView recyclerPic,
      @NonNull RecyclerView recyclerVoiceSkin, @NonNull TextView tv2Vip, @NonNull TextView tvPic,
      @NonNull TextView tvPub, @NonNull TextView tvReRecord, @NonNull TextView tvRecordTime,
      @NonNull TextView tvTitle, @NonNull TextView tvWatchUserAgreement) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.consListen = consListen;
    this.consRecordSuccess = consRecordSuccess;
    this.consWatchUserAgreement = consWatchUserAgreement;
    this.imgClose = imgClose;
    this.imgPlayStatus = imgPlayStatus;
    this.linPic = linPic;
    this.linPri = linPri;
    this.linVoice = linVoice;
    this.linWarm = linWarm;
    this.privateCheck = privateCheck;
    this.recyclerPic = recyclerPic;
    this.recyclerVoiceSkin = recyclerVoiceSkin;
    this.tv2Vip = tv2Vip;
    this.tvPic = tvPic;
    this.tvPub = tvPub;
    this.tvReRecord = tvReRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
    this.tvWatchUserAgreement = tvWatchUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the field set at construction, so repeated calls give the same view instance.
    return rootView;
  }

  @NonNull
  public static LayoutRecordsuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout parameters from the layout file are
    // not resolved against any parent until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordsuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than the parent, which keeps bind receiving the new root in both cases; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_recordsuccess_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, otherwise the cast on the next line throws
   * ClassCastException before any child lookup.
   */
  @NonNull
  public static LayoutRecordsuccessViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return inside.
    missingId: {
      id = R.id.consListen;
      // A null result means the inflated tree has no descendant with this id, or the view under it
      // is not the expected type.
      ConstraintLayout consListen = ViewBindings.findChildViewById(rootView, id);
      if (consListen == null) {
        break missingId;
      }

      id = R.id.consRecordSuccess;
      ConstraintLayout consRecordSuccess = ViewBindings.findChildViewById(rootView, id);
      if (consRecordSuccess == null) {
        break missingId;
      }

      id = R.id.cons_watch_user_agreement;
      ConstraintLayout consWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (consWatchUserAgreement == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPlayStatus;
      ImageView imgPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStatus == null) {
        break missingId;
      }

      id = R.id.linPic;
      LinearLayout linPic = ViewBindings.findChildViewById(rootView, id);
      if (linPic == null) {
        break missingId;
      }

      id = R.id.linPri;
      LinearLayout linPri = ViewBindings.findChildViewById(rootView, id);
      if (linPri == null) {
        break missingId;
      }

      id = R.id.linVoice;
      LinearLayout linVoice = ViewBindings.findChildViewById(rootView, id);
      if (linVoice == null) {
        break missingId;
      }

      id = R.id.linWarm;
      LinearLayout linWarm = ViewBindings.findChildViewById(rootView, id);
      if (linWarm == null) {
        break missingId;
      }

      id = R.id.privateCheck;
      CheckBox privateCheck = ViewBindings.findChildViewById(rootView, id);
      if (privateCheck == null) {
        break missingId;
      }

      id = R.id.recycler_pic;
      RecyclerView recyclerPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPic == null) {
        break missingId;
      }

      id = R.id.recyclerVoiceSkin;
      RecyclerView recyclerVoiceSkin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoiceSkin == null) {
        break missingId;
      }

      id = R.id.tv2Vip;
      TextView tv2Vip = ViewBindings.findChildViewById(rootView, id);
      if (tv2Vip == null) {
        break missingId;
      }

      id = R.id.tvPic;
      TextView tvPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tvPub;
      TextView tvPub = ViewBindings.findChildViewById(rootView, id);
      if (tvPub == null) {
        break missingId;
      }

      id = R.id.tvReRecord;
      TextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_user_agreement;
      TextView tvWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchUserAgreement == null) {
        break missingId;
      }

      // rootLayout is passed twice because the root itself fills both the rootView and rootLayout
      // slots.
      return new LayoutRecordsuccessViewBinding(rootLayout, rootLayout, consListen,
          consRecordSuccess, consWatchUserAgreement, imgClose, imgPlayStatus, linPic, linPri,
          linVoice, linWarm, privateCheck, recyclerPic, recyclerVoiceSkin, tv2Vip, tvPic, tvPub,
          tvReRecord, tvRecordTime, tvTitle, tvWatchUserAgreement);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing tvTitle is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of bind and both inflate overloads unless
    // the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
