/*
 * Binds layout_warm_msg, a ConstraintLayout root with four images, four linear layouts, a spinner
 * from the materialspinner library, a text view and three plain tag views. inflate builds the view
 * tree and passes its root to bind. bind resolves the thirteen children in the same order as the
 * fields, stops at the first absent one and throws NullPointerException with its resource name.
 * The root is cast to ConstraintLayout only after all thirteen lookups succeed, and the final
 * fields tie the binding to that one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.quaveria.android.R;

public final class LayoutWarmMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from ID img_24. The field names here drop the underscores of their IDs; for example,
   * lin_all becomes linAll.
   */
  @NonNull
  public final ImageView img24;

  @NonNull
  public final ImageView imgMine;

  @NonNull
  public final ImageView imgNearby;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final LinearLayout linAll;

  @NonNull
  public final LinearLayout linLatest;

  @NonNull
  public final LinearLayout linMy;

  @NonNull
  public final LinearLayout linNearby;

  /**
   * Must be a MaterialSpinner or a subclass of it. Any other widget with ID spinner makes the
   * assignment in bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final MaterialSpinner spinner;

  @NonNull
  public final TextView tvNoLocPer;

  /**
   * viewTag1 to viewTag3 are typed as plain View, so any widget with IDs view_tag1 to view_tag3
   * satisfies them.
   */
  @NonNull
  public final View viewTag1;

  @NonNull
  public final View viewTag2;

  @NonNull
  public final View viewTag3;

  /**
   * The parameters follow the field order, which is also the order bind passes them. Swapping two
   * arguments of the same type, such as two LinearLayouts, would still compile but would bind the
   * wrong views.
   */
  public LayoutWarmMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img24,
      @NonNull ImageView imgMine, @NonNull ImageView imgNearby, @NonNull ImageView imgVip,
      @NonNull LinearLayout linAll, @NonNull LinearLayout linLatest, @NonNull LinearLayout linMy,
      @NonNull LinearLayout linNearby, @NonNull MaterialSpinner spinner,
      @NonNull TextView tvNoLocPer, @NonNull View viewTag1, @NonNull View viewTag2,
      @NonNull View viewTag3) {
    this.rootView = rootView;
    this.img24 = img24;
    this.imgMine = imgMine;
    this.imgNearby = imgNearby;
    this.imgVip = imgVip;
    this.linAll = linAll;
    this.linLatest = linLatest;
    this.linMy = linMy;
    this.linNearby = linNearby;
    this.spinner = spinner;
    this.tvNoLocPer = tvNoLocPer;
    this.viewTag1 = viewTag1;
    this.viewTag2 = viewTag2;
    this.viewTag3 = viewTag3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarmMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to build LayoutParams from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, so bind can cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_warm_msg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarmMsgBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_24;
      ImageView img24 = ViewBindings.findChildViewById(rootView, id);
      if (img24 == null) {
        break missingId;
      }

      id = R.id.img_mine;
      ImageView imgMine = ViewBindings.findChildViewById(rootView, id);
      if (imgMine == null) {
        break missingId;
      }

      id = R.id.img_nearby;
      ImageView imgNearby = ViewBindings.findChildViewById(rootView, id);
      if (imgNearby == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.lin_all;
      LinearLayout linAll = ViewBindings.findChildViewById(rootView, id);
      if (linAll == null) {
        break missingId;
      }

      id = R.id.lin_latest;
      LinearLayout linLatest = ViewBindings.findChildViewById(rootView, id);
      if (linLatest == null) {
        break missingId;
      }

      id = R.id.lin_my;
      LinearLayout linMy = ViewBindings.findChildViewById(rootView, id);
      if (linMy == null) {
        break missingId;
      }

      id = R.id.lin_nearby;
      LinearLayout linNearby = ViewBindings.findChildViewById(rootView, id);
      if (linNearby == null) {
        break missingId;
      }

      id = R.id.spinner;
      MaterialSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_no_loc_per;
      TextView tvNoLocPer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocPer == null) {
        break missingId;
      }

      id = R.id.view_tag1;
      View viewTag1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTag1 == null) {
        break missingId;
      }

      id = R.id.view_tag2;
      View viewTag2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTag2 == null) {
        break missingId;
      }

      id = R.id.view_tag3;
      View viewTag3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTag3 == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point; the root cast is the only step left
      // that can still fail.
      return new LayoutWarmMsgBinding((ConstraintLayout) rootView, img24, imgMine, imgNearby, imgVip,
          linAll, linLatest, linMy, linNearby, spinner, tvNoLocPer, viewTag1, viewTag2, viewTag3);
    }
    // For example, if lin_my and spinner are both missing, the checks for img_24 through
    // lin_latest pass. The break at lin_my leaves id on that ID, so only lin_my is named and the
    // missing spinner goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
