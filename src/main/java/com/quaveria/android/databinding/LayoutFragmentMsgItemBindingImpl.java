/*
 * Implements the message row binding by recording changes in a bit mask and applying only those
 * changes in executeBindings. setItem and setClickListener store the value, set a dirty bit and
 * request a rebind. The item is also registered as observed local field 0, so its own whole-object
 * change notifications set the item bit again. executeBindings copies and clears the mask under
 * the object's lock, then updates the two text views from the item and the container's click
 * listener as the bits require.
 */
package com.quaveria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;

public class LayoutFragmentMsgItemBindingImpl extends LayoutFragmentMsgItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array: img_head and not_read_point are found by
        // ID and land in slots 4 and 5, while the constructor's casts read slots 0 to 3 as the
        // card, container and two text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.not_read_point, 5);
    }

    public LayoutFragmentMsgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects six views into the array that the other constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutFragmentMsgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, matching the single observed object that setItem registers.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (com.quaveria.android.view.ReadPoint) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags on the four views from slots 0 to 3, then tags the root and schedules
        // the first bind.
        this.card.setTag(null);
        this.container.setTag(null);
        this.contentText.setTag(null);
        this.releaseTimeText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply every binding, replacing the all-ones initial
        // mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the 0x4 bit alone selects every branch in executeBindings,
            // since both masks 0x5 and 0x6 include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 and 5 are the only variable IDs accepted here; any other ID returns false, so the
        // caller can tell the value was not applied.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (5 == variableId) {
            setItem((com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2 Item) {
        // Registers the new item as local field 0, so its change notifications come back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2) object, fieldId);
        }
        return false;
    }

    public final boolean onItemChanged(com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2 Item, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the item dirty; a notification for a
        // single property returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen together under the lock, so a setter that runs after this
        // point sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemReleaseTime = null;
        java.lang.String itemContent = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2 item = mItem;

        // 0x5 is item (0x1) or invalidate-all (0x4). After only setItem the mask is 0x1: 0x1 & 0x5
        // is nonzero, so the texts update, and 0x1 & 0x6 is 0, so the listener is left alone. A
        // null item leaves both strings null, which clears the texts.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.releaseTime
                    itemReleaseTime = item.getRelease_time();
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.releaseTimeText, itemReleaseTime);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
