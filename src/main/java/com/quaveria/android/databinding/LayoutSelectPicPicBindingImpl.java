/*
 * Binds a picked picture to two ImageViews: picImage shows the picture's url, and the same click
 * listener goes to picImage and thumbImage. Setters store a value, set its dirty bit and request a
 * rebind. executeBindings later reads and clears the bits and updates only the views whose inputs
 * changed. Every dirty-bit read and write runs under a lock on this object.
 */
package com.quaveria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Variable 2 is the click listener (as in layout_select_pic_add), 4 the picked picture. The
 * picture loads picData.url; the listener goes to the picture and to the small delete image.
 */
public class LayoutSelectPicPicBindingImpl extends LayoutSelectPicPicBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSelectPicPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three views: index 0 is the root, 1 becomes picImage and 2 becomes
        // thumbImage, as the constructor below casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSelectPicPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared on all three views once they have been mapped.
        this.mboundView0.setTag(null);
        this.picImage.setTag(null);
        this.thumbImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass applies both the listener and the
        // picture.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting all-ones value with bit 0x4 alone. That bit lies in both
                // masks used in executeBindings, 0x5 and 0x6, so one full pass reapplies the
                // listener and reloads the picture; for example, 0x4 & 0x5 = 0x4 and 0x4 & 0x6 =
                // 0x4, both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts variable ids 2 and 4 only; the cast throws a ClassCastException if the value is
        // of the wrong type.
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setPicData((com.quaveria.android.bean.PicData) variable);
        }
        else {
            // An unknown id changes nothing and returns false, so the caller can tell the variable
            // was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 is in mask 0x5 but not in 0x6, so a new listener alone reattaches listeners
            // and does not reload the picture.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPicData(@Nullable com.quaveria.android.bean.PicData PicData) {
        this.mPicData = PicData;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6 but not in 0x5, so a new picture alone reloads the image and
            // leaves the listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.quaveria.android.bean.PicData picData = mPicData;
        // Stays null when picData is null, so clearing the picture passes null on to
        // loadImageFromUrl.
        java.lang.String picDataUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (picData != null) {
                    // read picData.url
                    picDataUrl = picData.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same listener object goes to both views, and a null listener is passed on to
            // both as well.
            this.picImage.setOnClickListener(onClickListener);
            this.thumbImage.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the picture changed or everything was invalidated, because the url is the
            // only input this view reads.
            com.quaveria.android.util.BindingAdaptersKtKt.loadImageFromUrl(this.picImage, picDataUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): picData
        flag 2 (0x4L): null
    flag mapping end*/
}
