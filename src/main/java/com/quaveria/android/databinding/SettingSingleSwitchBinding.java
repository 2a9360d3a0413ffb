/*
 * Binds setting_single_switch, a ConstraintLayout row holding an ImageView, a SwitchButton from an
 * external widget library, and a TextView. Both inflate overloads end in bind, which requires all
 * three children by id. If a child is absent, bind throws a NullPointerException naming the first
 * one missing.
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

import com.suke.widget.SwitchButton;
import com.quaveria.android.R;

public final class SettingSingleSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTag;

  /**
   * Typed as the library SwitchButton, so the view under switch_button must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvName;

  public SettingSingleSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTag, @NonNull SwitchButton switchButton, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgTag = imgTag;
    this.switchButton = switchButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSingleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSingleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the row root is returned; parent only supplies layout params.
    View root = inflater.inflate(R.layout.setting_single_switch, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSingleSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_tag is checked first, then switch_button, then tv_name; the first absent one is
      // reported.
      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all three children are found.
      return new SettingSingleSwitchBinding((ConstraintLayout) rootView, imgTag, switchButton,
          tvName);
    }
    // The recorded id becomes its full resource name for the message; for example, a missing
    // tv_name yields the name for R.id.tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
