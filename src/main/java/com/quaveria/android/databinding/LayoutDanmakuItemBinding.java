/*
 * Declares the data-binding class for the layout_danmaku_item row. It fixes the view fields and
 * the bindable data variable, while a subclass supplies setData and the work of copying data into
 * the views. Every inflate and bind overload hands off to the data-binding runtime with the layout
 * id, using the default binding component unless one is given.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.bean.ResultForDanmaku;

public abstract class LayoutDanmakuItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final View tagLine;

  @NonNull
  public final TextView tvContent;

  /**
   * Last value passed to setData, which may be null; getData returns this same reference.
   */
  @Bindable
  public ResultForDanmaku.Data mData;

  public LayoutDanmakuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, Guideline guideline1, ImageView imgReport, View tagLine,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.imgReport = imgReport;
    this.tagLine = tagLine;
    this.tvContent = tvContent;
  }

  /**
   * Abstract so the implementing subclass can store the value, mark it dirty and schedule a
   * rebind.
   */
  public abstract void setData(@Nullable ResultForDanmaku.Data data);

  @Nullable
  public ResultForDanmaku.Data getData() {
    return mData;
  }

  @NonNull
  public static LayoutDanmakuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDanmakuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDanmakuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates layout_danmaku_item and builds the binding for it; a true
    // attachToParent attaches the root to parent.
    return ViewDataBinding.<LayoutDanmakuItemBinding>inflateInternal(inflater, R.layout.layout_danmaku_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDanmakuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDanmakuItemBinding>inflateInternal(inflater, R.layout.layout_danmaku_item, null, false, component);
  }

  public static LayoutDanmakuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDanmakuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves the binding for this view from the layout id, and the cast assumes the
    // result is this class.
    return (LayoutDanmakuItemBinding)bind(component, view, R.layout.layout_danmaku_item);
  }
}
