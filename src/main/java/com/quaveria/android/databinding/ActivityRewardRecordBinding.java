/*
 * Binds the views of the activity_reward_record layout to typed fields for a screen with a sliding
 * tab strip above a ViewPager. The inflate overloads inflate the layout and pass the root to bind,
 * which checks each required child by id in a fixed order. bind builds the object only when every
 * lookup succeeds, and otherwise throws a NullPointerException naming the first missing id. Two of
 * the fields, rootLayout and contentLayout, end up holding the same root view.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaveria.android.R;

/**
 * Holds one final reference per bound view, each filled by bind after its presence has been
 * checked, except contentLayout, which bind never looks up by id.
 */
public final class ActivityRewardRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgIn;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final LinearLayout linTab;

  @NonNull
  public final LinearLayout linTotal;

  @NonNull
  public final LinearLayout linWithdrawal;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A tab strip from the third-party com.flyco library, found under the id tablayout.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvReward1;

  @NonNull
  public final TextView tvReward2;

  @NonNull
  public final TextView tvReward3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTxsm;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the arguments without checking them. The order must match the call in bind, since
   * several parameters share the same type and a swap would still compile.
   */
  public ActivityRewardRecordBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout consTop, @NonNull ImageView imgBack, @NonNull ImageView imgIn,
      @NonNull ImageView imgReward, @NonNull LinearLayout linClose, @NonNull LinearLayout linTab,
      @NonNull LinearLayout linTotal, @NonNull LinearLayout linWithdrawal,
      @NonNull ConstraintLayout contentLayout, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvReward1, @NonNull TextView tvReward2, @NonNull TextView tvReward3,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvTxsm,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.consTop = consTop;
    this.imgBack = imgBack;
    this.imgIn = imgIn;
    this.imgReward = imgReward;
    this.linClose = linClose;
    this.linTab = linTab;
    this.linTotal = linTotal;
    this.linWithdrawal = linWithdrawal;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.tvReward1 = tvReward1;
    this.tvReward2 = tvReward2;
    this.tvReward3 = tvReward3;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTxsm = tvTxsm;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root cast in bind, which is also what contentLayout refers to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually afterwards. The attachToParent true case
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_reward_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id variable is updated before each lookup, so a break leaves it naming the view that was
    // not found. For example, a layout without img_in stops at the third lookup, with id equal to
    // R.id.img_in.
    missingId: {
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_in;
      ImageView imgIn = ViewBindings.findChildViewById(rootView, id);
      if (imgIn == null) {
        break missingId;
      }

      id = R.id.img_reward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.lin_tab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      id = R.id.lin_total;
      LinearLayout linTotal = ViewBindings.findChildViewById(rootView, id);
      if (linTotal == null) {
        break missingId;
      }

      id = R.id.lin_withdrawal;
      LinearLayout linWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (linWithdrawal == null) {
        break missingId;
      }

      // This step involves no lookup and does not touch id. It simply casts the root, which throws
      // a ClassCastException before the remaining lookups if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tablayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_reward_1;
      TextView tvReward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward1 == null) {
        break missingId;
      }

      id = R.id.tv_reward_2;
      TextView tvReward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward2 == null) {
        break missingId;
      }

      id = R.id.tv_reward_3;
      TextView tvReward3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_txsm;
      TextView tvTxsm = ViewBindings.findChildViewById(rootView, id);
      if (tvTxsm == null) {
        break missingId;
      }

      // The pager is the last required child. Reaching the return means all sixteen looked-up
      // views were found.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootLayout and once as contentLayout.
      return new ActivityRewardRecordBinding((ConstraintLayout) rootView, consTop, imgBack, imgIn,
          imgReward, linClose, linTab, linTotal, linWithdrawal, contentLayout, tabLayout, tvReward1,
          tvReward2, tvReward3, tvTitle, tvTotal, tvTxsm, viewPager);
    }
    // Builds the message from the resource name of the id left by the break, which reports only
    // the first missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
