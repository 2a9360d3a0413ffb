/*
 * Gives typed access to the activity_main2 layout: a FrameLayout root that holds a VideoView and
 * an included layout wrapped in its own MediaControllerBinding. inflate creates the tree and
 * passes the root to bind. bind resolves the included layout first, builds the nested binding from
 * it, then finds the VideoView. Any lookup that returns null ends in a NullPointerException that
 * names the id.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding rather than a view; reach the included layout's children through its fields.
   */
  @NonNull
  public final MediaControllerBinding mediaController;

  @NonNull
  public final VideoView videoview;

  public ActivityMain2Binding(@NonNull FrameLayout rootView,
      @NonNull MediaControllerBinding mediaController, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.mediaController = mediaController;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // attachToParent true needs a non-null parent, since addView is called on it after the
    // detached inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.media_controller;
      // Fetched as a plain View so that an absent media_controller is reported here by its own id
      // before MediaControllerBinding.bind is ever called.
      View mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }
      MediaControllerBinding binding_mediaController = MediaControllerBinding.bind(mediaController);

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityMain2Binding((FrameLayout) rootView, binding_mediaController, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
