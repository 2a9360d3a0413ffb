/*
 * Binds the layout_view_cache layout, a ConstraintLayout root with an ImageView and two TextViews.
 * inflate builds the view tree, optionally appends it to the parent and passes it to bind. bind
 * resolves icon, place and text by id in that order and constructs the binding. The first id not
 * found raises a NullPointerException with its resource name.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutViewCacheBinding  implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;


    @NonNull public final ImageView icon;


    /**
     * place and text are both TextViews, so swapping the two constructor arguments would compile
     * yet bind each field to the other view.
     */
    @NonNull public final android.widget.TextView place;


    @NonNull public final android.widget.TextView text;

    public LayoutViewCacheBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView place, @NonNull TextView text) {
        this.root = rootView;
        this.icon = icon;
        this.place = place;
        this.text = text;
    }

    /**
     * id is set before every lookup so that, after a break, it names the view that was null.
     * Example: icon and place found, text missing, so the message names R.id.text. The cast to
     * ConstraintLayout is done at construction, after all lookups.
     */
    @NonNull
    public static LayoutViewCacheBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.place;
            TextView place = ViewBindings.findChildViewById(rootView, id);
            if (place == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new LayoutViewCacheBinding((ConstraintLayout) rootView, icon, place, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutViewCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutViewCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. If attachToParent is true, the root is then appended
        // to parent with addView, which puts it after parent's existing children.
        View root  = inflater.inflate(R.layout.layout_view_cache,parent,false);

        if (attachToParent){
            parent.addView(root);
        }
        return LayoutViewCacheBinding.bind(root);
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }
}
