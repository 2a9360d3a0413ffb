/*
 * Wraps the root of the layout_activity_wxpay layout and binds no child views, so the binding
 * exposes only that ConstraintLayout; inflate builds the tree and bind wraps its root.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveria.android.R;

public final class LayoutActivityWxpayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutActivityWxpayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityWxpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityWxpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_wxpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityWxpayBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only failure paths; a root
    // that is not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutActivityWxpayBinding((ConstraintLayout) rootView);
  }
}
