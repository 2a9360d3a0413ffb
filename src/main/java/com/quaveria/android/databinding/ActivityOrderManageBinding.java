/*
 * Gives typed access to the ten required child views of the activity_order_manage layout plus its
 * ConstraintLayout root. inflate inflates without attaching, adds the root to parent only when
 * asked, and delegates to bind. bind finds each child by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id not found. Fields are final and set
 * only in the constructor.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class ActivityOrderManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * Guideline is itself a View, so it is found by id like the other children and must be present
   * for bind to succeed.
   */
  @NonNull
  public final Guideline guideNull;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final ConstraintLayout linNullData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNullData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores its arguments without validation. bind is the path that ensures each one was found, so
   * code constructing this directly must supply non-null views itself.
   */
  public ActivityOrderManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull FrameLayout framelayout,
      @NonNull Guideline guideNull, @NonNull ImageView imgBack, @NonNull LinearLayout linClose,
      @NonNull ConstraintLayout linNullData, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNullData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.framelayout = framelayout;
    this.guideNull = guideNull;
    this.imgBack = imgBack;
    this.linClose = linClose;
    this.linNullData = linNullData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNullData = tvNullData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams to the inflater; attaching is done manually, so
   * attachToParent true with a null parent throws from addView.
   */
  @NonNull
  public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in a fixed order and the first failure wins. Updating id before each call
      // is what lets the error below report the right resource.
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.guide_null;
      Guideline guideNull = ViewBindings.findChildViewById(rootView, id);
      if (guideNull == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.lin_null_data;
      ConstraintLayout linNullData = ViewBindings.findChildViewById(rootView, id);
      if (linNullData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      TextView tvNullData = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A missing child is therefore
      // reported as a NullPointerException even when the root is also not a ConstraintLayout.
      return new ActivityOrderManageBinding((ConstraintLayout) rootView, consTop,
          framelayout, guideNull, imgBack, linClose, linNullData, recyclerView, refreshLayout,
          tvNullData, tvTitle);
    }
    // The message uses the full resource name, e.g. "com.quaveria.android:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with lin_close and tv_title both absent, the lin_close lookup breaks out first, so
    // id is R.id.lin_close and only that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
