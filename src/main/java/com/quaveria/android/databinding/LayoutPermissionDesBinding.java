/*
 * Inflates layout_permission_des and binds its ConstraintLayout root and the TextView tvDes. Both
 * inflate overloads end in bind(), which looks tvDes up by id and throws if it is absent, so a
 * finished binding always holds both views.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

/**
 * Binding for layout_permission_des: the text that says why a permission is asked for.
 */
public final class LayoutPermissionDesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDes;

  public LayoutPermissionDesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand, so the parent can still supply layout
    // params; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_permission_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionDesBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always leaves id equal to R.id.tv_des for the message below.
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new LayoutPermissionDesBinding((ConstraintLayout) rootView, tvDes);
    }
    // Maps the id to its resource name, so the thrown message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
