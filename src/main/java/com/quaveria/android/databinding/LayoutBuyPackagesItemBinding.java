/*
 * Wraps one inflated item layout and hands out typed references to its card, image and text views,
 * so callers avoid repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves each required child by ID in a fixed order and builds the holder. The fields
 * are final and hold references to the views found at bind time, so a newly built tree needs a
 * fresh bind.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

/**
 * A view binding for the layout layout_buy_packages_item.xml
 */
public final class LayoutBuyPackagesItemBinding implements ViewBinding {
  /**
   * The layout's top-level view: the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardPkg;

  @NonNull
  public final ImageView imgTopTitle;

  @NonNull
  public final ConstraintLayout itemBuyPkg;

  @NonNull
  public final TextView tvPkgName;

  @NonNull
  public final TextView tvPkgOriginPrice;

  @NonNull
  public final TextView tvPkgPrice;

  @NonNull
  public final TextView tvPkgUseCoupon;

  @NonNull
  public final TextView tvTopTitle;

  public LayoutBuyPackagesItemBinding(@NonNull ConstraintLayout root, @NonNull CardView cardPkg,
      @NonNull ImageView imgTopTitle, @NonNull ConstraintLayout itemBuyPkg,
      @NonNull TextView tvPkgName, @NonNull TextView tvPkgOriginPrice,
      @NonNull TextView tvPkgPrice, @NonNull TextView tvPkgUseCoupon,
      @NonNull TextView tvTopTitle) {
    this.root = root;
    this.cardPkg = cardPkg;
    this.imgTopTitle = imgTopTitle;
    this.itemBuyPkg = itemBuyPkg;
    this.tvPkgName = tvPkgName;
    this.tvPkgOriginPrice = tvPkgOriginPrice;
    this.tvPkgPrice = tvPkgPrice;
    this.tvPkgUseCoupon = tvPkgUseCoupon;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBuyPackagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root from a container,
    // so the root's width and height attributes have nothing to apply to yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyPackagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A parent, when given, only supplies layout params,
    // and attaching is done by addView below. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_buy_packages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyPackagesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block straight to the error path below.
    // Control reaches the constructor call only when every lookup succeeds.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that was not
      // found. For example, if tv_pkg_price is absent, the lookups for card_pkg through
      // tv_pkg_origin_price succeed and the exception names tv_pkg_price.
      id = R.id.card_pkg;
      CardView cardPkg = ViewBindings.findChildViewById(rootView, id);
      if (cardPkg == null) {
        break missingId;
      }

      id = R.id.img_top_title;
      ImageView imgTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTopTitle == null) {
        break missingId;
      }

      id = R.id.item_buy_pkg;
      ConstraintLayout itemBuyPkg = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPkg == null) {
        break missingId;
      }

      id = R.id.tv_pkg_name;
      TextView tvPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgName == null) {
        break missingId;
      }

      id = R.id.tv_pkg_origin_price;
      TextView tvPkgOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_pkg_price;
      TextView tvPkgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgPrice == null) {
        break missingId;
      }

      id = R.id.tv_pkg_use_coupon;
      TextView tvPkgUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgUseCoupon == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all child lookups have passed.
      return new LayoutBuyPackagesItemBinding((ConstraintLayout) rootView, cardPkg, imgTopTitle,
          itemBuyPkg, tvPkgName, tvPkgOriginPrice, tvPkgPrice, tvPkgUseCoupon, tvTopTitle);
    }
    // getResourceName turns the numeric ID into its name for the message, so a missing view is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
