/*
 * Generated implementation that keeps the row's text in step with its ReportItem. setItem or
 * setVariable store the item, set a dirty bit and request a rebind. executeBindings later reads
 * and clears the bits under the object's lock. If either the item bit or the full-invalidation bit
 * is set, it copies the item's type text into typeText.
 */
package com.quaveria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;

public class LayoutReportItemBindingImpl extends LayoutReportItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps img_select to slot 2 of the bindings array; mapBindings fills the other two slots
        // from the layout itself, 0 for the root and 1 for typeText, as the constructor's casts
        // show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_select, 2);
    }

    public LayoutReportItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 3 slots, one per view this binding exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutReportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the layout used to mark these views for mapping, leaving the tags free
        // for other use.
        this.root.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with the full-invalidation bit alone, which still
                // passes the 0x3 test in executeBindings, so the next pass rewrites the text.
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
        // 7 is the binding id of the item variable
        if (7 == variableId) {
            setItem((com.quaveria.android.bean.ReportItem) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 7 so a caller setting variables by id can tell
            // this layout does not declare it.
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.quaveria.android.bean.ReportItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any full-invalidation bit already pending; for example, right after
            // construction the flags are 0x2 and this makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding observes no fields, matching the local field count of
        // 0 passed to the superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent setItem either lands before
            // the snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTypeTxt = null;
        com.quaveria.android.bean.ReportItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTypeTxt null, so the text view is set to null rather than
                // keeping the old text.
                if (item != null) {
                    // read item.type_txt
                    itemTypeTxt = item.getType_txt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the read above, so the text is written exactly when
            // itemTypeTxt was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, itemTypeTxt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): full invalidation
    flag mapping end*/
}
