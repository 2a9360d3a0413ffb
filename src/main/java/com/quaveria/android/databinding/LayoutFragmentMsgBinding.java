/*
 * Holds typed references to the views of the message list layout: a SmartRefreshLayout, a
 * RecyclerView, a Guideline, and a group whose IDs begin with null (cons_null, img_null,
 * tv_null_info1). A binding comes from inflate, which inflates the layout detached and passes its
 * root to bind, or from bind on an existing view. bind must find all six children or it throws,
 * naming the first absent ID.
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

public final class LayoutFragmentMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consNull;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imgNull;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNullInfo1;

  /**
   * Assigns the views as given, without checks; bind calls it only after every lookup has
   * succeeded.
   */
  public LayoutFragmentMsgBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout consNull, @NonNull Guideline guide,
                                   @NonNull ImageView imgNull, @NonNull RecyclerView recycler,
                                   @NonNull SmartRefreshLayout refreshLayout,
                                   @NonNull TextView tvNullInfo1) {
    this.rootView = rootView;
    this.consNull = consNull;
    this.guide = guide;
    this.imgNull = imgNull;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvNullInfo1 = tvNullInfo1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMsgBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the ID of the first missing one is reported.
    int id;
    // Lookups run in the fixed order below and id is set before each one, so a break leaves id
    // naming the view that was not found; for example, it is R.id.recycler when the first three
    // lookups succeed but recycler is absent.
    missingId: {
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_null_info1;
      TextView tvNullInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNullInfo1 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after all six children are found.
      return new LayoutFragmentMsgBinding((ConstraintLayout) rootView, consNull, guide, imgNull,
          recycler, refreshLayout, tvNullInfo1);
    }
    // Converts the failing ID to its resource name for the exception text; bind never returns a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
