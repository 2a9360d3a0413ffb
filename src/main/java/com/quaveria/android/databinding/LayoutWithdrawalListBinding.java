/*
 * Binds layout_withdrawal_list, whose root is a SmartRefreshLayout holding a LinearLayout and a
 * RecyclerView. Both inflate overloads end in bind, which requires the two children by id. bind
 * also exposes the root a second time as refreshLayout. The first missing child is reported by
 * name in a NullPointerException.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class LayoutWithdrawalListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final RecyclerView recyclerWithdrawal;

  /**
   * Same object as rootView; set by casting the root, since the child lookup does not search the
   * root itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LayoutWithdrawalListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout linNoData, @NonNull RecyclerView recyclerWithdrawal,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.linNoData = linNoData;
    this.recyclerWithdrawal = recyclerWithdrawal;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // The return type is narrowed to SmartRefreshLayout, so callers get the root without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the SmartRefreshLayout root is returned; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_withdrawal_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lin_no_data;
      LinearLayout linNoData = ViewBindings.findChildViewById(rootView, id);
      if (linNoData == null) {
        break missingId;
      }

      id = R.id.recycler_withdrawal;
      RecyclerView recyclerWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWithdrawal == null) {
        break missingId;
      }

      // Cast only after both children are found, so a root of another type throws
      // ClassCastException here rather than reaching the missing-id path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutWithdrawalListBinding((SmartRefreshLayout) rootView, linNoData,
          recyclerWithdrawal, refreshLayout);
    }
    // id holds R.id.lin_no_data or R.id.recycler_withdrawal, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
