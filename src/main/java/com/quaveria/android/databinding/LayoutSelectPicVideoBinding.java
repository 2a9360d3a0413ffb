/*
 * Holds the views and bindable variables for the picked picture or video item. It keeps the three
 * image views found in layout_select_pic_video and two variables, a click listener and a
 * VideoPicData, and leaves their setters to the concrete subclass, which pushes the values into
 * the views. All static inflate and bind overloads end in ViewDataBinding's inflateInternal or
 * bind with R.layout.layout_select_pic_video, using the default binding component when none is
 * given. Callers inflate or bind first, then set the variables; the getters return the last value
 * set.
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
import com.quaveria.android.bean.VideoPicData;

/**
 * 选择的图片或视频的布局: the picked picture (img_select), a play mark shown for a video and a
 * delete button (btn_del). The click listener goes to the picture and the delete button.
 */
public abstract class LayoutSelectPicVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView imgVideo;

  /**
   * Only the subclass setter writes this, and that setter also requests the rebind that puts the
   * listener on the views.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public VideoPicData mData;

  /**
   * The three views arrive in the order delete button, picture, video mark, as the subclass picks
   * them from its lookup array.
   */
  public LayoutSelectPicVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDel, ImageView imgSelect, ImageView imgVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDel = btnDel;
    this.imgSelect = imgSelect;
    this.imgVideo = imgVideo;
  }

  /**
   * Abstract so the subclass can mark its dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setData(@Nullable VideoPicData data);

  @Nullable
  public VideoPicData getData() {
    return mData;
  }

  @NonNull
  public static LayoutSelectPicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is created with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSelectPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSelectPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the views from this layout and returns the matching binding;
    // attachToRoot is passed through unchanged.
    return ViewDataBinding.<LayoutSelectPicVideoBinding>inflateInternal(inflater, R.layout.layout_select_pic_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSelectPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectPicVideoBinding>inflateInternal(inflater, R.layout.layout_select_pic_video, null, false, component);
  }

  /**
   * Attaches to an already inflated root of this layout instead of creating new views.
   */
  public static LayoutSelectPicVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectPicVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSelectPicVideoBinding)bind(component, view, R.layout.layout_select_pic_video);
  }
}
