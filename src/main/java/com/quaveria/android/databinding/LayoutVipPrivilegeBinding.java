/*
 * Binds the layout_vip_privilege layout, whose root is a HorizontalScrollView, with no child
 * lookups: the root itself is the only bound view. inflate builds it unattached, optionally adds
 * it to the parent and passes it to bind.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveria.android.R;

public final class LayoutVipPrivilegeBinding  implements ViewBinding {
    /**
     * Holds the root itself; getRoot returns this same field.
     */
    @NonNull public final HorizontalScrollView scrollView;

    public LayoutVipPrivilegeBinding(@NonNull HorizontalScrollView rootView) {
        this.scrollView = rootView;
    }


    @NonNull
    public static LayoutVipPrivilegeBinding bind(@NonNull View rootView) {
        // With no children to look up, the only checks are this explicit null test and the cast.
        // The null test's message is just the parameter name, and the cast throws
        // ClassCastException for any other root type.
        if(rootView ==null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutVipPrivilegeBinding((HorizontalScrollView) rootView);
    }

    @NonNull
    public static LayoutVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root  = inflater.inflate(R.layout.layout_vip_privilege,parent,false);
        if (attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull HorizontalScrollView getRoot() {
        return scrollView;
    }
}
