/*
 * Gives typed access to the views of the layout_fragment_listen layout. inflate builds the tree
 * and bind resolves three required TextViews by id, reusing the root as container. The first
 * missing TextView causes a NullPointerException naming its id.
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

public final class LayoutFragmentListenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceWords;

  /**
   * Stores the views as given. bind calls it only after all three lookups return non-null.
   */
  public LayoutFragmentListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvAddress, @NonNull TextView tvTime,
      @NonNull TextView tvVoiceWords) {
    this.rootView = rootView;
    this.container = container;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
    this.tvVoiceWords = tvVoiceWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned. Attaching, when
    // requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentListenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check is made.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_words;
      TextView tvVoiceWords = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceWords == null) {
        break missingId;
      }

      return new LayoutFragmentListenBinding((ConstraintLayout) rootView, container, tvAddress,
          tvTime, tvVoiceWords);
    }
    // Reports the qualified name, such as <package>:id/tv_time. This line is reached only through
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
