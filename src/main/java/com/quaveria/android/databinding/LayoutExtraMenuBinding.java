/*
 * Wraps the extra menu layout, a ConstraintLayout containing one LinearLayout under the lin_del
 * id; inflate passes the new root to bind, which throws NullPointerException with the id's
 * resource name when that LinearLayout is absent.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutExtraMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linDel;

  public LayoutExtraMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linDel) {
    this.rootView = rootView;
    this.linDel = linDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind sees the inflated root. Attaching needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_extra_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtraMenuBinding bind(@NonNull View rootView) {
    // There is one required child, so a missing one is reported directly, with getResourceName
    // giving its package:id/lin_del name.
    int id = R.id.lin_del;
    LinearLayout linDel = ViewBindings.findChildViewById(rootView, id);
    if (linDel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new LayoutExtraMenuBinding((ConstraintLayout) rootView, linDel);
  }
}
