/*
 * Binds the layout_time_control layout, whose root is a CardView, to eleven typed child views held
 * in final fields. The inflate overloads inflate without attaching, add the view to the parent
 * when asked, then call bind. bind searches for each child id in a fixed order and passes the
 * results positionally to the constructor. The first child not found stops the search and raises a
 * NullPointerException carrying that id's resource name. The root type is checked only after all
 * children are found.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutTimeControlBinding  implements ViewBinding {

    @NonNull public final CardView root;


    @NonNull public final ConstraintLayout consSwitchMap;


    @NonNull public final android.widget.FrameLayout frameControl;


    /**
     * Bound from R.id.guide1. The field name and the id differ, so a search for this view in
     * layouts must use guide1.
     */
    @NonNull public final Guideline guide;


    @NonNull public final ImageView imgAllTime;


    @NonNull public final ImageView imgTime;


    /**
     * Bound from R.id.linVoiceControl and typed as ConstraintLayout. The lookup result is cast to
     * the variable's type, so the view with that id must be a ConstraintLayout or bind throws
     * ClassCastException.
     */
    @NonNull public final ConstraintLayout voiceControl;


    /**
     * tvThirty, tvSixty and tvNinety are bound from R.id.tv30, R.id.tv60 and R.id.tv90
     * respectively.
     */
    @NonNull public final TextView tvThirty;


    @NonNull public final TextView tvSixty;


    @NonNull public final TextView tvNinety;


    @NonNull public final TextView tvTag;


    @NonNull public final TextView tvTime;

    /**
     * Parameters are positional and several share a type: five TextViews, two ImageViews and two
     * ConstraintLayouts. Reordering arguments therefore still compiles but binds the wrong views
     * to fields.
     */
    public LayoutTimeControlBinding(@NonNull CardView rootView, @NonNull ConstraintLayout consSwitchMap, @NonNull FrameLayout frameControl, @NonNull Guideline guide, @NonNull ImageView imgAllTime, @NonNull ImageView imgTime, @NonNull ConstraintLayout voiceControl, @NonNull TextView tvThirty, @NonNull TextView tvSixty, @NonNull TextView tvNinety, @NonNull TextView tvTag, @NonNull TextView tvTime) {
        this.root = rootView;
        this.consSwitchMap = consSwitchMap;
        this.frameControl = frameControl;
        this.guide = guide;
        this.imgAllTime = imgAllTime;
        this.imgTime = imgTime;
        this.voiceControl = voiceControl;
        this.tvThirty = tvThirty;
        this.tvSixty = tvSixty;
        this.tvNinety = tvNinety;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
    }

    /**
     * Runs eleven lookups in field order and assigns id before each one, so the code after the
     * labelled block knows which id failed. Example: with cons_switch_map, frameControl and guide1
     * present but imgAllTime absent, the break leaves id equal to R.id.imgAllTime and the message
     * names it. The CardView cast comes last, so a wrong root type surfaces only when all children
     * exist.
     */
    @NonNull
    public static LayoutTimeControlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cons_switch_map;
            ConstraintLayout consSwitchMap = ViewBindings.findChildViewById(rootView, id);
            if (consSwitchMap == null) {
                break missingId;
            }

            id = R.id.frameControl;
            FrameLayout frameControl = ViewBindings.findChildViewById(rootView, id);
            if (frameControl == null) {
                break missingId;
            }

            id = R.id.guide1;
            Guideline guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.imgAllTime;
            ImageView imgAllTime = ViewBindings.findChildViewById(rootView, id);
            if (imgAllTime == null) {
                break missingId;
            }

            id = R.id.imgTime;
            ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
            if (imgTime == null) {
                break missingId;
            }

            id = R.id.linVoiceControl;
            ConstraintLayout voiceControl = ViewBindings.findChildViewById(rootView, id);
            if (voiceControl == null) {
                break missingId;
            }

            id = R.id.tv30;
            TextView tvThirty = ViewBindings.findChildViewById(rootView, id);
            if (tvThirty == null) {
                break missingId;
            }

            id = R.id.tv60;
            TextView tvSixty = ViewBindings.findChildViewById(rootView, id);
            if (tvSixty == null) {
                break missingId;
            }

            id = R.id.tv90;
            TextView tvNinety = ViewBindings.findChildViewById(rootView, id);
            if (tvNinety == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new LayoutTimeControlBinding((CardView) rootView, consSwitchMap, frameControl,
                    guide, imgAllTime, imgTime, voiceControl, tvThirty, tvSixty, tvNinety, tvTag,
                    tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutTimeControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate itself never attaches, which keeps the inflated root as its return value instead of
     * parent. When attached is true, parent then receives the view through addView before bind
     * runs.
     */
    @NonNull
    public static LayoutTimeControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        View root = inflater.inflate(R.layout.layout_time_control,parent,false);
        if (attached){
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull CardView getRoot() {
        return root;
    }
}
