/*
 * Wraps the activity_openclick layout, whose root is the only view exposed. inflate inflates
 * without attaching, adds the root to parent when asked, and passes it to bind.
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

public final class ActivityOpenclickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityOpenclickBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenclickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenclickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_openclick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenclickBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView despite the @NonNull
    // annotation. Any non-null root that is not a ConstraintLayout instead fails the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityOpenclickBinding((ConstraintLayout) rootView);
  }
}
