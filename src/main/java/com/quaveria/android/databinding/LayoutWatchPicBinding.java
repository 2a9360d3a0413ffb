/*
 * Wraps layout_watch_pic, whose ConstraintLayout root must contain one required child: a
 * DragExitImageView with id imgPic. Both inflate overloads go through bind. If imgPic is absent,
 * bind throws a NullPointerException naming it.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.util.DragExitImageView;

public final class LayoutWatchPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the custom DragExitImageView, so a view of another type under imgPic makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final DragExitImageView imgPic;

  public LayoutWatchPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragExitImageView imgPic) {
    this.rootView = rootView;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatchPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatchPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root itself is returned; parent only provides layout params.
    View root = inflater.inflate(R.layout.layout_watch_pic, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatchPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPic;
      DragExitImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // With the image found, the root is cast; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutWatchPicBinding((ConstraintLayout) rootView, imgPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
