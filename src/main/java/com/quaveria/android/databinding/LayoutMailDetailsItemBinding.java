/*
 * Declares the data-binding contract for layout_mail_details_item: eight child views captured at
 * inflation and one bindable click listener whose setter a subclass supplies. Every static inflate
 * and bind overload funnels into ViewDataBinding with layout_mail_details_item, using
 * DataBindingUtil's default component when none is given. Each casts the result to this type.
 * getClickListener reads the field directly, so it returns whatever the last setter call stored,
 * or null before any call.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.letter.view.MyEditext;

public abstract class LayoutMailDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLetter;

  @NonNull
  public final MyEditext etLetter;

  @NonNull
  public final ImageView imgEnvelope;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvSender;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The parameters arrive in declaration order, not layout order; LayoutMailDetailsItemBindingImpl
   * reorders its bindings array to match.
   */
  public LayoutMailDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLetter, MyEditext etLetter, ImageView imgEnvelope, ImageView imgAction,
      TextView tvFrom, TextView tvId, TextView tvSendTime, TextView tvSender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLetter = cardLetter;
    this.etLetter = etLetter;
    this.imgEnvelope = imgEnvelope;
    this.imgAction = imgAction;
    this.tvFrom = tvFrom;
    this.tvId = tvId;
    this.tvSendTime = tvSendTime;
    this.tvSender = tvSender;
  }

  /**
   * LayoutMailDetailsItemBindingImpl stores the listener, marks it dirty and requests a rebind;
   * passing null clears the handler on the next pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutMailDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMailDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMailDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that ViewDataBinding creates for
    // it, attached to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutMailDetailsItemBinding>inflateInternal(inflater, R.layout.layout_mail_details_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMailDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMailDetailsItemBinding>inflateInternal(inflater, R.layout.layout_mail_details_item, null, false, component);
  }

  public static LayoutMailDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMailDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_mail_details_item; ViewDataBinding's bind
    // looks up the binding class for that layout id.
    return (LayoutMailDetailsItemBinding)bind(component, view, R.layout.layout_mail_details_item);
  }
}
