/*
 * Inflates the record-success layout, whose root is a RecordFinishDragView, and resolves its
 * checkbox, containers, dash and drag views, six guidelines, images, loading and progress
 * indicators, texts and three plain views into final fields. inflate leads to bind, and bind is
 * also used directly on an existing tree. Every looked-up view is required: the first id that
 * cannot be found ends binding with an exception naming it, and no partly filled holder is ever
 * returned. The root is exposed twice, as rootView and as rootDragView.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.view.DashPathView;
import com.quaveria.android.view.DragView;
import com.quaveria.android.view.RecordFinishDragView;
import com.quaveria.android.view.voice.AVLoadingIndicatorView;

public final class LayoutRecordSuccessBinding implements ViewBinding {
  @NonNull
  public final RecordFinishDragView rootView;

  @NonNull
  public final CheckBox checkPri;

  @NonNull
  public final ConstraintLayout consBottom;

  /**
   * Set from the same cast of the root as rootView, so both fields refer to one object and changes
   * made through either are seen through both.
   */
  @NonNull
  public final RecordFinishDragView rootDragView;

  @NonNull
  public final ConstraintLayout consPrivate;

  @NonNull
  public final ConstraintLayout consWatchUserAgreement;

  @NonNull
  public final DashPathView dashView;

  @NonNull
  public final DragView dragView;

  /**
   * The six Guideline fields are required like any other view, so removing a guideline from the
   * layout makes bind throw even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guide2Record;

  @NonNull
  public final Guideline guide3;

  @NonNull
  public final Guideline guide33;

  @NonNull
  public final Guideline guide4;

  @NonNull
  public final Guideline guide44;

  @NonNull
  public final Guideline guide5;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPublish;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvWarm;

  @NonNull
  public final TextView tvWarm2;

  @NonNull
  public final TextView tvWatchUserAgreement;

  /**
   * Typed as plain View because only View members are used through these three fields; any view
   * class under these ids satisfies the lookup.
   */
  @NonNull
  public final View viewAnim;

  @NonNull
  public final View viewAnim2;

  @NonNull
  public final View viewTag;

  public LayoutRecordSuccessBinding(@NonNull RecordFinishDragView rootView,
      @NonNull CheckBox checkPri, @NonNull ConstraintLayout consBottom,
      @NonNull RecordFinishDragView rootDragView, @NonNull ConstraintLayout consPrivate,
      @NonNull ConstraintLayout consWatchUserAgreement, @NonNull DashPathView dashView,
      @NonNull DragView dragView, @NonNull Guideline guide2Record, @NonNull Guideline guide3,
      @NonNull Guideline guide33, @NonNull Guideline guide4, @NonNull Guideline guide44,
      @NonNull Guideline guide5, @NonNull ImageView imgClose, @NonNull ImageView imgPlay,
      @NonNull ImageView imgPublish, @NonNull AVLoadingIndicatorView loading,
      @NonNull ProgressBar progress, @NonNull TextView tvPublish, @NonNull TextView tvRecordTime,
      @NonNull TextView tvWarm, @NonNull TextView tvWarm2, @NonNull TextView tvWatchUserAgreement,
      @NonNull View viewAnim, @NonNull View viewAnim2, @NonNull View viewTag) {
    this.rootView = rootView;
    this.checkPri = checkPri;
    this.consBottom = consBottom;
    this.rootDragView = rootDragView;
    this.consPrivate = consPrivate;
    this.consWatchUserAgreement = consWatchUserAgreement;
    this.dashView = dashView;
    this.dragView = dragView;
    this.guide2Record = guide2Record;
    this.guide3 = guide3;
    this.guide33 = guide33;
    this.guide4 = guide4;
    this.guide44 = guide44;
    this.guide5 = guide5;
    this.imgClose = imgClose;
    this.imgPlay = imgPlay;
    this.imgPublish = imgPublish;
    this.loading = loading;
    this.progress = progress;
    this.tvPublish = tvPublish;
    this.tvRecordTime = tvRecordTime;
    this.tvWarm = tvWarm;
    this.tvWarm2 = tvWarm2;
    this.tvWatchUserAgreement = tvWatchUserAgreement;
    this.viewAnim = viewAnim;
    this.viewAnim2 = viewAnim2;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public RecordFinishDragView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view afterwards keeps the inflated
    // root as the value passed to bind. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_record_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order; the first null result leaves the block, so with several ids
    // absent only the earliest, such as check_pri before img_close, appears in the message.
    missingId: {
      id = R.id.check_pri;
      CheckBox checkPri = ViewBindings.findChildViewById(rootView, id);
      if (checkPri == null) {
        break missingId;
      }

      id = R.id.cons_bottom;
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      // This cast runs after the check_pri and cons_bottom lookups, so a root of another type
      // throws ClassCastException only when those two views exist; with one of them missing, the
      // missing-view error comes first.
      RecordFinishDragView rootDragView = (RecordFinishDragView) rootView;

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

      // This id and dragView use camel-case resource names, unlike the underscore ids around them,
      // so the field name matches the id exactly.
      id = R.id.dashView;
      DashPathView dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.dragView;
      DragView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.guide2_record;
      Guideline guide2Record = ViewBindings.findChildViewById(rootView, id);
      if (guide2Record == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      id = R.id.guide33;
      Guideline guide33 = ViewBindings.findChildViewById(rootView, id);
      if (guide33 == null) {
        break missingId;
      }

      id = R.id.guide4;
      Guideline guide4 = ViewBindings.findChildViewById(rootView, id);
      if (guide4 == null) {
        break missingId;
      }

      id = R.id.guide44;
      Guideline guide44 = ViewBindings.findChildViewById(rootView, id);
      if (guide44 == null) {
        break missingId;
      }

      id = R.id.guide5;
      Guideline guide5 = ViewBindings.findChildViewById(rootView, id);
      if (guide5 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_publish;
      ImageView imgPublish = ViewBindings.findChildViewById(rootView, id);
      if (imgPublish == null) {
        break missingId;
      }

      id = R.id.loading;
      // findChildViewById returns the view typed by the variable it is assigned to, so a view of
      // another class under this id fails with ClassCastException here, not with the missing-view
      // error.
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_warm;
      TextView tvWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvWarm == null) {
        break missingId;
      }

      id = R.id.tv_warm2;
      TextView tvWarm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarm2 == null) {
        break missingId;
      }

      id = R.id.tv_watch_user_agreement;
      TextView tvWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchUserAgreement == null) {
        break missingId;
      }

      id = R.id.view_anim;
      View viewAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim == null) {
        break missingId;
      }

      id = R.id.view_anim2;
      View viewAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim2 == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in rootDragView,
      // so the first and third constructor arguments are identical.
      return new LayoutRecordSuccessBinding((RecordFinishDragView) rootView, checkPri, consBottom,
          rootDragView, consPrivate, consWatchUserAgreement, dashView, dragView, guide2Record,
          guide3, guide33, guide4, guide44, guide5, imgClose, imgPlay, imgPublish, loading, progress,
          tvPublish, tvRecordTime, tvWarm, tvWarm2, tvWatchUserAgreement, viewAnim, viewAnim2,
          viewTag);
    }
    // Reached only through a break, so id is always the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
