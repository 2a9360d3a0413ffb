/*
 * Binds one row of layout_withdrawal_item: four text views, a plain view, and the root, which is
 * also exposed as content. Callers either use one of the inflate overloads or call bind on an
 * existing tree. bind checks each child id in turn and throws on the first one absent, so a
 * returned holder always has every field set.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutWithdrawalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Held as a plain View, so a view of any type with the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDismoney;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  public LayoutWithdrawalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View line, @NonNull TextView tvDismoney,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.tvDismoney = tvDismoney;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the row root is returned; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_withdrawal_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, before any id is set, and no break precedes it, so a root of another
      // type throws ClassCastException at once instead of reaching the error path.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // From here on, each id is recorded before its lookup, so the error path names the view that
      // was not found.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_dismoney;
      TextView tvDismoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDismoney == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and content are passed as the same ConstraintLayout.
      return new LayoutWithdrawalItemBinding((ConstraintLayout) rootView, content, line, tvDismoney,
          tvRemark, tvStatus, tvTime);
    }
    // A row layout without tv_remark arrives here with id equal to R.id.tv_remark, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
