/*
 * Binds the views of layout_buy_vip_view: a card, two images, a button, a refresh container, a
 * RecyclerView, a progress bar, a Guideline, a text view and a nested ConstraintLayout. inflate
 * creates the tree and passes its root to bind. bind looks up the ten children by ID, stops at the
 * first absent one and throws with its resource name; otherwise it wraps them with the root in one
 * holder of final fields. Several IDs here, such as btn_to_pay, progress2 and
 * vip_pkg_recyclerview, also appear in LayoutBuyVipBinding; each binding searches only under its
 * own root, so the shared constants do not mix them up.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

/**
 * A view binding for the layout layout_buy_vip_view.xml
 */
public final class LayoutBuyVipViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnOpen2Year;

  @NonNull
  public final Button btnToPay;

  @NonNull
  public final CardView card;

  @NonNull
  public final Guideline guideBuy;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvWatchVipService;

  /**
   * A ConstraintLayout found below the root, separate from root itself. Both fields have the same
   * type, so confusing them compiles but targets a different view.
   */
  @NonNull
  public final ConstraintLayout vipItem;

  @NonNull
  public final RecyclerView vipPkgRecyclerView;

  public LayoutBuyVipViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnOpen2Year,
      @NonNull Button btnToPay, @NonNull CardView card, @NonNull Guideline guideBuy,
      @NonNull ImageView imgClose, @NonNull ProgressBar progress2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvWatchVipService,
      @NonNull ConstraintLayout vipItem, @NonNull RecyclerView vipPkgRecyclerView) {
    this.root = root;
    this.btnOpen2Year = btnOpen2Year;
    this.btnToPay = btnToPay;
    this.card = card;
    this.guideBuy = guideBuy;
    this.imgClose = imgClose;
    this.progress2 = progress2;
    this.refreshLayout = refreshLayout;
    this.tvWatchVipService = tvWatchVipService;
    this.vipItem = vipItem;
    this.vipPkgRecyclerView = vipPkgRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored field rather than doing a fresh lookup, so it is the same view bind
    // received.
    return root;
  }

  @NonNull
  public static LayoutBuyVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params to the inflated root. Attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.layout_buy_vip_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and parent null, this line throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyVipViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below searches only the descendants of rootView, so views with the same ID
    // elsewhere in the window are ignored. A null result breaks to the error path.
    missingId: {
      id = R.id.btn_open_2_year;
      ImageView btnOpen2Year = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen2Year == null) {
        break missingId;
      }

      id = R.id.btn_to_pay;
      Button btnToPay = ViewBindings.findChildViewById(rootView, id);
      if (btnToPay == null) {
        break missingId;
      }

      // Example of the order rule: if card is absent but btn_open_2_year and btn_to_pay exist, two
      // lookups succeed, id is left at R.id.card, and the message names that entry.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.guide_buy;
      Guideline guideBuy = ViewBindings.findChildViewById(rootView, id);
      if (guideBuy == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_watch_vip_service;
      TextView tvWatchVipService = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVipService == null) {
        break missingId;
      }

      id = R.id.vip_item;
      ConstraintLayout vipItem = ViewBindings.findChildViewById(rootView, id);
      if (vipItem == null) {
        break missingId;
      }

      id = R.id.vip_pkg_recyclerview;
      RecyclerView vipPkgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipPkgRecyclerView == null) {
        break missingId;
      }

      // The root cast happens only after all ten children were found, so a root of another class
      // throws ClassCastException even though every child exists.
      return new LayoutBuyVipViewBinding((ConstraintLayout) rootView, btnOpen2Year, btnToPay, card,
          guideBuy, imgClose, progress2, refreshLayout, tvWatchVipService, vipItem,
          vipPkgRecyclerView);
    }
    // The name has the form package:type/entry, which points straight at the ID to check in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
