/*
 * Gives typed access to the activity_hw_map layout: a ConstraintLayout root with a Button child
 * and a FrameLayout child. Inflation ends in bind, which requires both children and throws naming
 * the first one it cannot find.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityHwMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClick;

  /**
   * Typed only as a plain FrameLayout, and the binding adds no content to it.
   */
  @NonNull
  public final FrameLayout mapbox;

  public ActivityHwMapBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClick,
      @NonNull FrameLayout mapbox) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.mapbox = mapbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHwMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHwMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching happens only on request.
    // Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hw_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHwMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_click;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.mapbox;
      FrameLayout mapbox = ViewBindings.findChildViewById(rootView, id);
      if (mapbox == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityHwMapBinding((ConstraintLayout) rootView, btnClick, mapbox);
    }
    // If the layout has btn_click but lacks mapbox, the second lookup breaks out with id set to
    // R.id.mapbox, so the message names mapbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
