/*
 * Binds the layout_toast layout, a CardView root holding one TextView, by the same
 * inflate-then-bind path as the other bindings. bind throws a NullPointerException naming tvToast
 * when that child is absent.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutToastBinding  implements ViewBinding {

    @NonNull public final CardView root;

    /**
     * Same CardView as root; bind passes the cast root for both arguments.
     */
    @NonNull public final CardView container;


    @NonNull public final android.widget.TextView tvToast;

    public LayoutToastBinding(@NonNull CardView rootView, @NonNull CardView container, @NonNull TextView tvToast) {
        this.root = rootView;
        this.container = container;
        this.tvToast = tvToast;
    }

    /**
     * With only one child to find, the missing-id check is inline instead of a labelled block. The
     * CardView cast happens before the lookup, so a wrong root type fails first with
     * ClassCastException.
     */
    @NonNull
    public static LayoutToastBinding bind(@NonNull View rootView) {
        int id;
        CardView cardView = (CardView) rootView;

        id = R.id.tvToast;
        TextView tvToast = ViewBindings.findChildViewById(rootView, id);
        if (tvToast == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutToastBinding(cardView, cardView, tvToast);
    }

    @NonNull
    public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        // Inflated unattached so the returned view is the CardView itself. addView follows only
        // when attached is true.
        View root = inflater.inflate(R.layout.layout_toast, parent, false);
        if(attached){
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public @NonNull CardView getRoot() {
        return root;
    }
}
