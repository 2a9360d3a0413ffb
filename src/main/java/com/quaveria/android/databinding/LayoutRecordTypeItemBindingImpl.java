/*
 * Implements the record-type item binding with a dirty-flag scheme: each setter stores its value,
 * sets one bit under the object lock, notifies property listeners and requests a rebind.
 * executeBindings later takes and clears the bits, then updates only the views whose inputs
 * changed, the click listener on contentLayout and the two texts from the category entry. The
 * constructor maps the four views of the layout, clears their tags and marks everything dirty, so
 * the first pass writes all of them.
 */
package com.quaveria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutRecordTypeItemBindingImpl extends LayoutRecordTypeItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  /**
   * The item root, kept apart from contentLayout, which is a separate ConstraintLayout at slot 1.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutRecordTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-slot array: slot 0 is the root and slots 1 to 3 are contentLayout,
    // tvTitle and tvDescribe, in the order the next constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public LayoutRecordTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero passed here is the count of observable local fields; none are tracked, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clearing the tags removes the markers the layout uses to locate bound views, so these views
    // carry no leftover tag.
    this.contentLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    this.tvDescribe.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with the invalidate-all bit and schedules the first
    // binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: any pending bits are replaced, since 0x4 alone already makes
        // every branch in executeBindings run.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including one set only by invalidateAll, means a binding pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 routes to setClickListener and 6 to setData; any other id leaves everything
    // unchanged and returns false. A value of the wrong type throws ClassCastException from the
    // cast.
    if (2 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (6 == variableId) {
      setData((com.quaveria.android.bean.ResultForCategory.DataBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // The bit is set under the lock because executeBindings reads and clears mDirtyFlags under
      // the same lock, so a change made during a pass is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    // Listeners learn of the change at once; the views themselves change only when the requested
    // rebind runs executeBindings.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable com.quaveria.android.bean.ResultForCategory.DataBean Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared in one locked step, so setters running during this pass set
    // bits that schedule another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    com.quaveria.android.bean.ResultForCategory.DataBean data = mData;
    java.lang.String dataTitle = null;
    java.lang.String dataDescribe = null;

    // 0x6 covers the data bit and the invalidate-all bit. With data null, both strings stay null
    // and the text views are given null.
    if ((dirtyFlags & 0x6L) != 0) {
      if (data != null) {
        // read data.title
        dataTitle = data.getTitle();
        // read data.describe
        dataDescribe = data.getDescribe();
      }
    }
    // 0x5 covers the listener bit and invalidate-all. After only setData, the flags are 0x2: 0x2 &
    // 0x5 is 0, so the listener is left alone, while 0x2 & 0x6 is nonzero, so both texts are
    // rewritten.
    if ((dirtyFlags & 0x5L) != 0) {

      this.contentLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Both texts are written together because they come from the same entry and share one dirty
      // bit.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescribe, dataDescribe);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): data
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
