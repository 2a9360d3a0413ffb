/*
 * Turns the activity_vip_show layout into one object with a typed field per required view. inflate
 * builds the view tree and passes its root to bind. bind finds five children beneath that root and
 * wraps the two included layouts in their own binding classes. If any child is absent, bind throws
 * instead of returning, so an instance always has every field filled.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class ActivityVipShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnToKnow;

  /**
   * This field holds a nested binding, not a View. It was built from the child with id constop,
   * and the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding constop;

  @NonNull
  public final Guideline guide1;

  /**
   * This is also a nested binding, built from the child with id open_vip_show.
   */
  @NonNull
  public final LayoutOpenWjVipBinding openVipShow;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityVipShowBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnToKnow,
      @NonNull LayoutCommonTitleBinding constop, @NonNull Guideline guide1,
      @NonNull LayoutOpenWjVipBinding openVipShow, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnToKnow = btnToKnow;
    this.constop = constop;
    this.guide1 = guide1;
    this.openVipShow = openVipShow;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false makes the inflater return the layout's own root, not
   * parent, with layout params suited to parent. The root is then added by hand if requested. If
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityVipShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipShowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up. Breaking out of this block therefore lets the message
    // name the first child, in this order, that was not found. Children after it are not searched.
    missingId: {
      id = R.id.btn_to_know;
      Button btnToKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnToKnow == null) {
        break missingId;
      }

      id = R.id.constop;
      View constop = ViewBindings.findChildViewById(rootView, id);
      if (constop == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_constop = LayoutCommonTitleBinding.bind(constop);

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.open_vip_show;
      View openVipShow = ViewBindings.findChildViewById(rootView, id);
      if (openVipShow == null) {
        break missingId;
      }
      LayoutOpenWjVipBinding binding_openVipShow = LayoutOpenWjVipBinding.bind(openVipShow);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVipShowBinding((ConstraintLayout) rootView, btnToKnow, binding_constop,
          guide1, binding_openVipShow, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
