/*
 * Wraps the dialog_login_title layout, whose root is a RelativeLayout, and exposes only that root
 * because it declares no required children.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveria.android.R;

public final class DialogLoginTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public DialogLoginTitleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginTitleBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView. Without this check, a null root would be cast without
    // error and stored, and the binding would be returned with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-RelativeLayout root throws ClassCastException here.
    return new DialogLoginTitleBinding((RelativeLayout) rootView);
  }
}
