/*
 * Wraps the update-info dialog layout so callers reach its two buttons, card, six guidelines,
 * image, progress bar, three tag views and four text views as typed final fields. Callers either
 * call an inflate overload, which inflates the layout resource and hands the new root to bind, or
 * call bind directly on a root inflated elsewhere. bind looks up the eighteen children in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first missing id. The object holds no other state, and getRoot returns the
 * same root each time.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutDialogUpdateInfoBinding implements ViewBinding {
  /**
   * The root that getRoot returns. bind fills it by casting the view it receives, so it is always
   * the top-level ConstraintLayout of the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnToKnow;

  @NonNull
  public final Button btnToUpdate;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide11;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide22;

  @NonNull
  public final Guideline guide4;

  @NonNull
  public final Guideline guide5;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View tag;

  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only stores references and performs no lookup or checking of its own. Code calling it directly
   * must pass views that belong to this layout's hierarchy.
   */
  public LayoutDialogUpdateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnToKnow, @NonNull Button btnToUpdate, @NonNull CardView cardview,
      @NonNull Guideline guide1, @NonNull Guideline guide11, @NonNull Guideline guide2,
      @NonNull Guideline guide22, @NonNull Guideline guide4, @NonNull Guideline guide5,
      @NonNull ImageView imgHot, @NonNull ProgressBar progressBar, @NonNull View tag,
      @NonNull View tag1, @NonNull View tag2, @NonNull TextView tvProgress, @NonNull TextView tvTag,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnToKnow = btnToKnow;
    this.btnToUpdate = btnToUpdate;
    this.cardview = cardview;
    this.guide1 = guide1;
    this.guide11 = guide11;
    this.guide2 = guide2;
    this.guide22 = guide22;
    this.guide4 = guide4;
    this.guide5 = guide5;
    this.imgHot = imgHot;
    this.progressBar = progressBar;
    this.tag = tag;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tvProgress = tvProgress;
    this.tvTag = tvTag;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent only supplies layout
    // parameters, and attaching happens explicitly below. That way the inflated root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.layout_dialog_update_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required child is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutDialogUpdateInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so when a search returns null the break
    // leaves id naming exactly that view. Example: if btn_to_know is found but btn_to_update is
    // not, id holds R.id.btn_to_update at the break, and the remaining sixteen lookups never run.
    missingId: {
      id = R.id.btn_to_know;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view there has the id.
      Button btnToKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnToKnow == null) {
        break missingId;
      }

      id = R.id.btn_to_update;
      Button btnToUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnToUpdate == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.guide1;
      // Guidelines are required like every other child. Removing one from the layout makes bind
      // fail even though a guideline draws nothing.
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide11;
      Guideline guide11 = ViewBindings.findChildViewById(rootView, id);
      if (guide11 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guide22;
      Guideline guide22 = ViewBindings.findChildViewById(rootView, id);
      if (guide22 == null) {
        break missingId;
      }

      id = R.id.guide4;
      Guideline guide4 = ViewBindings.findChildViewById(rootView, id);
      if (guide4 == null) {
        break missingId;
      }

      id = R.id.guide5;
      Guideline guide5 = ViewBindings.findChildViewById(rootView, id);
      if (guide5 == null) {
        break missingId;
      }

      id = R.id.img_hot;
      ImageView imgHot = ViewBindings.findChildViewById(rootView, id);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tag;
      // tag, tag1 and tag2 are looked up as plain View, so a view of any type with those ids
      // passes the check.
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. A root of another type
      // would throw ClassCastException here, after all lookups had succeeded.
      return new LayoutDialogUpdateInfoBinding((ConstraintLayout) rootView, btnToKnow, btnToUpdate,
          cardview, guide1, guide11, guide2, guide22, guide4, guide5, imgHot, progressBar, tag,
          tag1, tag2, tvProgress, tvTag, tvUpdateInfo, tvVersion);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example ending in id/tv_version when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate or bind need no
    // catch clause to compile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
