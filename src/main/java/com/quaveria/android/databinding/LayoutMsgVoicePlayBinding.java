/*
 * Gives typed access to the layout_msg_voice_play tree: a play image, an AVLoadingIndicatorView
 * and a text view for a record time. The inflate overloads create the tree and call bind. bind
 * finds the three children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.view.voice.AVLoadingIndicatorView;

public final class LayoutMsgVoicePlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView tvRecordTime;

  public LayoutMsgVoicePlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPlay,
      @NonNull AVLoadingIndicatorView loading, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.loading = loading;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgVoicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the root is attached below. So
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_msg_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgVoicePlayBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the labelled block with id still set to the failing lookup, so the code after
    // the block knows which resource name to report. Only a full set of three views reaches the
    // constructor.
    missingId: {
      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutMsgVoicePlayBinding((ConstraintLayout) rootView, imgPlay, loading,
          tvRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
