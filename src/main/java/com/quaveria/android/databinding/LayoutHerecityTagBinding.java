/*
 * Resolves the two TextViews of the layout_herecity_tag layout and holds them with their
 * LinearLayout root. Inflation, whether or not it attaches to a parent, ends in bind. bind checks
 * each required view in turn and stops at the first one it cannot find. A holder is built only
 * when every lookup succeeds, so its fields are never null.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutHerecityTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPosition;

  public LayoutHerecityTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHerecityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHerecityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. With attachToParent true it is added right after,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_herecity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHerecityTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order and the first miss ends the block. If both tvNum and tvPosition
      // are absent, the error names only tvNum.
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tvNum);
      if (tvNum == null) {
        id = R.id.tvNum;
        break missingId;
      }

      TextView tvPosition = ViewBindings.findChildViewById(rootView, R.id.tvPosition);
      if (tvPosition == null) {
        id = R.id.tvPosition;
        break missingId;
      }

      // Reached only after both lookups succeed. The cast still requires the root element itself
      // to be a LinearLayout.
      return new LayoutHerecityTagBinding((LinearLayout) rootView, tvNum, tvPosition);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message says
    // which view was absent, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
