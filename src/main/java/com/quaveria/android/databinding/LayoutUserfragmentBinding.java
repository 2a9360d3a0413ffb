/*
 * Binds the layout_userfragment layout, a RelativeLayout root with an ImageView, a ProgressBar and
 * a SmoothImageView, to final fields. inflate optionally adds the view to the parent and then
 * calls bind. bind finds the three children in order and throws a NullPointerException naming the
 * first one missing. The root is exposed twice, as root and as container.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.previewlibrary.wight.SmoothImageView;
import com.quaveria.android.R;

public final class LayoutUserfragmentBinding  implements ViewBinding {
    @NonNull public final RelativeLayout root;

    @NonNull public final RelativeLayout container;

    @NonNull public final ImageView btnVideo;

    @NonNull public final ProgressBar loading;

    @NonNull public final SmoothImageView photoView;

    /**
     * Unlike the field order, container is the last parameter. bind passes the same RelativeLayout
     * as the first and last argument, so a binding built by bind has root and container pointing
     * at one view.
     */
    public LayoutUserfragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnVideo, @NonNull ProgressBar loading, @NonNull SmoothImageView photoView, @NonNull RelativeLayout container) {
        this.root = rootView;
        this.btnVideo = btnVideo;
        this.loading = loading;
        this.photoView = photoView;
        this.container = container;
    }

    /**
     * Looks up btnVideo, loading and photoView in that order. Example: if btnVideo is found and
     * loading is not, id still equals R.id.loading at the break and the message names it. The
     * RelativeLayout cast is made only after all three lookups succeed.
     */
    @NonNull
    public static LayoutUserfragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnVideo;
            ImageView  btnVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnVideo == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.photoView;
            SmoothImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            return new LayoutUserfragmentBinding(relativeLayout, btnVideo, loading, photoView,
                    relativeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutUserfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserfragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root rather than parent. parent
        // is still used for layout parameters.
        View root = inflater.inflate(R.layout.layout_userfragment,parent,false);
        if (attachToParent){
            parent.addView(root);
        }
        return LayoutUserfragmentBinding.bind(root);
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return root;
    }
}
