/*
 * Implements the danmaku row binding by copying two strings from the bound data into two text
 * views. setData stores the value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the dirty bits under the lock and, if a relevant bit was set, writes the data's
 * created_at and content into the views. invalidateAll forces the same path without new data, and
 * the constructor calls it so the first pass always fills the views.
 */
package com.quaveria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;

public class LayoutDanmakuItemBindingImpl extends LayoutDanmakuItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the three views that carry no expressions to slots 3 to 5 of the
        // six-slot bindings array; slots 0 to 2 hold the root and the two text views with
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide1, 3);
        sViewsWithIds.put(R.id.img_report, 4);
        sViewsWithIds.put(R.id.tag_line, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;

    public LayoutDanmakuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutDanmakuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView.setTag(null);
        // Slot 2 is the created_at text view, which has no id and is reachable only through this
        // field; its tag is cleared once mapping is done.
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Field initializers have already set every dirty bit; invalidateAll replaces that with
        // 0x2, which still passes the 0x3 test, so the first executeBindings fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only the variable id that setData also reports through notifyPropertyChanged;
        // any other id returns false and changes nothing.
        if (3 == variableId) {
            setData((com.quaveria.android.bean.ResultForDanmaku.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.quaveria.android.bean.ResultForDanmaku.Data Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCreatedAt = null;
        java.lang.String dataContent = null;
        com.quaveria.android.bean.ResultForDanmaku.Data data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null data leaves both strings null, so the text of both views is set to null
                // rather than left unchanged.
                if (data != null) {
                    // read data.created_at
                    dataCreatedAt = data.getCreated_at();
                    // read data.content
                    dataContent = data.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dataContent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
