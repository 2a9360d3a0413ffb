/*
 * Declares the data-binding holder for a record-type list item: three bound views plus two
 * bindable variables, a click listener and a category entry. The setters are abstract; a subclass
 * stores each value and schedules the view update, while the getters here just read the stored
 * fields. Static inflate and bind overloads create instances through the data binding library,
 * defaulting to its default component when none is passed.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.bean.ResultForCategory;

public abstract class LayoutRecordTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescribe;

  /**
   * Written by the subclass setter; the getter reads this field directly, so it reflects the last
   * value set even before bindings run.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The category entry whose title and describe texts the subclass copies into the two text views;
   * null is allowed.
   */
  @Bindable
  public ResultForCategory.DataBean mData;

  public LayoutRecordTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TextView tvTitle, TextView tvDescribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.tvTitle = tvTitle;
    this.tvDescribe = tvDescribe;
  }

  /**
   * Implementations store the listener and mark it dirty so the next binding pass applies it to
   * contentLayout.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations store the entry and mark it dirty so the next binding pass refreshes both
   * texts.
   */
  public abstract void setData(@Nullable ResultForCategory.DataBean data);

  @Nullable
  public ResultForCategory.DataBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; the overload it calls is deprecated only for
    // callers passing a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and builds the binding for it, attaching to root
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutRecordTypeItemBinding>inflateInternal(inflater, R.layout.layout_record_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordTypeItemBinding>inflateInternal(inflater, R.layout.layout_record_type_item, null, false, component);
  }

  public static LayoutRecordTypeItemBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component; the view must be the root of the
    // item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordTypeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects this binding type; a view from another layout
    // would not yield it.
    return (LayoutRecordTypeItemBinding) ViewDataBinding.bind(component, view, R.layout.layout_record_type_item);
  }
}
