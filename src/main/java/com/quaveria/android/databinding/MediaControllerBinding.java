/*
 * Binds the media_controller layout: a FrameLayout root with eight required Buttons beneath it.
 * Callers either use one of the inflate overloads or call bind on an existing tree. bind checks
 * each button id in a fixed order and builds the holder only when all are present. Otherwise it
 * throws a NullPointerException naming the first one missing. The holder only stores references
 * and adds no behaviour to the buttons.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class MediaControllerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSendDanmakus;

  @NonNull
  public final Button btnSendImageText;

  @NonNull
  public final Button btnShow;

  /**
   * Its id has no btn_ prefix, so bind looks it up under R.id.rotate.
   */
  @NonNull
  public final Button rotate;

  /**
   * Takes the references as given and checks nothing; bind is the path that guarantees none is
   * null.
   */
  public MediaControllerBinding(@NonNull FrameLayout rootView, @NonNull Button btnHide,
      @NonNull Button btnPause, @NonNull Button btnResume, @NonNull Button btnSend,
      @NonNull Button btnSendDanmakus, @NonNull Button btnSendImageText, @NonNull Button btnShow,
      @NonNull Button rotate) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnSend = btnSend;
    this.btnSendDanmakus = btnSendDanmakus;
    this.btnSendImageText = btnSendImageText;
    this.btnShow = btnShow;
    this.rotate = rotate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the FrameLayout root is returned; parent only supplies layout params.
    View root = inflater.inflate(R.layout.media_controller, parent, false);
    // A true attachToParent requires a non-null parent, and the root is added to it before the
    // buttons are checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both btn_pause
      // and btn_show are absent, the error names btn_pause.
      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      Button btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_send_danmakus;
      Button btnSendDanmakus = ViewBindings.findChildViewById(rootView, id);
      if (btnSendDanmakus == null) {
        break missingId;
      }

      id = R.id.btn_send_image_text;
      Button btnSendImageText = ViewBindings.findChildViewById(rootView, id);
      if (btnSendImageText == null) {
        break missingId;
      }

      id = R.id.btn_show;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.rotate;
      Button rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout throws ClassCastException only
      // after every button is found.
      return new MediaControllerBinding((FrameLayout) rootView, btnHide, btnPause, btnResume,
          btnSend, btnSendDanmakus, btnSendImageText, btnShow, rotate);
    }
    // Converts the last attempted id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
