/*
 * Holds the views of one sent-letter row from layout_send_letter_item and a single bindable click
 * listener whose setter the concrete subclass supplies. The eleven view fields are public so the
 * caller can set texts, icons and visibility directly; only the listener goes through binding. The
 * inflate overloads and bind end in ViewDataBinding's inflateInternal or bind with this layout id,
 * using the default binding component when none is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.util.DynamicTextSizeView;

/**
 * Data-binding base for layout_send_letter_item, one sent letter: the envelope, its postmark and
 * send time, the status tag, the cancel action and the return reason. The subclass hands the
 * click listener to the envelope and the cancel button.
 */
public abstract class LayoutSendLetterItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consTag;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgPostMark;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout linAction;

  @NonNull
  public final LinearLayout linFailReason;

  @NonNull
  public final LinearLayout linStatus;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final DynamicTextSizeView tvTime;

  /**
   * Read by getClickListener and by the subclass when it applies bindings; written only through
   * setClickListener.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The subclass passes 0 for _localFieldCount because nothing observable is bound, and hands over
   * the views in this parameter order from its lookup array.
   */
  public LayoutSendLetterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consTag, ImageView imgAction, ImageView imgPostMark, ImageView imgStatus,
      LinearLayout linAction, LinearLayout linFailReason, LinearLayout linStatus,
      TextView tvFailReason, TextView tvFrom, TextView tvStatus, DynamicTextSizeView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consTag = consTag;
    this.imgAction = imgAction;
    this.imgPostMark = imgPostMark;
    this.imgStatus = imgStatus;
    this.linAction = linAction;
    this.linFailReason = linFailReason;
    this.linStatus = linStatus;
    this.tvFailReason = tvFailReason;
    this.tvFrom = tvFrom;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; writing mClickListener
   * directly would skip the rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutSendLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSendLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the new view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSendLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSendLetterItemBinding>inflateInternal(inflater, R.layout.layout_send_letter_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSendLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSendLetterItemBinding>inflateInternal(inflater, R.layout.layout_send_letter_item, null, false, component);
  }

  /**
   * Binds to an existing view of this layout instead of inflating a new one.
   */
  public static LayoutSendLetterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendLetterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSendLetterItemBinding)bind(component, view, R.layout.layout_send_letter_item);
  }
}
