/*
 * Gives typed access to the children of the layout_feedback_history_item layout, so callers need
 * no lookups of their own. Both inflate methods build the view tree and pass its root to bind.
 * bind finds the thirteen required children by id, in a fixed order, and hands them with the root
 * to the constructor. A layout missing any of them fails at bind time with a NullPointerException
 * naming the id, not later when a field is first used. The object holds final view references and
 * no other state.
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

public final class LayoutFeedbackHistoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final ConstraintLayout consFeed;

  @NonNull
  public final ConstraintLayout consHaveReply;

  @NonNull
  public final ConstraintLayout consReply;

  @NonNull
  public final ImageView replyIcon;

  /**
   * Declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvFeedbackTime;

  @NonNull
  public final TextView tvNoReplyContent;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvWatchFujian;

  @NonNull
  public final TextView tvWatchReplyFujian;

  /**
   * Stores the views exactly as given. bind is the usual caller and has already checked that each
   * lookup was non-null.
   */
  public LayoutFeedbackHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImg, @NonNull ConstraintLayout consFeed,
      @NonNull ConstraintLayout consHaveReply, @NonNull ConstraintLayout consReply,
      @NonNull ImageView replyIcon, @NonNull View tag, @NonNull TextView tvFeedbackContent,
      @NonNull TextView tvFeedbackTime, @NonNull TextView tvNoReplyContent,
      @NonNull TextView tvReplyContent, @NonNull TextView tvReplyTime,
      @NonNull TextView tvWatchFujian, @NonNull TextView tvWatchReplyFujian) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.consFeed = consFeed;
    this.consHaveReply = consHaveReply;
    this.consReply = consReply;
    this.replyIcon = replyIcon;
    this.tag = tag;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvFeedbackTime = tvFeedbackTime;
    this.tvNoReplyContent = tvNoReplyContent;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
    this.tvWatchFujian = tvWatchFujian;
    this.tvWatchReplyFujian = tvWatchReplyFujian;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout parameters are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static LayoutFeedbackHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. A non-null parent still supplies layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_feedback_history_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. The view must be this layout's ConstraintLayout root,
   * or the cast at the end throws ClassCastException once all lookups have passed.
   */
  @NonNull
  public static LayoutFeedbackHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // both tv_reply_time and tv_watch_fujian are absent, the message names tv_reply_time.
      id = R.id.cardImg;
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.cons_feed;
      ConstraintLayout consFeed = ViewBindings.findChildViewById(rootView, id);
      if (consFeed == null) {
        break missingId;
      }

      id = R.id.cons_have_reply;
      ConstraintLayout consHaveReply = ViewBindings.findChildViewById(rootView, id);
      if (consHaveReply == null) {
        break missingId;
      }

      id = R.id.cons_reply;
      ConstraintLayout consReply = ViewBindings.findChildViewById(rootView, id);
      if (consReply == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_feedback_content;
      TextView tvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tv_feedback_time;
      TextView tvFeedbackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTime == null) {
        break missingId;
      }

      id = R.id.tv_no_reply_content;
      TextView tvNoReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_watch_fujian;
      TextView tvWatchFujian = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchFujian == null) {
        break missingId;
      }

      id = R.id.tv_watch_reply_fujian;
      TextView tvWatchReplyFujian = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchReplyFujian == null) {
        break missingId;
      }

      return new LayoutFeedbackHistoryItemBinding((ConstraintLayout) rootView, cardImg, consFeed,
          consHaveReply, consReply, replyIcon, tag, tvFeedbackContent, tvFeedbackTime,
          tvNoReplyContent, tvReplyContent, tvReplyTime, tvWatchFujian, tvWatchReplyFujian);
    }
    // getResourceName gives the qualified form, such as <package>:id/cons_reply. It throws
    // Resources.NotFoundException if the id itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
