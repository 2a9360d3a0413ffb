/*
 * Declares the data-binding class for one message list row. It holds final references to the row's
 * card, container, head image, unread point and two text views, plus two bindable variables: a
 * click listener and a ResultForMsg.DataBean.DataBean2 item. The setters are abstract, so writes
 * go through a concrete subclass, while the getters read the m-fields directly. Every static
 * inflate and bind overload ends in ViewDataBinding with the layout_fragment_msg_item layout,
 * using the default binding component unless one is passed in.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.bean.ResultForMsg;
import com.quaveria.android.view.ReadPoint;

public abstract class LayoutFragmentMsgItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ReadPoint notReadPoint;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView releaseTimeText;

  /**
   * Read by getClickListener; in the implementation shown, assigning this field directly, rather
   * than calling setClickListener, marks nothing dirty and requests no rebind.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public ResultForMsg.DataBean.DataBean2 mItem;

  /**
   * _localFieldCount is the number of observable objects a subclass may register; the views arrive
   * already resolved from the inflated layout.
   */
  public LayoutFragmentMsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout container, ImageView imgHead, ReadPoint notReadPoint,
      TextView contentText, TextView releaseTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.imgHead = imgHead;
    this.notReadPoint = notReadPoint;
    this.contentText = contentText;
    this.releaseTimeText = releaseTimeText;
  }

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
  public static LayoutFragmentMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload it calls inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFragmentMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes in this package, attachToRoot is handed straight to
    // inflation instead of being handled by a separate addView.
    return ViewDataBinding.<LayoutFragmentMsgItemBinding>inflateInternal(inflater, R.layout.layout_fragment_msg_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentMsgItemBinding>inflateInternal(inflater, R.layout.layout_fragment_msg_item, null, false, component);
  }

  public static LayoutFragmentMsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentMsgItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout ID on the given view and casts it to this type.
    return (LayoutFragmentMsgItemBinding)bind(component, view, R.layout.layout_fragment_msg_item);
  }
}
