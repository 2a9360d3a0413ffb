/*
 * Fills a reply item's title, time and voice text from a child object, and gives one click
 * listener to four views. The setters set their dirty bit and request a rebind; executeBindings
 * copies and clears the bits, then updates only the affected views. The local field count is 0 and
 * onFieldChange always returns false, so changes inside a child object show up only after setChild
 * or invalidateAll.
 */
package com.quaveria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaveria.android.R;

public class LayoutFragmentMsgItemInteractionReplyItemBindingImpl extends LayoutFragmentMsgItemInteractionReplyItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 10 are views looked up by id only; slots 0 to 6 are the bound views.
        sViewsWithIds.put(R.id.img_head, 7);
        sViewsWithIds.put(R.id.reply_not_read_tag, 8);
        sViewsWithIds.put(R.id.voice_reply, 9);
        sViewsWithIds.put(R.id.view_line, 10);
    }

    public LayoutFragmentMsgItemInteractionReplyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are 7 bound views plus 4 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LayoutFragmentMsgItemInteractionReplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing in this binding is registered for change callbacks.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.quaveria.android.view.ReadPoint) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (com.quaveria.android.view.VoiceView) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.menuLayout.setTag(null);
        this.titleText.setTag(null);
        this.voiceText.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 falls inside both the 0x5 and 0x6 masks, so the first pass runs every
                // block.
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
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setChild((com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2.ChildBean) variable);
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
            // Here bit 0 is the listener, the reverse of the item layout's bit order. The masks in
            // executeBindings follow this file's order.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setChild(@Nullable com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2.ChildBean Child) {
        // There is no updateRegistration call, so changes to the child's own properties do not
        // trigger a rebind.
        this.mChild = Child;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            // The copy and the clear happen under one lock, so a bit set during binding waits for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String childReleaseTime = null;
        com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2.ChildBean child = this.mChild;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String childTitle = null;
        com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2.ChildBean.ReplyVoiceBean childReplyVoice = null;
        java.lang.String childReplyVoiceContent = null;

        // The mask 0x6 means the child bit or the full-rebind bit. setChild alone gives 0x2: 0x2 &
        // 0x6 is not zero, so the text is read, while 0x2 & 0x5 = 0, so the listeners are left as
        // they are.
        if ((dirtyFlags & 0x6L) != 0) {



                if (child != null) {
                    childReleaseTime = child.getRelease_time();
                    childReplyVoice = child.getReply_voice();
                    childTitle = child.getTitle();
                }


                // If the child or its reply voice is null, the content stays null, and null is
                // passed to setTransText.
                if (childReplyVoice != null) {
                    childReplyVoiceContent = childReplyVoice.getContent();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All four views share one listener, so a handler tells them apart by the view it
            // receives.
            this.rootLayout.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.menuLayout.setOnClickListener(clickListener);
            this.nameText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, childTitle);
            // The voice text goes through the app's setTransText adapter instead of the plain text
            // setter.
            com.quaveria.android.util.BindingAdaptersKtKt.setTransText(this.voiceText, childReplyVoiceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, childReleaseTime);
        }
    }
    // bit 0: click listener, bit 1: child, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
