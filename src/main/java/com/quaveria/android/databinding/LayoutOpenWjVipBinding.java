/*
 * Inflates layout_open_wj_vip and binds its LinearLayout root and one TextView, tvOpenResult. Both
 * inflate overloads end in bind(), which looks the TextView up by id and throws if it is absent,
 * so a finished binding never holds a null view.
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

/**
 * Binding for layout_open_wj_vip, the membership result included by activity_vip_show.
 */
public final class LayoutOpenWjVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOpenResult;

  public LayoutOpenWjVipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpenResult) {
    this.rootView = rootView;
    this.tvOpenResult = tvOpenResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenWjVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenWjVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the parent can still supply layout params.
    // If attachToParent is true while parent is null, the NullPointerException comes from addView.
    View root = inflater.inflate(R.layout.layout_open_wj_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenWjVipBinding bind(@NonNull View rootView) {
    int id;
    // With one view to find, a break always leaves id set to R.id.tv_open_result for the error
    // message.
    missingId: {
      id = R.id.tv_open_result;
      TextView tvOpenResult = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutOpenWjVipBinding((LinearLayout) rootView, tvOpenResult);
    }
    // Converts the id to its resource name, so the thrown message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
