/*
 * Holds typed references to the views of layout_buy_vip: a refresh container from the
 * SmartRefreshLayout library, a RecyclerView, a progress bar, three Guidelines, an image, a button
 * and a text view. Callers get an instance through inflate or bind. inflate builds the view tree
 * and then delegates to bind, which checks that all nine required children exist before the
 * constructor runs. getRoot returns the ConstraintLayout to attach to a window or parent
 * container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

/**
 * A view binding for the layout layout_buy_vip.xml
 */
public final class LayoutBuyVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnOpen2Year;

  @NonNull
  public final Button btnToPay;

  /**
   * Guidelines are bound like any other child even though they only position siblings and never
   * draw, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guide4;

  @NonNull
  public final Guideline guide5;

  @NonNull
  public final Guideline guide6;

  @NonNull
  public final ProgressBar progress2;

  /**
   * Typed as SmartRefreshLayout, so the view with this ID in the layout must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvUseCode2;

  @NonNull
  public final RecyclerView vipPkgRecyclerView;

  public LayoutBuyVipBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnOpen2Year,
      @NonNull Button btnToPay, @NonNull Guideline guide4, @NonNull Guideline guide5,
      @NonNull Guideline guide6, @NonNull ProgressBar progress2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvUseCode2,
      @NonNull RecyclerView vipPkgRecyclerView) {
    this.root = root;
    this.btnOpen2Year = btnOpen2Year;
    this.btnToPay = btnToPay;
    this.guide4 = guide4;
    this.guide5 = guide5;
    this.guide6 = guide6;
    this.progress2 = progress2;
    this.refreshLayout = refreshLayout;
    this.tvUseCode2 = tvUseCode2;
    this.vipPkgRecyclerView = vipPkgRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers without a container. It behaves the same as passing a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, and attaching happens in the next step instead. A
    // null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyVipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters. The first null breaks out, so
    // later views are never searched.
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

      id = R.id.guide4;
      Guideline guide4 = ViewBindings.findChildViewById(rootView, id);
      if (guide4 == null) {
        break missingId;
      }

      id = R.id.guide5;
      Guideline guide5 = ViewBindings.findChildViewById(rootView, id);
      if (guide5 == null) {
        break missingId;
      }

      id = R.id.guide6;
      Guideline guide6 = ViewBindings.findChildViewById(rootView, id);
      if (guide6 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      // Any descendant at any depth with this ID satisfies the lookup, so a match nested inside
      // another child counts as well.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_use_code2;
      TextView tvUseCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCode2 == null) {
        break missingId;
      }

      id = R.id.vip_pkg_recyclerview;
      RecyclerView vipPkgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipPkgRecyclerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The root cast is the last
      // check that can fail.
      return new LayoutBuyVipBinding((ConstraintLayout) rootView, btnOpen2Year, btnToPay, guide4,
          guide5, guide6, progress2, refreshLayout, tvUseCode2, vipPkgRecyclerView);
    }
    // A missing view surfaces as a NullPointerException carrying the resource name, never as a
    // null field, which is why every field can be declared NonNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
