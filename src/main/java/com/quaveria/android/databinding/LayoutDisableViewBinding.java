/*
 * Wraps the disable-view layout as typed final fields: a card with title, reason and time text, an
 * image, a button and three guidelines. The inflate overloads inflate the layout resource and pass
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up nine
 * children in a fixed order and builds the binding only when every lookup succeeds. The first
 * missing one is reported by resource name in a NullPointerException.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutDisableViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final Guideline guid3;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageView tvPri;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field is named warmView, but bind fills it from the id R.id.warmView2, so a search for the
   * field name will not find the layout id.
   */
  @NonNull
  public final CardView warmView;

  public LayoutDisableViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnKnow,
      @NonNull Guideline guid3, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull ImageView tvPri, @NonNull TextView tvReason, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull CardView warmView) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.guid3 = guid3;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.tvPri = tvPri;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.warmView = warmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static LayoutDisableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_disable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisableViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so the exit path knows which one failed. Example: if
    // tv_time is absent, btn_know through tv_reason succeed, id holds R.id.tv_time at the break,
    // and tv_title and warmView2 are never searched.
    missingId: {
      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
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

      id = R.id.tv_pri;
      ImageView tvPri = ViewBindings.findChildViewById(rootView, id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The id here is warmView2, unlike the field it fills.
      id = R.id.warmView2;
      CardView warmView = ViewBindings.findChildViewById(rootView, id);
      if (warmView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or ClassCastException
      // is thrown after all lookups have passed.
      return new LayoutDisableViewBinding((ConstraintLayout) rootView, btnKnow, guid3, guide1,
          guide2, tvPri, tvReason, tvTime, tvTitle, warmView);
    }
    // Runs only after a break. It converts the last assigned id into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
