/*
 * Gives typed access to the three children of the layout_add_danmaku layout: a text input, a
 * progress bar and a send button. inflate creates the tree and hands its root to bind, which
 * resolves the children in order and throws with the first missing id, so a returned instance has
 * all three set.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutAddDanmakuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputDanmaku;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Button, found under R.id.tv_send.
   */
  @NonNull
  public final Button tvSend;

  /**
   * Stores the arguments unchecked; bind is what guarantees they are non-null.
   */
  public LayoutAddDanmakuBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputDanmaku, @NonNull ProgressBar progressBar, @NonNull Button tvSend) {
    this.rootView = rootView;
    this.etInputDanmaku = etInputDanmaku;
    this.progressBar = progressBar;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not parent, is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_danmaku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddDanmakuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_input_danmaku;
      EditText etInputDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (etInputDanmaku == null) {
        break missingId;
      }

      // Looked up under R.id.progress, an id that does not match the field name progressBar.
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_send;
      Button tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new LayoutAddDanmakuBinding((ConstraintLayout) rootView, etInputDanmaku, progressBar,
          tvSend);
    }
    // If et_input_danmaku is present but progress is absent, id is R.id.progress here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
