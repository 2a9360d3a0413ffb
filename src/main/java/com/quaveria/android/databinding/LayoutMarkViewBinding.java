/*
 * Binds the layout_mark_view tree, exposing an image view for a user icon and text views for a
 * latitude, a nickname and a time. The inflate overloads build the tree and pass it to bind. bind
 * finds the four children in order and builds the binding only when every one of them is found.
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

public final class LayoutMarkViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgUserIcon;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  public LayoutMarkViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgUserIcon,
      @NonNull TextView tvLat, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgUserIcon = imgUserIcon;
    this.tvLat = tvLat;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params and is added to below. So a call with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_mark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. That skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.img_user_icon;
      ImageView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null, which matches the @NonNull
      // fields. The root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutMarkViewBinding((ConstraintLayout) rootView, imgUserIcon, tvLat, tvNickname,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
