/*
 * Declares the data-binding contract for layout_mail_item: thirteen Guidelines, four ImageViews, a
 * TextView and a DynamicTextSizeView captured at inflation, plus one bindable click listener whose
 * setter a subclass supplies. Every static inflate and bind overload passes layout_mail_item to
 * ViewDataBinding and casts the result to this type, using DataBindingUtil's default component
 * when none is given. getClickListener returns the field as last stored, or null before any setter
 * call.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.util.DynamicTextSizeView;

public abstract class LayoutMailItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guideRight1;

  @NonNull
  public final Guideline guideRight2;

  @NonNull
  public final Guideline guideRight3;

  @NonNull
  public final Guideline guideRight4;

  @NonNull
  public final Guideline guideTime1;

  @NonNull
  public final Guideline guideTime2;

  @NonNull
  public final Guideline guideTime3;

  @NonNull
  public final Guideline guideTime4;

  @NonNull
  public final Guideline guideY1;

  @NonNull
  public final Guideline guideY2;

  @NonNull
  public final Guideline guideY3;

  @NonNull
  public final Guideline guideY4;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLafeng;

  @NonNull
  public final ImageView imgPostMark;

  @NonNull
  public final ImageView imgPostMark2;

  @NonNull
  public final TextView tvFrom;

  /**
   * Typed as DynamicTextSizeView, so the layout's tv_time view must be that class or the subclass
   * constructor's cast fails.
   */
  @NonNull
  public final DynamicTextSizeView tvTime;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The parameters follow field declaration order rather than slot order;
   * LayoutMailItemBindingImpl maps its bindings array into this sequence, so adding a view means
   * changing both lists together.
   */
  public LayoutMailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guide, Guideline guideRight1, Guideline guideRight2, Guideline guideRight3,
      Guideline guideRight4, Guideline guideTime1, Guideline guideTime2, Guideline guideTime3,
      Guideline guideTime4, Guideline guideY1, Guideline guideY2, Guideline guideY3,
      Guideline guideY4, ImageView imgBackground, ImageView imgLafeng, ImageView imgPostMark,
      ImageView imgPostMark2, TextView tvFrom, DynamicTextSizeView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide = guide;
    this.guideRight1 = guideRight1;
    this.guideRight2 = guideRight2;
    this.guideRight3 = guideRight3;
    this.guideRight4 = guideRight4;
    this.guideTime1 = guideTime1;
    this.guideTime2 = guideTime2;
    this.guideTime3 = guideTime3;
    this.guideTime4 = guideTime4;
    this.guideY1 = guideY1;
    this.guideY2 = guideY2;
    this.guideY3 = guideY3;
    this.guideY4 = guideY4;
    this.imgBackground = imgBackground;
    this.imgLafeng = imgLafeng;
    this.imgPostMark = imgPostMark;
    this.imgPostMark2 = imgPostMark2;
    this.tvFrom = tvFrom;
    this.tvTime = tvTime;
  }

  /**
   * In LayoutMailItemBindingImpl the listener ends up on imgBackground, and null clears the
   * handler there.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutMailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so the deprecated component-taking overloads are
    // not needed for ordinary inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, which must then be non-null.
    return ViewDataBinding.<LayoutMailItemBinding>inflateInternal(inflater, R.layout.layout_mail_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMailItemBinding>inflateInternal(inflater, R.layout.layout_mail_item, null, false, component);
  }

  public static LayoutMailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_mail_item, whose binding class
    // ViewDataBinding looks up by that id.
    return (LayoutMailItemBinding)bind(component, view, R.layout.layout_mail_item);
  }
}
