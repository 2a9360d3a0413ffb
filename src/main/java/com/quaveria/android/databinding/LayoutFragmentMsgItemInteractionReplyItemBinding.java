/*
 * Declares the typed view fields and the two bindable variables for a reply item layout, and the
 * static ways to get a binding for it. inflate builds the view tree from the layout resource, and
 * bind wraps a view tree that has already been inflated. The overloads without a component pass
 * the default DataBindingComponent to the deprecated overloads, which hand the work to
 * ViewDataBinding. The setters are abstract; the Impl stores each value and schedules a rebind.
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
import com.quaveria.android.bean.ResultForMsg;
import com.quaveria.android.view.ReadPoint;
import com.quaveria.android.view.VoiceView;

public abstract class LayoutFragmentMsgItemInteractionReplyItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ReadPoint readPoint;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView voiceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View lineView;

  @NonNull
  public final VoiceView voicePlayer;

  /**
   * The subclass setter writes this field; getClickListener returns it.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public ResultForMsg.DataBean.DataBean2.ChildBean mChild;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The view arguments
   * arrive already cast from the mapped bindings array.
   */
  public LayoutFragmentMsgItemInteractionReplyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView headImage,
      LinearLayout contentLayout, LinearLayout menuLayout, ReadPoint readPoint,
      TextView titleText, TextView voiceText, TextView timeText, TextView nameText, View lineView,
      VoiceView voicePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headImage = headImage;
    this.contentLayout = contentLayout;
    this.menuLayout = menuLayout;
    this.readPoint = readPoint;
    this.titleText = titleText;
    this.voiceText = voiceText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.lineView = lineView;
    this.voicePlayer = voicePlayer;
  }

  @NonNull
  public static LayoutFragmentMsgItemInteractionReplyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFragmentMsgItemInteractionReplyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFragmentMsgItemInteractionReplyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentMsgItemInteractionReplyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding created for it.
    // attachToParent decides whether the root is added to parent.
    return ViewDataBinding.<LayoutFragmentMsgItemInteractionReplyItemBinding>inflateInternal(inflater, R.layout.layout_fragment_msg_item_interaction_reply_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentMsgItemInteractionReplyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the inflater does not give the root any layout params
    // from a parent.
    return ViewDataBinding.<LayoutFragmentMsgItemInteractionReplyItemBinding>inflateInternal(inflater, R.layout.layout_fragment_msg_item_interaction_reply_item, null, false, component);
  }

  @Deprecated
  public static LayoutFragmentMsgItemInteractionReplyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is cast
    // to this type.
    return (LayoutFragmentMsgItemInteractionReplyItemBinding)bind(component, view, R.layout.layout_fragment_msg_item_interaction_reply_item);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The Impl stores the listener, sets dirty bit 0 and requests a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public ResultForMsg.DataBean.DataBean2.ChildBean getChild() {
    return mChild;
  }

  /**
   * The Impl stores the child and sets dirty bit 1, but does not observe the child for later
   * changes.
   */
  public abstract void setChild(@Nullable ResultForMsg.DataBean.DataBean2.ChildBean child);
}
