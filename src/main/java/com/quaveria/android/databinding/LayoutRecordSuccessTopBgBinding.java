/*
 * Inflates a small top-background layout and resolves its two guidelines into fields, with the
 * ConstraintLayout root returned by getRoot. inflate delegates to bind, which returns a holder
 * only when both guidelines exist and otherwise throws naming the absent id.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutRecordSuccessTopBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3;

  public LayoutRecordSuccessTopBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide2, @NonNull Guideline guide3) {
    this.rootView = rootView;
    this.guide2 = guide2;
    this.guide3 = guide3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordSuccessTopBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordSuccessTopBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView is called on it when attaching is requested,
    // so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_record_success_top_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordSuccessTopBgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // guide2 is checked before guide3, so when both are missing the message names guide2.
    missingId: {
      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type shows up as a
      // ClassCastException only when both guidelines exist.
      return new LayoutRecordSuccessTopBgBinding((ConstraintLayout) rootView, guide2, guide3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
