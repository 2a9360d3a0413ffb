/*
 * Wraps the per-voice menu layout as typed final fields: a ConstraintLayout holding a
 * BubbleTextView, two plain tag views, and delete, report and share text views. Inflation goes
 * through the inflate overloads into bind. bind resolves the six children in order and either
 * returns a complete binding or throws NullPointerException naming the first absent id.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.bubble.BubbleTextView;

public final class LayoutEachvoiceMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as BubbleTextView. A view of another class under the bubble id makes the assignment in
   * bind fail with ClassCastException rather than yield null.
   */
  @NonNull
  public final BubbleTextView bubble;

  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  public LayoutEachvoiceMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleTextView bubble, @NonNull View tag1, @NonNull View tag2,
      @NonNull TextView tvDelete, @NonNull TextView tvReport, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEachvoiceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEachvoiceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root itself reaches bind. Attaching needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_eachvoice_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEachvoiceMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run bubble, tag1, tag2, tv_delete, tv_report, tv_share. For example, if only
    // tv_share is missing, five lookups succeed and the exception names tv_share.
    missingId: {
      id = R.id.bubble;
      BubbleTextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.tag1;
      // tag1 and tag2 are plain View, so any view type with those ids passes.
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutEachvoiceMenuBinding((ConstraintLayout) rootView, bubble, tag1, tag2,
          tvDelete, tvReport, tvShare);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
