/*
 * Holds direct references to the views of the layout_warm_when_24_end_view layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind can also be
 * called on a view tree that was inflated elsewhere. bind looks up each required child by id and
 * builds the holder only when every one is found. Otherwise it throws rather than return a partial
 * holder, and the error names the first id missing in lookup order. The holder keeps no other
 * state, and its fields are fixed once it is constructed.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.view.ReadPoint;

public final class LayoutWarmWhen24EndViewBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root to ConstraintLayout, so a root of another type ends
   * in a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consContinueNum;

  @NonNull
  public final ConstraintLayout consReplay;

  @NonNull
  public final Guideline guid3;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as the custom ReadPoint class, so the view under read_point_continue must be that type
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ReadPoint readPointContinue;

  @NonNull
  public final TextView tvContinueNum;

  /**
   * Held as an ImageView despite its prefix, so code using it has image operations, not text ones.
   */
  @NonNull
  public final ImageView tvPri;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvToNearby;

  @NonNull
  public final TextView tvWarmMsg;

  /**
   * Stores each reference as given and checks nothing, so only bind guarantees that no field is
   * null.
   */
  public LayoutWarmWhen24EndViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContinueNum, @NonNull ConstraintLayout consReplay,
      @NonNull Guideline guid3, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull ImageView imgClose, @NonNull ReadPoint readPointContinue,
      @NonNull TextView tvContinueNum, @NonNull ImageView tvPri, @NonNull TextView tvReplay,
      @NonNull TextView tvToNearby, @NonNull TextView tvWarmMsg) {
    this.rootView = rootView;
    this.consContinueNum = consContinueNum;
    this.consReplay = consReplay;
    this.guid3 = guid3;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.imgClose = imgClose;
    this.readPointContinue = readPointContinue;
    this.tvContinueNum = tvContinueNum;
    this.tvPri = tvPri;
    this.tvReplay = tvReplay;
    this.tvToNearby = tvToNearby;
    this.tvWarmMsg = tvWarmMsg;
  }

  /**
   * Returns the root the holder was built on; every child field sits beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LayoutWarmWhen24EndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarmWhen24EndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than the
    // parent; parent, when given, only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.layout_warm_when_24_end_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing this still throws, even though the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutWarmWhen24EndViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was not
    // found.
    int id;
    // The labeled block is a single exit: any failed lookup breaks to the error path below, and
    // only a run where every lookup succeeds reaches the return.
    missingId: {
      // Each id is set before its lookup. findChildViewById searches beneath the root, not the
      // root itself, and returns null when the id is absent.
      id = R.id.cons_continue_num;
      ConstraintLayout consContinueNum = ViewBindings.findChildViewById(rootView, id);
      if (consContinueNum == null) {
        break missingId;
      }

      id = R.id.cons_replay;
      ConstraintLayout consReplay = ViewBindings.findChildViewById(rootView, id);
      if (consReplay == null) {
        break missingId;
      }

      id = R.id.guid3;
      Guideline guid3 = ViewBindings.findChildViewById(rootView, id);
      if (guid3 == null) {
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

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.read_point_continue;
      ReadPoint readPointContinue = ViewBindings.findChildViewById(rootView, id);
      if (readPointContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_num;
      TextView tvContinueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueNum == null) {
        break missingId;
      }

      id = R.id.tv_pri;
      ImageView tvPri = ViewBindings.findChildViewById(rootView, id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_to_nearby;
      TextView tvToNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvToNearby == null) {
        break missingId;
      }

      id = R.id.tv_warm_msg;
      TextView tvWarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmMsg == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found; if cons_replay is absent, the
      // block breaks with id equal to R.id.cons_replay and this line never runs.
      return new LayoutWarmWhen24EndViewBinding((ConstraintLayout) rootView, consContinueNum,
          consReplay, guid3, guide1, guide2, imgClose, readPointContinue, tvContinueNum, tvPri,
          tvReplay, tvToNearby, tvWarmMsg);
    }
    // getResourceName turns the recorded id into its full package:type/name form for the message,
    // and it throws NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
