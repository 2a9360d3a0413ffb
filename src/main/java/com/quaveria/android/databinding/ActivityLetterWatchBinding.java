/*
 * Gives typed, final references to the views of the activity_letter_watch layout, among them a
 * RecyclerView and a SmartRefreshLayout. The two inflate overloads create the tree and pass its
 * root to bind. bind checks each required child in a fixed order, stops at the first one that is
 * absent, and otherwise casts the root to ConstraintLayout and calls the constructor. After
 * construction the fields are only read.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

/**
 * Fields are final and are filled only by the constructor, which does no checks of its own; bind
 * is the path that makes sure each is non-null.
 */
public final class ActivityLetterWatchBinding implements ViewBinding {
  /**
   * The inflated root as given to bind; getRoot hands back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consBack;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  public ActivityLetterWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout consBack, @NonNull ImageView imgAdd, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.consBack = consBack;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays unattached, and the caller adds getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so bind sees the tree before it is
    // added to parent. When attachToParent is true, parent must be non-null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.activity_letter_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterWatchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the child that was not
    // found. Trace: with cons_back, img_add and img_back present but recyclerView absent, id is
    // R.id.recyclerView when control jumps to the exception.
    missingId: {
      id = R.id.cons_back;
      LinearLayout consBack = ViewBindings.findChildViewById(rootView, id);
      if (consBack == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last check, so getting past it means every required child was found.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even though every child lookup succeeded.
      return new ActivityLetterWatchBinding((ConstraintLayout) rootView, consBack, imgAdd, imgBack,
          recyclerView, smartRefresh);
    }
    // Reached only by a break; the numeric id is turned into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
