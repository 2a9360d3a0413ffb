/*
 * Concrete binding for the add-picture layout. Construction maps the inflated views into a
 * six-slot array, with the guidelines placed by ID and the root and card in fixed slots, then
 * marks everything dirty. Setting the click listener records a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and pushes the
 * listener onto the card view. mDirtyFlags is the shared state, guarded by synchronized blocks on
 * this instance.
 */
package com.quaveria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 选择添加的图片的布局
 */
public class LayoutSelectPicAddBindingImpl extends LayoutSelectPicAddBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view ID to its slot in the bindings array; slots 0 and 1, the root and the card,
        // are not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quaveria.android.R.id.guide, 2);
        sViewsWithIds.put(com.quaveria.android.R.id.guide2, 3);
        sViewsWithIds.put(com.quaveria.android.R.id.guide3, 4);
        sViewsWithIds.put(com.quaveria.android.R.id.guide4, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSelectPicAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the card, and 2 to 5 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutSelectPicAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // Resets the tags on the card and the root once mapping is done; setRootTag then marks the
        // root as belonging to this binding.
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs before any listener is set, so the first executeBindings applies a null listener to
        // the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces the initial all-ones value so that only flag 1
                // remains, which still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the click listener variable
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other ID returns false, and the variable is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Flag 0 makes the next executeBindings reapply the listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 first; requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass rather than one cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x3 covers both flags. After only setOnClickListener, dirtyFlags is 0x1 and 0x1 & 0x3 =
        // 0x1, so the card gets the listener; with 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
