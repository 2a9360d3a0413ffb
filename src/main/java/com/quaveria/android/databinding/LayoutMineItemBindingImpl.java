/*
 * Implements the layout_mine_item binding. The constructor finds every view in one pass, and
 * setData stores the item, marks it dirty and asks for a rebind. executeBindings later copies
 * duration, creation time and content from the item into three text views, using the dirty-flag
 * word to decide whether anything needs writing. Each method that reads or changes mDirtyFlags
 * does so inside synchronized(this).
 */
package com.quaveria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutMineItemBindingImpl extends LayoutMineItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.TextView mboundView1;

    static {
        sIncludes = null;
        // Maps each view that has no binding expression to its slot in the bindings array, slots 4
        // to 10. Slots 0 to 3 go to the root and the three views with expressions, which
        // mapBindings finds through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quaveria.android.R.id.guide1, 4);
        sViewsWithIds.put(com.quaveria.android.R.id.lin_left, 5);
        sViewsWithIds.put(com.quaveria.android.R.id.img_play, 6);
        sViewsWithIds.put(com.quaveria.android.R.id.loading, 7);
        sViewsWithIds.put(com.quaveria.android.R.id.img_del, 8);
        sViewsWithIds.put(com.quaveria.android.R.id.img_my_voice_danmaku, 9);
        sViewsWithIds.put(com.quaveria.android.R.id.tag_line, 10);
    }

    public LayoutMineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an array of 11 views, slots 0 to 10. The next
        // constructor unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LayoutMineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.quaveria.android.view.voice.AVLoadingIndicatorView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.root.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // invalidateAll sets the all-views flag. So the first binding pass writes all three text
        // views even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because bit 0x2 alone already makes
                // executeBindings write every view. A pending 0x1 would add nothing.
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
        // Only variable id 3 is accepted and passed to setData. Any other id leaves the state
        // unchanged and returns false.
        if (3 == variableId) {
            setData((com.quaveria.android.bean.ResultForMine.DataBeans.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.quaveria.android.bean.ResultForMine.DataBeans.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Flags are copied and cleared in one locked step. A setData that arrives during this
            // pass sets a fresh bit and calls requestRebind again, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaveria.android.bean.ResultForMine.DataBeans.DataBean data = mData;
        java.lang.String dataGetCreated_at = null;
        int dataDuration = 0;
        java.lang.String dataContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay in place, so the views get a duration of 0
                // and null text.
                if (data != null) {
                    // read data.duration
                    dataDuration = data.getDuration();
                    // read data.created_at
                    dataGetCreated_at = data.getCreated_at();
                    // read data.content
                    dataContent = data.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.quaveria.android.util.BindingAdaptersKtKt.setTextWithTime(this.mboundView1, dataDuration);
            com.quaveria.android.util.BindingAdaptersKtKt.setVoiceText(this.tvContent, dataContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataGetCreated_at);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
