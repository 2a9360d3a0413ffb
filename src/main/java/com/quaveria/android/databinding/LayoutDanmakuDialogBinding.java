/*
 * Holds typed references to every view of the layout_danmaku_dialog layout: a card, a frame, four
 * guidelines, an image, four text views, a RecyclerView, a SmartRefreshLayout and two plain View
 * markers. Either inflate overload builds the tree and passes its root to bind. bind finds each
 * child by id, in the order the fields are declared, and then builds the binding through the
 * constructor. The content layout is not looked up but is the root itself, so two fields share one
 * object. The first absent child ends bind with an exception that names its id.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class LayoutDanmakuDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imgDanmaku;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific method on it.
   */
  @NonNull
  public final View inputTag;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Another plain View, separate from inputTag; the two are found under different ids.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvEmptyDanmaku;

  @NonNull
  public final TextView tvInputDanmaku;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTag;

  public LayoutDanmakuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView imgDanmaku, @NonNull View inputTag, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View tag,
      @NonNull TextView tvEmptyDanmaku, @NonNull TextView tvInputDanmaku, @NonNull TextView tvSend,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imgDanmaku = imgDanmaku;
    this.inputTag = inputTag;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tag = tag;
    this.tvEmptyDanmaku = tvEmptyDanmaku;
    this.tvInputDanmaku = tvInputDanmaku;
    this.tvSend = tvSend;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmakuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmakuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the addView below is the only attach; attachToParent true with
    // a null parent fails on that call.
    View root = inflater.inflate(R.layout.layout_danmaku_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmakuDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, so when several ids are absent only
    // the earliest is reported, card_view before framelayout and so on. id holds the id last tried
    // when the break happens.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it can never be missing; a root of another
      // type fails on this cast before any later lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.framelayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guide4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.img_danmaku;
      ImageView imgDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (imgDanmaku == null) {
        break missingId;
      }

      id = R.id.input_tag;
      View inputTag = ViewBindings.findChildViewById(rootView, id);
      if (inputTag == null) {
        break missingId;
      }

      // The list and the refresh container are looked up independently; bind checks only that both
      // ids exist under the root, not how the two views nest.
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

      id = R.id.tv_empty_danmaku;
      TextView tvEmptyDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDanmaku == null) {
        break missingId;
      }

      id = R.id.tv_input_danmaku;
      TextView tvInputDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDanmaku == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The first argument repeats the cast already made for contentLayout, so both fields end up
      // holding the same ConstraintLayout.
      return new LayoutDanmakuDialogBinding((ConstraintLayout) rootView, cardView, contentLayout,
          frameLayout, guideline1, guideline2, guideline3, guideline4, imgDanmaku, inputTag,
          recyclerView, refreshLayout, tag, tvEmptyDanmaku, tvInputDanmaku, tvSend, tvTag);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
