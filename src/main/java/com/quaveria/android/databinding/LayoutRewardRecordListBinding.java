/*
 * Binding for the reward record list layout. Its root is a SmartRefreshLayout that contains a
 * RecyclerView of records, a LinearLayout and a text view. inflate creates the tree and bind
 * resolves the three children by ID, throwing for the first one it does not find. The root is
 * exposed twice, as rootView and as refreshLayout.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class LayoutRewardRecordListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final RecyclerView recyclerRecord;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvReply;

  public LayoutRewardRecordListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout linNoData, @NonNull RecyclerView recyclerRecord,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.linNoData = linNoData;
    this.recyclerRecord = recyclerRecord;
    this.refreshLayout = refreshLayout;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the SmartRefreshLayout root is returned; it is added to parent only
    // afterwards, when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_reward_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardRecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lin_no_data;
      LinearLayout linNoData = ViewBindings.findChildViewById(rootView, id);
      if (linNoData == null) {
        break missingId;
      }

      id = R.id.recycler_record;
      RecyclerView recyclerRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecord == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast instead of searched for and can never
      // be the missing view; id is not updated for it. A root of any other class fails with
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      return new LayoutRewardRecordListBinding((SmartRefreshLayout) rootView, linNoData,
          recyclerRecord, refreshLayout, tvReply);
    }
    // Only the three looked-up children can lead here, checked in the order lin_no_data,
    // recycler_record, tv_reply; id names the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
