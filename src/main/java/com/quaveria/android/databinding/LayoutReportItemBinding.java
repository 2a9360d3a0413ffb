/*
 * Declares the data-binding contract for one report-type row: typed references to its image, root
 * and text views plus a bindable ReportItem slot. Every inflate and bind overload resolves through
 * DataBindingUtil and ViewDataBinding, which return the generated implementation for this layout.
 * setItem is left to that subclass, which stores into mItem and schedules a rebind.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.bean.ReportItem;

public abstract class LayoutReportItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelect;

  /**
   * Filled by the implementation from binding slot 0, the layout's top ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView typeText;

  @Bindable
  public ReportItem mItem;

  public LayoutReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSelect, ConstraintLayout root, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelect = imgSelect;
    this.root = root;
    this.typeText = typeText;
  }

  /**
   * Abstract so the generated subclass can also mark the item dirty and request a rebind, which a
   * plain field write would not do.
   */
  public abstract void setItem(@Nullable ReportItem item);

  @Nullable
  public ReportItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as default, so no custom binding adapters
    // apply unless one was set there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_report_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReportItemBinding>inflateInternal(inflater, R.layout.layout_report_item, null, false, component);
  }

  public static LayoutReportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReportItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind builds the binding for this view and layout id; the cast
    // relies on that binding being of this type.
    return (LayoutReportItemBinding)bind(component, view, R.layout.layout_report_item);
  }
}
