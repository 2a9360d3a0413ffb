/*
 * Finds the item's views by position in the mapped array and tracks changed variables in the bit
 * mask mDirtyFlags, so executeBindings applies only what changed. setClickListener and setData
 * store the value, set their bit under the instance lock, notify observers and request a rebind,
 * while invalidateAll sets the bit for a full refresh. executeBindings copies the mask and zeroes
 * it under the lock, then works from that copy, so a setter called during a pass leaves its bit
 * for the next one.
 */
package com.quaveria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Variable 2 is the click listener, 4 the picked item (the id the adapter passes to setVariable).
 * The picture loads data.url; the play mark shows only for a video.
 */
public class LayoutSelectPicVideoBindingImpl extends LayoutSelectPicVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSelectPicVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The lookup array has 4 slots: the root in slot 0 and the three image views in slots 1 to
        // 3, as the constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSelectPicVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.btnDel.setTag(null);
        this.imgSelect.setTag(null);
        this.imgVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // The first pass runs with both variables null: no listener, a null image URL and the
        // video mark GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet executeBindings tests masks 0x5 and 0x6, both containing
                // 0x4, so the listener and the data views are both rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last pass cleared the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 2 and 4 return false to tell the caller this layout does not use them; a
        // value of the wrong type still fails on the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setData((com.quaveria.android.bean.VideoPicData) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 2, the same id setVariable maps to the listener.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.quaveria.android.bean.VideoPicData Data) {
        // Only a new setData call or invalidateAll refreshes the views; onFieldChange ignores
        // field changes, so edits inside the same object are not picked up.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits that a setter on another thread sets
            // during this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.quaveria.android.bean.VideoPicData data = mData;
        java.lang.String dataUrl = null;
        int dataIsVideoViewVISIBLEViewGONE = 0;

        // 0x6 covers new data (0x2) or a full refresh (0x4); after only setClickListener the mask
        // is 0x1, 0x1 & 0x6 is 0, and the image is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.url
                    dataUrl = data.getUrl();
                    // read data.isVideo ? View.VISIBLE : View.GONE
                    dataIsVideoViewVISIBLEViewGONE = data.isVideo() ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                else {
                    // With no data the mark hides and dataUrl stays null, which loadImageFromUrl
                    // receives as is.
                    dataIsVideoViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        // 0x5 is the listener bit (0x1) or a full refresh (0x4); the same listener, possibly null,
        // goes to both views, so its handler must tell them apart by the clicked view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnDel.setOnClickListener(clickListener);
            this.imgSelect.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.quaveria.android.util.BindingAdaptersKtKt.loadImageFromUrl(this.imgSelect, dataUrl);
            this.imgVideo.setVisibility(dataIsVideoViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
