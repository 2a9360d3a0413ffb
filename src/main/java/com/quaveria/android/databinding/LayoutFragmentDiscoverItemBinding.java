/*
 * Gives typed access to the views of the layout_fragment_discover_item layout. Both inflate
 * methods build the tree and pass its root to bind. bind looks up eighteen required children by id
 * in a fixed order, reuses the root itself as container, and hands everything to the constructor.
 * The first child found missing stops the process with a NullPointerException naming its id. Apart
 * from final view references, no state is kept.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutFragmentDiscoverItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires it to be a ConstraintLayout, since it casts the root both
   * for this field and for container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSkin;

  /**
   * Not a looked-up child: bind fills it with the root view, so when built through bind, container
   * and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgPriMsg;

  @NonNull
  public final ImageView imgReply;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout linPriMsg;

  @NonNull
  public final LinearLayout linReply;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final LinearLayout linbottom;

  /**
   * normalBg and shapeTag are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View normalBg;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final View shapeTag;

  @NonNull
  public final ImageView skinBg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceWords;

  /**
   * Stores the views exactly as given, without checks. bind only calls it after every lookup has
   * returned non-null.
   */
  public LayoutFragmentDiscoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardSkin, @NonNull ConstraintLayout container, @NonNull ImageView imgLike,
      @NonNull ImageView imgPriMsg, @NonNull ImageView imgReply, @NonNull ImageView imgReport,
      @NonNull ImageView imgShare, @NonNull LinearLayout linPriMsg,
      @NonNull LinearLayout linReply, @NonNull LinearLayout linTop,
      @NonNull LinearLayout linbottom, @NonNull View normalBg, @NonNull ScrollView scrollview,
      @NonNull View shapeTag, @NonNull ImageView skinBg, @NonNull TextView tvAddress,
      @NonNull TextView tvLikeNum, @NonNull TextView tvTime, @NonNull TextView tvVoiceWords) {
    this.rootView = rootView;
    this.cardSkin = cardSkin;
    this.container = container;
    this.imgLike = imgLike;
    this.imgPriMsg = imgPriMsg;
    this.imgReply = imgReply;
    this.imgReport = imgReport;
    this.imgShare = imgShare;
    this.linPriMsg = linPriMsg;
    this.linReply = linReply;
    this.linTop = linTop;
    this.linbottom = linbottom;
    this.normalBg = normalBg;
    this.scrollview = scrollview;
    this.shapeTag = shapeTag;
    this.skinBg = skinBg;
    this.tvAddress = tvAddress;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
    this.tvVoiceWords = tvVoiceWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static LayoutFragmentDiscoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDiscoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent. A non-null parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.layout_fragment_discover_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, provided its root is this layout's ConstraintLayout root.
   */
  @NonNull
  public static LayoutFragmentDiscoverItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: only the first missing id in this sequence is reported. For
      // example, with both linTop and tvLikeNum absent, the message names lin_top.
      id = R.id.cardSkin;
      CardView cardSkin = ViewBindings.findChildViewById(rootView, id);
      if (cardSkin == null) {
        break missingId;
      }

      // The root doubles as container without a lookup. This cast runs right after the cardSkin
      // check: a non-ConstraintLayout root throws ClassCastException here, unless cardSkin was
      // already missing, in which case the NullPointerException below is thrown instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgPriMsg;
      ImageView imgPriMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgPriMsg == null) {
        break missingId;
      }

      id = R.id.imgReply;
      ImageView imgReply = ViewBindings.findChildViewById(rootView, id);
      if (imgReply == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.linPriMsg;
      LinearLayout linPriMsg = ViewBindings.findChildViewById(rootView, id);
      if (linPriMsg == null) {
        break missingId;
      }

      id = R.id.linReply;
      LinearLayout linReply = ViewBindings.findChildViewById(rootView, id);
      if (linReply == null) {
        break missingId;
      }

      id = R.id.lin_top;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.linbottom;
      LinearLayout linbottom = ViewBindings.findChildViewById(rootView, id);
      if (linbottom == null) {
        break missingId;
      }

      id = R.id.normalBg;
      View normalBg = ViewBindings.findChildViewById(rootView, id);
      if (normalBg == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.shapeTag;
      View shapeTag = ViewBindings.findChildViewById(rootView, id);
      if (shapeTag == null) {
        break missingId;
      }

      id = R.id.skinBg;
      ImageView skinBg = ViewBindings.findChildViewById(rootView, id);
      if (skinBg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_words;
      TextView tvVoiceWords = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceWords == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once through container.
      return new LayoutFragmentDiscoverItemBinding((ConstraintLayout) rootView, cardSkin, container,
          imgLike, imgPriMsg, imgReply, imgReport, imgShare, linPriMsg, linReply, linTop, linbottom,
          normalBg, scrollview, shapeTag, skinBg, tvAddress, tvLikeNum, tvTime, tvVoiceWords);
    }
    // getResourceName yields the qualified form, such as <package>:id/skinBg. It throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
