/*
 * Declares the data-binding holder for layout_mine_item, with typed fields for its row views and a
 * bindable mData holding one ResultForMine.DataBeans.DataBean. The class is abstract: setData is
 * left to a subclass, which records the item and refreshes the bound views. The inflate and bind
 * overloads all route to ViewDataBinding's inflateInternal or bind with this layout id. When no
 * component is given, they use DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.bean.ResultForMine;
import com.quaveria.android.view.voice.AVLoadingIndicatorView;

public abstract class LayoutMineItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgMyVoiceDanmaku;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout linLeft;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final View tagLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Read back by getData; it is null until a subclass's setData stores an item.
   */
  @Bindable
  public ResultForMine.DataBeans.DataBean mData;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The row views arrive
   * already found and are stored as they are.
   */
  public LayoutMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Guideline guide1, ImageView imgDel, ImageView imgMyVoiceDanmaku,
      ImageView imgPlay, LinearLayout linLeft, AVLoadingIndicatorView loading, View tagLine,
      TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.guide1 = guide1;
    this.imgDel = imgDel;
    this.imgMyVoiceDanmaku = imgMyVoiceDanmaku;
    this.imgPlay = imgPlay;
    this.linLeft = linLeft;
    this.loading = loading;
    this.tagLine = tagLine;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  public abstract void setData(@Nullable ResultForMine.DataBeans.DataBean data);

  @Nullable
  public ResultForMine.DataBeans.DataBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, typed by the
    // explicit generic argument.
    return ViewDataBinding.<LayoutMineItemBinding>inflateInternal(inflater, R.layout.layout_mine_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMineItemBinding>inflateInternal(inflater, R.layout.layout_mine_item, null, false, component);
  }

  /**
   * Unlike the inflate methods, bind works on a view that already exists and attaches a
   * layout_mine_item binding to it.
   */
  public static LayoutMineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. It assumes the view was
    // inflated from layout_mine_item.
    return (LayoutMineItemBinding)bind(component, view, R.layout.layout_mine_item);
  }
}
