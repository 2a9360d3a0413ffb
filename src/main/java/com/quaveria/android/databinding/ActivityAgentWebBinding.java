/*
 * Gives typed access to the views of the activity_agent_web layout, whose root is a LinearLayout.
 * Both inflate overloads build the view tree and pass it to bind, which looks up five required
 * children by id. The binding is created only when all five are found, and getRoot returns the
 * same root each time.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final LinearLayout linWebView2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given. The NonNull marks are annotations only, so bind is the one path
   * that checks each view exists.
   */
  public ActivityAgentWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgMore, @NonNull LinearLayout linClose,
      @NonNull LinearLayout linWebView2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.linClose = linClose;
    this.linWebView2 = linWebView2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater builds the root's
    // layout params from it; the view is then attached by hand. Passing true for attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.lin_webView2;
      LinearLayout linWebView2 = ViewBindings.findChildViewById(rootView, id);
      if (linWebView2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all five lookups found a view. The cast requires the
      // layout's root to be a LinearLayout.
      return new ActivityAgentWebBinding((LinearLayout) rootView, imgBack, imgMore, linClose,
          linWebView2, tvTitle);
    }
    // id still holds the last id tried, so the message names the first missing child in lookup
    // order. If img_back and tv_title are both absent, img_back is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
