/*
 * Gives typed access to the activity_home layout: a ConstraintLayout root holding a
 * WindowInsetsFrameLayout and a MoveImageView, both from this app's own packages. inflate builds
 * the tree, and bind looks up the two children. bind throws with the missing id's name when either
 * child is absent.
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
import com.quaveria.android.util.WindowInsetsFrameLayout;
import com.quaveria.android.view.MoveImageView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view under activity_fragment must be this app class, because bind assigns the lookup
   * result straight to this type.
   */
  @NonNull
  public final WindowInsetsFrameLayout activityFragment;

  @NonNull
  public final MoveImageView imgGuide;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WindowInsetsFrameLayout activityFragment, @NonNull MoveImageView imgGuide) {
    this.rootView = rootView;
    this.activityFragment = activityFragment;
    this.imgGuide = imgGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the caller's control, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activity_fragment;
      WindowInsetsFrameLayout activityFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityFragment == null) {
        break missingId;
      }

      // img_guide is checked only after activity_fragment is found, so if both are missing the
      // message names activity_fragment.
      id = R.id.img_guide;
      MoveImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      // Both children were found. The root must be a ConstraintLayout or this cast throws.
      return new ActivityHomeBinding((ConstraintLayout) rootView, activityFragment, imgGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
