/*
 * Gives typed access to the six required children of the layout_fragment_mail layout, plus its
 * ConstraintLayout root. The inflate methods create the tree and pass it to bind. bind resolves
 * each child by id in a fixed order and then constructs the binding. The first child not found
 * makes bind throw a NullPointerException naming that id. The object holds final view references
 * only.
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

public final class LayoutFragmentMailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consNull;

  /**
   * A ConstraintLayout Guideline, kept as a field like any other child. It must still be present
   * or bind fails.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imgNull;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A type from the SmartRefreshLayout library, found through the same id lookup as the platform
   * views.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvNullInfo1;

  /**
   * Stores the views as given. bind reaches it only when every lookup succeeded.
   */
  public LayoutFragmentMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consNull, @NonNull Guideline guide, @NonNull ImageView imgNull,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvNullInfo1) {
    this.rootView = rootView;
    this.consNull = consNull;
    this.guide = guide;
    this.imgNull = imgNull;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.tvNullInfo1 = tvNullInfo1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root, not the parent. The
    // parent, if any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_fragment_mail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is this layout's ConstraintLayout. The cast happens only in the
   * final return, after all six lookups.
   */
  @NonNull
  public static LayoutFragmentMailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the first missing id in this order is reported. For example, if both img_null and
      // smartRefresh are absent, the message names img_null.
      id = R.id.cons_null;
      ConstraintLayout consNull = ViewBindings.findChildViewById(rootView, id);
      if (consNull == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.img_null;
      ImageView imgNull = ViewBindings.findChildViewById(rootView, id);
      if (imgNull == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_null_info1;
      TextView tvNullInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNullInfo1 == null) {
        break missingId;
      }

      return new LayoutFragmentMailBinding((ConstraintLayout) rootView, consNull, guide, imgNull,
          recyclerView, smartRefresh, tvNullInfo1);
    }
    // getResourceName gives the qualified form, such as <package>:id/recyclerView. It throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
