/*
 * Binds a layout holding a back image, a LinearLayout and a title text under a ConstraintLayout
 * root that is also published as contentLayout. inflate creates the tree from layout_common_title
 * and passes it to bind. bind casts the root first, then resolves img_back, lin_close and tv_title
 * in turn, throwing on the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

/**
 * A view binding for the layout layout_common_title.xml
 */
public final class LayoutCommonTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Refers to root itself, set by the cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final TextView tvTitle;

  public LayoutCommonTitleBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imgBack,
      @NonNull LinearLayout linClose, @NonNull TextView tvTitle) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.imgBack = imgBack;
    this.linClose = linClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so its width and
    // height attributes have nothing to apply to until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The cast comes first, so a root of the wrong class fails with ClassCastException before
      // any child is searched. Every break follows an assignment to id, so the error path always
      // has an ID to report.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // A LinearLayout is required here. A different view class with this ID fails at this
      // assignment with ClassCastException rather than reaching the null check.
      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonTitleBinding((ConstraintLayout) rootView, contentLayout, imgBack,
          linClose, tvTitle);
    }
    // The message can name only img_back, lin_close or tv_title, the three IDs looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
