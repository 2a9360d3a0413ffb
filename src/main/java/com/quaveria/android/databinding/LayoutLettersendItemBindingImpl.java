/*
 * Implements the binding for layout_lettersend_item. The first constructor gathers nine views into
 * an array with mapBindings, with sViewsWithIds placing id-found views in slots 2 to 8. The second
 * passes the slots to the abstract parent, wraps slot 2 in a LayoutLetterXinfengBinding and clears
 * the tags it used. With no variables or observables, the dirty-flag methods only track one
 * pending state: the constructor calls invalidateAll, and executeBindings sets mDirtyFlags back to
 * zero.
 */
package com.quaveria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;

public class LayoutLettersendItemBindingImpl extends LayoutLettersendItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array; slots 0 and 1 are not listed,
        // so mapBindings fills them from the views' tags, and the size 9 passed below is one more
        // than the highest slot, 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xinfeng, 2);
        sViewsWithIds.put(R.id.imgHead, 3);
        sViewsWithIds.put(R.id.tvReceiverName, 4);
        sViewsWithIds.put(R.id.tvSendTime, 5);
        sViewsWithIds.put(R.id.letterVoiceView, 6);
        sViewsWithIds.put(R.id.lin_fail_reason, 7);
        sViewsWithIds.put(R.id.tv_fail_reason, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LayoutLettersendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutLettersendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example,
        // failReasonLayout takes slot 7 but rootLayout takes slot 0. The nested binding is built
        // only when slot 2 was filled, and LayoutLetterXinfengBinding.bind throws if any of its
        // own children are missing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.quaveria.android.view.LetterVoiceView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (bindings[2] != null) ? com.quaveria.android.databinding.LayoutLetterXinfengBinding.bind((android.view.View) bindings[2]) : null
            );
        // Tags that mapBindings read are cleared, and setRootTag then stores this binding on the
        // root so a later lookup from that view finds it.
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags is synchronized on this, so a rebind request and
        // executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns false for any change, so no observed field ever triggers a rebind, matching the zero
     * local fields given to the parent.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
