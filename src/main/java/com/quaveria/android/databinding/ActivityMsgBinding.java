/*
 * Binds the views of the activity_msg layout, among them an appcompat Toolbar, a TextView and a
 * ViewPager, to typed final fields. inflate creates the tree and passes its root to bind. bind
 * looks up each required child in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaveria.android.R;

/**
 * All fields are final and set once in the constructor, which stores its arguments without checks.
 */
public final class ActivityMsgBinding implements ViewBinding {
  /**
   * The inflated root received by bind, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final ViewPager viewpager2;

  public ActivityMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull ImageView imgBack,
      @NonNull LinearLayout linClose, @NonNull Toolbar toolbar, @NonNull TextView tvRead,
      @NonNull ViewPager viewpager2) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.imgBack = imgBack;
    this.linClose = linClose;
    this.toolbar = toolbar;
    this.tvRead = tvRead;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached because no parent is passed, so the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so bind sees the tree first. A non-null parent is required when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id on the child that was not found. For example, with cons_top and img_back
    // present but lin_close absent, id is R.id.lin_close when control reaches the exception.
    missingId: {
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityMsgBinding((ConstraintLayout) rootView, consTop, imgBack, linClose,
          toolbar, tvRead, viewpager2);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
