/*
 * Inflates layout_pd_select and binds only its ConstraintLayout root, because the layout has no
 * child views bound by id. Both inflate overloads end in bind(), which only checks the root for
 * null and casts it.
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

/**
 * Binding for layout_pd_select. The layout has no children bound by id, so only the root is held.
 */
public final class LayoutPdSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutPdSelectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand when asked; a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.layout_pd_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdSelectBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView here, so this explicit check is the only thing that
    // rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException if the root is not a ConstraintLayout.
    return new LayoutPdSelectBinding((ConstraintLayout) rootView);
  }
}
