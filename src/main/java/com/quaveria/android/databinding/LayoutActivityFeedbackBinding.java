/*
 * Binds the layout_activity_feedback view tree to typed fields: the app bar, feedback input,
 * checkbox, picture and list views, refresh container, log section and text labels. inflate builds
 * the tree and passes its root to bind, which looks up 16 children in a fixed order and throws on
 * the first one that is absent. One child, layout_title, is not kept as a raw view but wrapped in
 * a LayoutCommonTitleBinding, so its own children are reached through that nested binding. The
 * root is exposed twice, as rootView and as contentLayout.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class LayoutActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout consLog;

  @NonNull
  public final AppCompatEditText etFeedbackInfo;

  /**
   * A nested binding for the title layout, not a View; its children are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout linReport;

  /**
   * The same object as rootView, not a separate child, because bind passes one cast root into both
   * slots.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found under R.id.recycler_pic, while recyclerView below is found under R.id.recyclerView, so
   * the two lists are told apart only by these ids.
   */
  @NonNull
  public final RecyclerView recyclerPic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLogDes;

  @NonNull
  public final TextView tvLogs;

  @NonNull
  public final TextView tvProblem;

  /**
   * Stores each argument unchecked; only bind guarantees that every reference is non-null.
   */
  public LayoutActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnConfirm, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout consLog, @NonNull AppCompatEditText etFeedbackInfo,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull LinearLayout linReport,
      @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerPic, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View tag, @NonNull TextView tvCopy,
      @NonNull TextView tvHistory, @NonNull TextView tvLogDes, @NonNull TextView tvLogs,
      @NonNull TextView tvProblem) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConfirm = btnConfirm;
    this.checkBox = checkBox;
    this.consLog = consLog;
    this.etFeedbackInfo = etFeedbackInfo;
    this.layoutTitle = layoutTitle;
    this.linReport = linReport;
    this.contentLayout = contentLayout;
    this.recyclerPic = recyclerPic;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tag = tag;
    this.tvCopy = tvCopy;
    this.tvHistory = tvHistory;
    this.tvLogDes = tvLogDes;
    this.tvLogs = tvLogs;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.layout_activity_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, and bind runs after the add, so a
      // missing child throws with root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cons_log;
      ConstraintLayout consLog = ViewBindings.findChildViewById(rootView, id);
      if (consLog == null) {
        break missingId;
      }

      id = R.id.et_feedback_info;
      AppCompatEditText etFeedbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackInfo == null) {
        break missingId;
      }

      // The included title view is looked up as a plain View and then handed to
      // LayoutCommonTitleBinding.bind.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any failure inside this nested bind propagates from that call rather than through this
      // method's missingId path.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.lin_report;
      LinearLayout linReport = ViewBindings.findChildViewById(rootView, id);
      if (linReport == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence, so a root that is not a ConstraintLayout
      // throws ClassCastException before the lookups after lin_report run, even if one of them is
      // missing.
      ConstraintLayout binding_contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_pic;
      RecyclerView recyclerPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPic == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_log_des;
      TextView tvLogDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDes == null) {
        break missingId;
      }

      id = R.id.tv_logs;
      TextView tvLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvLogs == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      // binding_contentLayout fills both the root slot and the contentLayout slot.
      return new LayoutActivityFeedbackBinding(binding_contentLayout, appBarLayout, btnConfirm,
          checkBox, consLog, etFeedbackInfo, binding_layoutTitle, linReport, binding_contentLayout,
          recyclerPic, recyclerView, refreshLayout, tag, tvCopy, tvHistory, tvLogDes,
          tvLogs, tvProblem);
    }
    // id still names the lookup that broke out of the block, for example R.id.tv_copy if every
    // earlier child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
