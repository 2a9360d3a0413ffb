/*
 * Binds a layout with a SmartRefreshLayout, a RecyclerView, a guideline and three views named for
 * a null state. inflate inflates the resource, adds the root to a parent if asked, then calls
 * bind. bind finds the six required children in a fixed order, and the first one that is missing
 * ends the lookup with a NullPointerException that names its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class LayoutFragmentSendLetterBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout nullLayout;

  @NonNull
  public final ImageView nullView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView nullTip;

  /**
   * Only stores the references; bind has already checked that each one is non-null.
   */
  public LayoutFragmentSendLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nullLayout, @NonNull Guideline guideline,
      @NonNull ImageView nullView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView nullTip) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.nullLayout = nullLayout;
    this.nullView = nullView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.nullTip = nullTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSendLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSendLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is attached by addView afterwards. That
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_send_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSendLetterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.cons_null;
      ConstraintLayout nullLayout = ViewBindings.findChildViewById(rootView, R.id.cons_null);
      if (nullLayout == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guide);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_null;
      ImageView nullView = ViewBindings.findChildViewById(rootView, R.id.img_null);
      if (nullView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // The third-party refresh layout is looked up and required just like the platform views.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, R.id.smartRefresh);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_null_info1;
      TextView nullTip = ViewBindings.findChildViewById(rootView, R.id.tv_null_info1);
      if (nullTip == null) {
        break missingId;
      }

      // Reached only if all six lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutFragmentSendLetterBinding((ConstraintLayout) rootView, nullLayout,
          guideline, nullView, recyclerView, smartRefresh, nullTip);
    }
    // The error names the resource, such as "com.quaveria.android:id/cons_null", rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so a caller never gets a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
