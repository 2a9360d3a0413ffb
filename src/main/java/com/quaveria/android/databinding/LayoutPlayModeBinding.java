/*
 * Inflates layout_play_mode and binds its LinearLayout root and seven child views: three
 * ConstraintLayout choices (back, continue, replay), two FrameLayout badge containers and the two
 * TextViews inside them that show counts. Both inflate overloads end in bind(), which looks the
 * children up one by one and throws on the first one missing. A finished binding therefore never
 * holds a null field.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

/**
 * Binding for layout_play_mode: continue, replay and back choices, each count in its own badge.
 */
public final class LayoutPlayModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout consBack;

  @NonNull
  public final ConstraintLayout consContinue;

  @NonNull
  public final ConstraintLayout consReplay;

  @NonNull
  public final FrameLayout layoutContinueNum;

  @NonNull
  public final FrameLayout layoutReplayNum;

  @NonNull
  public final TextView tvContinueNum;

  @NonNull
  public final TextView tvReplayNum;

  public LayoutPlayModeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout consBack,
      @NonNull ConstraintLayout consContinue, @NonNull ConstraintLayout consReplay,
      @NonNull FrameLayout layoutContinueNum, @NonNull FrameLayout layoutReplayNum,
      @NonNull TextView tvContinueNum, @NonNull TextView tvReplayNum) {
    this.rootView = rootView;
    this.consBack = consBack;
    this.consContinue = consContinue;
    this.consReplay = consReplay;
    this.layoutContinueNum = layoutContinueNum;
    this.layoutReplayNum = layoutReplayNum;
    this.tvContinueNum = tvContinueNum;
    this.tvReplayNum = tvReplayNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand when asked, so the parent can still
    // supply layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_play_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: back, continue, replay, both badges, then both count texts. id
    // is updated before each check, so if several views are missing, the message names only the
    // first in this order. For example, if cons_replay and tv_replay_num were both absent, the
    // break after cons_replay leaves id at R.id.cons_replay.
    missingId: {
      id = R.id.cons_back;
      ConstraintLayout consBack = ViewBindings.findChildViewById(rootView, id);
      if (consBack == null) {
        break missingId;
      }

      id = R.id.cons_continue;
      ConstraintLayout consContinue = ViewBindings.findChildViewById(rootView, id);
      if (consContinue == null) {
        break missingId;
      }

      id = R.id.cons_replay;
      ConstraintLayout consReplay = ViewBindings.findChildViewById(rootView, id);
      if (consReplay == null) {
        break missingId;
      }

      id = R.id.layout_continue_num;
      FrameLayout layoutContinueNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinueNum == null) {
        break missingId;
      }

      id = R.id.layout_replay_num;
      FrameLayout layoutReplayNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplayNum == null) {
        break missingId;
      }

      id = R.id.tv_continue_num;
      TextView tvContinueNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueNum == null) {
        break missingId;
      }

      id = R.id.tv_replay_num;
      TextView tvReplayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayNum == null) {
        break missingId;
      }

      // Every child was found when this line is reached; the root must still be a LinearLayout, or
      // the cast throws a ClassCastException.
      return new LayoutPlayModeBinding((LinearLayout) rootView, consBack, consContinue, consReplay, layoutContinueNum, layoutReplayNum, tvContinueNum, tvReplayNum);
    }
    // Converts the id to its resource name, so the thrown message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
