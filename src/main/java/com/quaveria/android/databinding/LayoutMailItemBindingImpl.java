/*
 * Implements LayoutMailItemBinding by mapping the inflated views into a twenty-slot array and
 * keeping one click listener in step with imgBackground. Setting the listener or invalidating
 * everything sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the bits under the object lock and, if bit 0x1 (listener changed) or 0x2 (full
 * invalidation) is set, applies the current listener. Guidelines, posts and text views are only
 * captured, never updated by this class.
 */
package com.quaveria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;

public class LayoutMailItemBindingImpl extends LayoutMailItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain-id view to its bindings slot. Slots 0 and 1 (the root and imgBackground)
        // are missing because mapBindings finds those two by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 2);
        sViewsWithIds.put(R.id.guide_time1, 3);
        sViewsWithIds.put(R.id.guide_time2, 4);
        sViewsWithIds.put(R.id.guide_time3, 5);
        sViewsWithIds.put(R.id.guide_time4, 6);
        sViewsWithIds.put(R.id.img_post_mark, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.guide_y1, 9);
        sViewsWithIds.put(R.id.guide_y2, 10);
        sViewsWithIds.put(R.id.guide_y3, 11);
        sViewsWithIds.put(R.id.guide_y4, 12);
        sViewsWithIds.put(R.id.img_lafeng, 13);
        sViewsWithIds.put(R.id.guide_right1, 14);
        sViewsWithIds.put(R.id.guide_right2, 15);
        sViewsWithIds.put(R.id.guide_right3, 16);
        sViewsWithIds.put(R.id.guide_right4, 17);
        sViewsWithIds.put(R.id.img_post_mark2, 18);
        sViewsWithIds.put(R.id.tv_from, 19);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutMailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indexes 0 to 19: the root, imgBackground and the eighteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public LayoutMailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the indexes jump. For example,
        // guideRight1 comes from bindings[14] because guide_right1 was put at 14, and tvTime from
        // bindings[8], the slot of tv_time.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.quaveria.android.util.DynamicTextSizeView) bindings[8]
            );
        // Tags used during mapping are cleared once views are captured, and invalidateAll then
        // schedules the first pass that installs the listener.
        this.imgBackground.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after the constructor mDirtyFlags is exactly 0x2.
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
          // Only id 2 is accepted and routed to setClickListener; any other id returns false so
          // the caller knows the variable belongs elsewhere.
          if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
            // ORing preserves a pending invalidation: flags 0x2 become 0x3, and the next
            // executeBindings still sees a nonzero mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs during this pass leave
            // its bit for the following pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Either bit triggers the update, so a null listener is also applied and removes an
        // earlier handler from imgBackground.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgBackground.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
