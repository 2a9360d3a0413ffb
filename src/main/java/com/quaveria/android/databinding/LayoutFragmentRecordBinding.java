/*
 * Holds non-null references to a record screen's root ConstraintLayout and 14 child views, found
 * once when the binding is built. inflate inflates the layout resource, adds the root to a parent
 * if asked, then calls bind. bind looks up each required view by id in a fixed order and stops at
 * the first one that is missing, throwing a NullPointerException that names it. Nothing is
 * observed or rebound afterwards.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.view.voice.AVLoadingIndicatorView;

public final class LayoutFragmentRecordBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backHomeLayout;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final ConstraintLayout oneLayout;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final TextView previewTip;

  @NonNull
  public final TextView timeTip;

  /**
   * The parameter order differs from the field order, and bind passes its arguments in parameter
   * order. The constructor only stores the values and makes no null checks.
   */
  public LayoutFragmentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ConstraintLayout backHomeLayout,
      @NonNull ConstraintLayout categoryLayout, @NonNull ConstraintLayout oneLayout,
      @NonNull ConstraintLayout recordLayout, @NonNull Guideline guideline,
      @NonNull Guideline guideline22, @NonNull ImageView previewView,
      @NonNull AVLoadingIndicatorView loading, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull TextView previewTip,
      @NonNull TextView recordTip, @NonNull TextView timeTip) {
    this.rootView = rootView;
    this.backHomeLayout = backHomeLayout;
    this.backLayout = backLayout;
    this.categoryLayout = categoryLayout;
    this.guideline = guideline;
    this.guideline22 = guideline22;
    this.oneLayout = oneLayout;
    this.loading = loading;
    this.previewView = previewView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.recordLayout = recordLayout;
    this.recordTip = recordTip;
    this.previewTip = previewTip;
    this.timeTip = timeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, but attach is false here; the root is
    // added afterwards through addView. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentRecordBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that failed.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and fall through to the
    // throw.
    missingId: {
      id = R.id.cons_back;
      // findChildViewById searches rootView's descendants for the id and returns null if there is
      // no match.
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, R.id.cons_back);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cons_back_home;
      ConstraintLayout backHomeLayout = ViewBindings.findChildViewById(rootView, R.id.cons_back_home);
      if (backHomeLayout == null) {
        break missingId;
      }

      id = R.id.cons_category;
      ConstraintLayout categoryLayout = ViewBindings.findChildViewById(rootView, R.id.cons_category);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.cons_one;
      ConstraintLayout oneLayout = ViewBindings.findChildViewById(rootView, R.id.cons_one);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.cons_record;
      ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, R.id.cons_record);
      if (recordLayout == null) {
        break missingId;
      }

      // The guidelines are required as well; a missing one fails just like a missing visible view.
      id = R.id.guide;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guide);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guide22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, R.id.guide22);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView previewView = ViewBindings.findChildViewById(rootView, R.id.img_pre);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView previewTip = ViewBindings.findChildViewById(rootView, R.id.tv_pre);
      if (previewTip == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView recordTip = ViewBindings.findChildViewById(rootView, R.id.tv_record);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.tv_timeLeft;
      TextView timeTip = ViewBindings.findChildViewById(rootView, R.id.tv_timeLeft);
      if (timeTip == null) {
        break missingId;
      }

      // Reached only if all 14 lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new LayoutFragmentRecordBinding((ConstraintLayout) rootView, backLayout,
          backHomeLayout, categoryLayout, oneLayout, recordLayout, guideline, guideline22,
          previewView, loading, progress, recyclerView, previewTip, recordTip, timeTip);
    }
    // Turns the numeric id into its resource name, such as "com.quaveria.android:id/cons_back", so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if cons_back is found but cons_back_home is missing, id is still cons_back_home
    // and the later lookups are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
