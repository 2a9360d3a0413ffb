/*
 * Gives typed access to the fourteen child views of the activity_day_warm layout under a
 * ConstraintLayout root; they include two Guidelines and a SwitchButton. Inflation always goes
 * through bind, which finds each child by id in a fixed order. The binding is built only once
 * every child is found. The first child that cannot be found stops the process with an exception
 * naming it, so a caller gets either all fourteen references or none.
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

import com.suke.widget.SwitchButton;
import com.quaveria.android.R;

public final class ActivityDayWarmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  /**
   * Guidelines are bound as required views like any other child. Removing one from the layout
   * makes bind throw, even if nothing reads this field.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final ImageView imgWarm;

  @NonNull
  public final LinearLayout linChooseWarmTime;

  @NonNull
  public final LinearLayout linClose;

  /**
   * This type comes from an external widget library. The view under switch_button must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvDayWarm;

  @NonNull
  public final TextView tvDayWarmTime;

  @NonNull
  public final TextView tvDayWarmTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarmTime;

  /**
   * The root and fourteen children are passed by position. Five of them are TextViews and three
   * are ImageViews, so a swap in the call inside bind would compile and silently bind the wrong
   * views.
   */
  public ActivityDayWarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull ImageView imgBack, @NonNull ImageView imgEnter, @NonNull ImageView imgWarm,
      @NonNull LinearLayout linChooseWarmTime, @NonNull LinearLayout linClose,
      @NonNull SwitchButton switchButton, @NonNull TextView tvDayWarm,
      @NonNull TextView tvDayWarmTime, @NonNull TextView tvDayWarmTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWarmTime) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.imgBack = imgBack;
    this.imgEnter = imgEnter;
    this.imgWarm = imgWarm;
    this.linChooseWarmTime = linChooseWarmTime;
    this.linClose = linClose;
    this.switchButton = switchButton;
    this.tvDayWarm = tvDayWarm;
    this.tvDayWarmTime = tvDayWarmTime;
    this.tvDayWarmTitle = tvDayWarmTitle;
    this.tvTitle = tvTitle;
    this.tvWarmTime = tvWarmTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayWarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params from
    // that parent. The caller decides whether to add it.
    View root = inflater.inflate(R.layout.activity_day_warm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayWarmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.guide1;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of the wrong class under guide1 throws ClassCastException here instead of giving
      // null.
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // This id is camelCase, unlike its neighbours. Renaming it in the layout changes the
      // R.id constant used here.
      id = R.id.imgEnter;
      ImageView imgEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgEnter == null) {
        break missingId;
      }

      id = R.id.img_warm;
      ImageView imgWarm = ViewBindings.findChildViewById(rootView, id);
      if (imgWarm == null) {
        break missingId;
      }

      id = R.id.lin_choose_warm_time;
      LinearLayout linChooseWarmTime = ViewBindings.findChildViewById(rootView, id);
      if (linChooseWarmTime == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_day_warm;
      TextView tvDayWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWarm == null) {
        break missingId;
      }

      id = R.id.tv_day_warm_time;
      TextView tvDayWarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWarmTime == null) {
        break missingId;
      }

      id = R.id.tv_day_warm_title;
      TextView tvDayWarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warm_time;
      TextView tvWarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmTime == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The root must be a ConstraintLayout or this cast throws.
      return new ActivityDayWarmBinding((ConstraintLayout) rootView, consTop, guide1, guide2,
          imgBack, imgEnter, imgWarm, linChooseWarmTime, linClose, switchButton, tvDayWarm,
          tvDayWarmTime, tvDayWarmTitle, tvTitle, tvWarmTime);
    }
    // If tv_warm_time alone is missing, the thirteen earlier lookups succeed, id is left at
    // R.id.tv_warm_time, and the message names tv_warm_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
