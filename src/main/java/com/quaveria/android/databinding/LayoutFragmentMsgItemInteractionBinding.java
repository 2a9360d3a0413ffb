/*
 * Declares the data-binding class for the interaction variant of a message row and exposes sixteen
 * final view references. Among them are a card, three ConstraintLayouts, two images, a
 * RecyclerView, five text views, a separator View and a VoiceView. Like the plain row binding, it
 * carries a bindable click listener and a ResultForMsg.DataBean.DataBean2 item, with abstract
 * setters and getters that read the m-fields. Every inflate and bind overload goes through
 * ViewDataBinding with the layout_fragment_msg_item_interaction layout, using the default
 * component unless one is given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaveria.android.R;
import com.quaveria.android.bean.ResultForMsg;
import com.quaveria.android.view.ReadPoint;
import com.quaveria.android.view.VoiceView;

public abstract class LayoutFragmentMsgItemInteractionBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ReadPoint readPoint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final VoiceView voiceView;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Same item type as the plain row binding, so one data object can feed either row layout.
   */
  @Bindable
  public ResultForMsg.DataBean.DataBean2 mItem;

  /**
   * The views arrive already resolved from the inflated layout and are stored unchanged;
   * _localFieldCount tells ViewDataBinding how many observable objects a subclass may register.
   */
  public LayoutFragmentMsgItemInteractionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ConstraintLayout topLayout,
      ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ImageView firstImage,
      ImageView secondImage, LinearLayout linearLayout, ReadPoint readPoint,
      RecyclerView recyclerView, TextView textFirst, TextView textSecond, TextView textThird,
      TextView textFourth, TextView textFifth, View separator, VoiceView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.readPoint = readPoint;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.separator = separator;
    this.voiceView = voiceView;
  }

  /**
   * Abstract: the getter below only returns mClickListener, so a read reflects whatever the
   * implementing setter last stored.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable ResultForMsg.DataBean.DataBean2 item);

  @Nullable
  public ResultForMsg.DataBean.DataBean2 getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFragmentMsgItemInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFragmentMsgItemInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both overloads without a component pass DataBindingUtil's default component to the
    // deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMsgItemInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed straight to inflation, not handled by a separate addView as in the
    // view-binding classes.
    return ViewDataBinding.<LayoutFragmentMsgItemInteractionBinding>inflateInternal(inflater, R.layout.layout_fragment_msg_item_interaction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMsgItemInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row's root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<LayoutFragmentMsgItemInteractionBinding>inflateInternal(inflater, R.layout.layout_fragment_msg_item_interaction, null, false, component);
  }

  public static LayoutFragmentMsgItemInteractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentMsgItemInteractionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for this layout ID on the given view and casts it to this type.
    return (LayoutFragmentMsgItemInteractionBinding)bind(component, view, R.layout.layout_fragment_msg_item_interaction);
  }
}
