/*
 * Wraps the inflated layout_speechview layout and exposes its root ConstraintLayout and five child
 * views as final fields. Either inflate overload inflates the layout without attaching it, adds it
 * to the parent when asked, and passes it to bind. bind looks up each child by id and builds the
 * binding through the constructor. A missing child makes bind throw a NullPointerException naming
 * the absent id, so bind returns a binding only when every lookup succeeded.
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
import com.quaveria.android.view.RecordView2;

public final class LayoutSpeechviewBinding  implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Same object as root: bind passes the cast root view for both arguments, so no separate view
     * is searched for container.
     */
    @NonNull public final ConstraintLayout container;


    @NonNull public final ImageView imgBg;


    @NonNull public final android.widget.ImageView imgVoice;


    @NonNull public final com.quaveria.android.view.RecordView2 recordView;


    @NonNull public final android.widget.TextView tvRecordTime;


    @NonNull public final android.widget.TextView tvRecordWarm;

    public LayoutSpeechviewBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull ImageView imgBg, @NonNull ImageView imgVoice, @NonNull RecordView2 recordView, @NonNull TextView tvRecordTime, @NonNull TextView tvRecordWarm) {
        this.root = root;
        this.container = container;
        this.imgBg = imgBg;
        this.imgVoice = imgVoice;
        this.recordView = recordView;
        this.tvRecordTime = tvRecordTime;
        this.tvRecordWarm = tvRecordWarm;
    }

    /**
     * Casts rootView first, so a root that is not a ConstraintLayout fails with ClassCastException
     * before any child is searched. Each lookup stores its id in id before searching, and a null
     * result breaks out of the labelled block with id still holding that value. Example: if img_bg
     * and imgVoice are found but recordview is not, the exception message ends with the resource
     * name for R.id.recordview.
     */
    @NonNull
    public static LayoutSpeechviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.imgVoice;
            ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }

            id = R.id.recordview;
            RecordView2 recordView = ViewBindings.findChildViewById(rootView, id);
            if (recordView == null) {
                break missingId;
            }

            id = R.id.tvRecordTime;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tvRecordWarm;
            TextView tvRecordWarm = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordWarm == null) {
                break missingId;
            }

            return new LayoutSpeechviewBinding(root, root, imgBg, imgVoice, recordView,
                    tvRecordTime, tvRecordWarm);
        }
        // Reached only through a break; getResourceName turns the integer id into its
        // package:type/entry name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSpeechviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attached is true, so parent only supplies layout
     * parameters and the call returns the layout root rather than parent. The view is added with
     * addView before bind runs, so bind sees the same tree in both cases.
     */
    @NonNull
    public static LayoutSpeechviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        View root = inflater.inflate(R.layout.layout_speechview,parent,false);
        if (attached){
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }
}
