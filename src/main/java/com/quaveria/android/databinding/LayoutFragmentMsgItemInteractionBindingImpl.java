/*
 * Connects one message item and one click listener to the views of an inflated item layout. The
 * setters store a value, set a dirty bit under the object lock and ask for a rebind. Later,
 * executeBindings takes a copy of the bits, clears them, and updates only the views that depend on
 * those bits. The item is also registered as an observable in local field 0, so when the item
 * reports that the whole object changed, the item bit is set again.
 */
package com.quaveria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaveria.android.R;

public class LayoutFragmentMsgItemInteractionBindingImpl extends LayoutFragmentMsgItemInteractionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 15 hold views that are looked up by id only. Slots 0 to 5 are the views bound
        // by expressions, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_head, 6);
        sViewsWithIds.put(R.id.cons_not_read, 7);
        sViewsWithIds.put(R.id.read_point, 8);
        sViewsWithIds.put(R.id.tv_not_read_num, 9);
        sViewsWithIds.put(R.id.img_menu_icon, 10);
        sViewsWithIds.put(R.id.cons_reply, 11);
        sViewsWithIds.put(R.id.voice_main, 12);
        sViewsWithIds.put(R.id.lin_loc, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.recy_reply, 15);
    }

    public LayoutFragmentMsgItemInteractionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots are 6 bound views plus 10 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public LayoutFragmentMsgItemInteractionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the item, at index 0, is registered.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.quaveria.android.view.ReadPoint) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (com.quaveria.android.view.VoiceView) bindings[12]
            );
        // The inflated layout tags the bound views so that mapBindings can find them. Once the
        // views are held in fields, those tags are removed.
        this.card.setTag(null);
        this.topLayout.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFifth.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so bit 2 replaces any earlier bits. Both masks
                // in executeBindings include bit 2, so every block still runs.
                mDirtyFlags = 0x4L;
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
        // These ids are the same ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout has no such variable.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setItem((com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2) variable);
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
            // Sets only bit 1, so the next pass applies the listener again without reading the
            // item's text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2 Item) {
        // Moves the change observer from the previous item to this one, so notifications from the
        // new item reach onFieldChange as local field 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered field; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2 Item, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen under the same lock. If a setter runs during binding,
            // it sets its bit again, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemReleaseTime = null;
        java.lang.String itemContent = null;
        java.lang.String itemVoiceContent = null;
        java.lang.String itemPosition = null;
        com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2 item = this.mItem;
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // The mask 0x5 means the item bit or the full-rebind bit. After setClickListener alone the
        // flags are 0x2: 0x2 & 0x5 = 0, so the getters are skipped, while 0x2 & 0x6 = 2, so the
        // listeners are set again.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves all four strings null, and those nulls are still written to
                // the views, which clears their text.
                if (item != null) {
                    itemReleaseTime = item.getRelease_time();
                    itemContent = item.getContent();
                    itemVoiceContent = item.getVoice_content();
                    itemPosition = item.getPosition();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.topLayout.setOnClickListener(clickListener);
            this.textSecond.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, itemPosition);
            // This view uses the app's setVoiceText adapter instead of the plain text setter.
            com.quaveria.android.util.BindingAdaptersKtKt.setVoiceText(this.textSecond, itemVoiceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFifth, itemReleaseTime);
        }
    }
    // bit 0: item, bit 1: click listener, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
