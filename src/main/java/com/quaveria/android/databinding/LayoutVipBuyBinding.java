/*
 * Binds the layout_vip_buy layout, rooted in a ConstraintLayout, to twenty child views. These are
 * five plain Views, four LinearLayouts, five TextViews, and one each of CardView,
 * ConstraintLayout, ImageView, CheckBox, ProgressBar and RecyclerView. inflate builds the tree
 * unattached, optionally adds it to the parent and calls bind. bind resolves each child id in a
 * fixed sequence and hands every result positionally to the constructor. The first missing child
 * aborts with a NullPointerException whose message carries that id's resource name.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutVipBuyBinding  implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * Declared as plain View, so any widget type may carry R.id.bgTag, and callers get only View
     * methods without a cast.
     */
    @NonNull public final View bgTag;

    @NonNull public final LinearLayout btnToPay;

    @NonNull public final androidx.cardview.widget.CardView cardPay;

    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout consTag;

    @NonNull public final ImageView imgClose;

    @NonNull public final LinearLayout linAlreadyVip;

    @NonNull public final LinearLayout linClose;

    @NonNull public final LinearLayout linPri;

    @NonNull public final CheckBox priCheck;

    @NonNull public final ProgressBar progress;

    @NonNull public final View tagOne;

    @NonNull public final View tagTwo;

    /**
     * tagOne, tagTwo, tagFour and tagFive are plain Views, while tagThree between them is a
     * TextView. The tag3 lookup therefore requires that view to be a TextView, whereas the other
     * four accept any widget.
     */
    @NonNull public final android.widget.TextView tagThree;

    @NonNull public final View tagFour;

    @NonNull public final View tagFive;

    @NonNull public final TextView tvRenewal;

    @NonNull public final TextView tvVipExpireTime;

    @NonNull public final TextView tvVipPri;

    @NonNull public final TextView tvVipPri2;

    @NonNull public final RecyclerView vipPkgRecyclerView;

    /**
     * All twenty-one parameters are positional and many share types, for example five Views and
     * five TextViews. An argument swap therefore compiles silently and binds the wrong widget to a
     * field, so this order must stay matched to the call in bind.
     */
    public LayoutVipBuyBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTag, @NonNull LinearLayout btnToPay, @NonNull CardView cardPay, @NonNull ConstraintLayout consTag, @NonNull ImageView imgClose, @NonNull LinearLayout linAlreadyVip, @NonNull LinearLayout linClose, @NonNull LinearLayout linPri, @NonNull CheckBox priCheck, @NonNull ProgressBar progress, @NonNull View tagOne, @NonNull View tagTwo, @NonNull TextView tagThree, @NonNull View tagFour, @NonNull View tagFive, @NonNull TextView tvRenewal, @NonNull TextView tvVipExpireTime, @NonNull TextView tvVipPri, @NonNull TextView tvVipPri2, @NonNull RecyclerView vipPkgRecyclerView) {
        this.root = rootView;
        this.bgTag = bgTag;
        this.btnToPay = btnToPay;
        this.cardPay = cardPay;
        this.consTag = consTag;
        this.imgClose = imgClose;
        this.linAlreadyVip = linAlreadyVip;
        this.linClose = linClose;
        this.linPri = linPri;
        this.priCheck = priCheck;
        this.progress = progress;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.tagFour = tagFour;
        this.tagFive = tagFive;
        this.tvRenewal = tvRenewal;
        this.tvVipExpireTime = tvVipExpireTime;
        this.tvVipPri = tvVipPri;
        this.tvVipPri2 = tvVipPri2;
        this.vipPkgRecyclerView = vipPkgRecyclerView;
    }


    /**
     * Runs twenty lookups in the order the fields are declared, storing each id in id before
     * searching. A null result breaks out of the labelled block, so the code after it reads the id
     * that failed. Example: if every view through progress is found but tag1 is absent, the
     * message names R.id.tag1 and nothing from tag2 onward is searched.
     */
    @NonNull
    public static LayoutVipBuyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bgTag;
            View bgTag = ViewBindings.findChildViewById(rootView, id);
            if (bgTag == null) {
                break missingId;
            }

            id = R.id.btn_to_pay;
            LinearLayout btnToPay = ViewBindings.findChildViewById(rootView, id);
            if (btnToPay == null) {
                break missingId;
            }

            id = R.id.cardPay;
            CardView cardPay = ViewBindings.findChildViewById(rootView, id);
            if (cardPay == null) {
                break missingId;
            }

            id = R.id.cons_tag;
            ConstraintLayout consTag = ViewBindings.findChildViewById(rootView, id);
            if (consTag == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.linAlreadyVip;
            LinearLayout linAlreadyVip = ViewBindings.findChildViewById(rootView, id);
            if (linAlreadyVip == null) {
                break missingId;
            }

            id = R.id.lin_close;
            LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
            if (linClose == null) {
                break missingId;
            }

            id = R.id.lin_pri;
            LinearLayout linPri = ViewBindings.findChildViewById(rootView, id);
            if (linPri == null) {
                break missingId;
            }

            // The view with R.id.priCheck must be a CheckBox. A different type makes the cast in
            // this assignment throw ClassCastException rather than the missing-id
            // NullPointerException.
            id = R.id.priCheck;
            CheckBox priCheck = ViewBindings.findChildViewById(rootView, id);
            if (priCheck == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tag1;
            View tagOne = ViewBindings.findChildViewById(rootView, id);
            if (tagOne == null) {
                break missingId;
            }

            id = R.id.tag2;
            View tagTwo = ViewBindings.findChildViewById(rootView, id);
            if (tagTwo == null) {
                break missingId;
            }

            id = R.id.tag3;
            TextView tagThree = ViewBindings.findChildViewById(rootView, id);
            if (tagThree == null) {
                break missingId;
            }

            id = R.id.tag4;
            View tagFour = ViewBindings.findChildViewById(rootView, id);
            if (tagFour == null) {
                break missingId;
            }

            id = R.id.tag5;
            View tagFive = ViewBindings.findChildViewById(rootView, id);
            if (tagFive == null) {
                break missingId;
            }

            id = R.id.tv_renewal;
            TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewal == null) {
                break missingId;
            }

            id = R.id.tvVipExpireTime;
            TextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVipExpireTime == null) {
                break missingId;
            }

            id = R.id.tv_vip_pri;
            TextView tvVipPri = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPri == null) {
                break missingId;
            }

            id = R.id.tv_vip_pri2;
            TextView tvVipPri2 = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPri2 == null) {
                break missingId;
            }

            // Last lookup. The RecyclerView is stored as found, with no adapter or layout manager
            // set here.
            id = R.id.vip_pkg_recyclerview;
            RecyclerView vipPkgRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (vipPkgRecyclerView == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens here, after all twenty children were found, so a
            // root of another type fails only at this point with ClassCastException.
            return new LayoutVipBuyBinding((ConstraintLayout) rootView, bgTag, btnToPay, cardPay, consTag,
                    imgClose, linAlreadyVip, linClose, linPri, priCheck, progress, tagOne, tagTwo,
                    tagThree, tagFour, tagFive, tvRenewal, tvVipExpireTime, tvVipPri, tvVipPri2,
                    vipPkgRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate is told not to attach so that it returns the layout root, which bind needs, rather
     * than parent. attachToParent true then adds that root to parent through addView.
     */
    @NonNull
    public static LayoutVipBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root  = inflater.inflate(R.layout.layout_vip_buy,parent,false);
        if (attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return root;
    }
}
