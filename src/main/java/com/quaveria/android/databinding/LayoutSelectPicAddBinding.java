/*
 * Declares the data binding for the layout_select_pic_add layout: a card view, four guidelines and
 * one bindable click listener variable. The concrete setter lives in the Impl subclass, which
 * stores the listener and schedules a rebind; this class keeps only the field and the getter.
 * Every static inflate and bind overload funnels into ViewDataBinding with this layout resource.
 * The non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;

/**
 * 选择添加的图片的布局
 */
public abstract class LayoutSelectPicAddBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read in executeBindings, which applies it to cardView; null
   * is allowed.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3;

  @NonNull
  public final Guideline guide4;

  @NonNull
  public final Guideline guide5;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the Impl passes 0.
   */
  public LayoutSelectPicAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Guideline guide2, Guideline guide3, Guideline guide4, Guideline guide5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.guide4 = guide4;
    this.guide5 = guide5;
  }

  /**
   * The implementation also sets a dirty flag, so the listener reaches the card only when the next
   * rebind runs.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static LayoutSelectPicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectPicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates this layout and builds the matching binding; with a null parent and
    // false, nothing is attached.
    return ViewDataBinding.<LayoutSelectPicAddBinding>inflateInternal(inflater, R.layout.layout_select_pic_add, null, false, component);
  }

  @NonNull
  public static LayoutSelectPicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectPicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectPicAddBinding>inflateInternal(inflater, R.layout.layout_select_pic_add, root, attachToRoot, component);
  }

  public static LayoutSelectPicAddBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectPicAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for this layout resource from the given
    // view.
    return (LayoutSelectPicAddBinding)bind(component, view, R.layout.layout_select_pic_add);
  }
}
