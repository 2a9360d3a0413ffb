/*
 * Declares the data binding for the layout_select_pic_pic layout: two image views plus two
 * bindable variables, a click listener and a PicData. Setting either variable goes through
 * abstract setters implemented by a generated subclass, while this class keeps the fields and
 * plain getters. Every static inflate and bind overload ends in ViewDataBinding with this layout
 * resource, and the non-deprecated ones pass DataBindingUtil's default component.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.bean.PicData;

/**
 * 选择的图片的布局
 */
public abstract class LayoutSelectPicPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView picImage;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Written only through the abstract setter; getOnClickListener returns the last stored value, or
   * null before any set.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Like the listener, stored by the subclass setter; getPicData returns null until a PicData has
   * been set.
   */
  @Bindable
  public PicData mPicData;

  public LayoutSelectPicPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView picImage, ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picImage = picImage;
    this.thumbImage = thumbImage;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * The implementation is expected to store the value in mPicData, which is the field getPicData
   * reads.
   */
  public abstract void setPicData(@Nullable PicData picData);

  @Nullable
  public PicData getPicData() {
    return mPicData;
  }

  @NonNull
  public static LayoutSelectPicPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectPicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is detached from any
    // container.
    return ViewDataBinding.<LayoutSelectPicPicBinding>inflateInternal(inflater, R.layout.layout_select_pic_pic, null, false, component);
  }

  @NonNull
  public static LayoutSelectPicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectPicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectPicPicBinding>inflateInternal(inflater, R.layout.layout_select_pic_pic, root, attachToRoot, component);
  }

  public static LayoutSelectPicPicBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectPicPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for this layout resource from the given
    // view.
    return (LayoutSelectPicPicBinding)bind(component, view, R.layout.layout_select_pic_pic);
  }
}
