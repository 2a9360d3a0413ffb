/*
 * Holds typed references to the 33 identified child views of the fragment_home_my layout, plus its
 * root, so callers can reach them as fields instead of repeated lookups. An instance is created
 * either through inflate, which builds the view tree and passes its root to bind, or through bind
 * alone on a tree that already exists. bind resolves the children in a fixed order and stops at
 * the first one that is absent, so any returned instance has every field set. Beyond these final
 * references the binding keeps no state.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.quaveria.android.R;

/**
 * Every field is final and assigned once in the constructor, so an instance can never be
 * re-pointed at another view tree; binding a different tree means creating a new instance.
 */
public final class FragmentHomeMyBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to ConstraintLayout, so a root of
   * another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardUser;

  /**
   * Looked up under R.id.cardv1. For several members the field name and the resource id differ in
   * case or spelling, so search the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final CardView cardV1;

  @NonNull
  public final CardView cardV2;

  @NonNull
  public final CardView cardV3;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final CircularProgressBar circularProgressBar2;

  /**
   * Looked up under R.id.cons_map.
   */
  @NonNull
  public final ConstraintLayout consMap;

  @NonNull
  public final ConstraintLayout consUser;

  /**
   * Looked up under R.id.framReply.
   */
  @NonNull
  public final FrameLayout frameReply;

  /**
   * A CardView, found under R.id.framReplyTxt.
   */
  @NonNull
  public final CardView frameReplyTxt;

  @NonNull
  public final ImageView imgPlayStatus;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final ImageView imgUserIcon;

  @NonNull
  public final ImageView imgUserIconShenhe;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout linPic;

  @NonNull
  public final LinearLayout linPlayStatus;

  @NonNull
  public final LinearLayout linSet;

  @NonNull
  public final View mapTransBg;

  @NonNull
  public final View replyBg;

  @NonNull
  public final TextView replyNotPlayNum;

  @NonNull
  public final TextView replyVoiceText;

  /**
   * Typed only as View, like mapTransBg, replyBg, tag1 and viewBg, so widget-specific methods need
   * a cast.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final View tag1;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNullVoice;

  @NonNull
  public final TextView tvShenhe;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewBg;

  /**
   * Looked up under R.id.viewpager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentHomeMyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardUser,
      @NonNull CardView cardV1, @NonNull CardView cardV2, @NonNull CardView cardV3,
      @NonNull CircularProgressBar circularProgressBar,
      @NonNull CircularProgressBar circularProgressBar2, @NonNull ConstraintLayout consMap,
      @NonNull ConstraintLayout consUser, @NonNull FrameLayout frameReply,
      @NonNull CardView frameReplyTxt, @NonNull ImageView imgPlayStatus, @NonNull ImageView imgSet,
      @NonNull ImageView imgUserIcon, @NonNull ImageView imgUserIconShenhe, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull LinearLayout linPic,
      @NonNull LinearLayout linPlayStatus, @NonNull LinearLayout linSet,
      @NonNull View mapTransBg, @NonNull View replyBg, @NonNull TextView replyNotPlayNum,
      @NonNull TextView replyVoiceText, @NonNull View tag, @NonNull View tag1,
      @NonNull TextView tvLogin, @NonNull TextView tvNullVoice, @NonNull TextView tvShenhe,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName, @NonNull View viewBg,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardUser = cardUser;
    this.cardV1 = cardV1;
    this.cardV2 = cardV2;
    this.cardV3 = cardV3;
    this.circularProgressBar = circularProgressBar;
    this.circularProgressBar2 = circularProgressBar2;
    this.consMap = consMap;
    this.consUser = consUser;
    this.frameReply = frameReply;
    this.frameReplyTxt = frameReplyTxt;
    this.imgPlayStatus = imgPlayStatus;
    this.imgSet = imgSet;
    this.imgUserIcon = imgUserIcon;
    this.imgUserIconShenhe = imgUserIconShenhe;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.linPic = linPic;
    this.linPlayStatus = linPlayStatus;
    this.linSet = linSet;
    this.mapTransBg = mapTransBg;
    this.replyBg = replyBg;
    this.replyNotPlayNum = replyNotPlayNum;
    this.replyVoiceText = replyVoiceText;
    this.tag = tag;
    this.tag1 = tag1;
    this.tvLogin = tvLogin;
    this.tvNullVoice = tvNullVoice;
    this.tvShenhe = tvShenhe;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.viewBg = viewBg;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object bind received, so placing it in a hierarchy shows every view the
   * fields point at.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to be resolved against, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly. A
   * parent passed with attachToParent false only supplies layout params to the root.
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the inflated view, and bind would then search and cast the wrong root.
    View root = inflater.inflate(R.layout.fragment_home_my, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the layout's own view while still giving it the
      // layout params generated from parent.
      parent.addView(root);
    }
    // A missing child surfaces here as a NullPointerException from bind, which runs after root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id. A view that is present but of the
   * wrong class fails instead with ClassCastException at its assignment, because findChildViewById
   * returns the type inferred from the receiving variable.
   */
  @NonNull
  public static FragmentHomeMyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this block skips the constructor call and falls through to the error path,
    // with id still holding the lookup that failed. For example, if cardv1 and cardv2 are both
    // absent, id is R.id.cardv1 and only that name is reported.
    missingId: {
      // The order of these lookups decides which id an error names when several are missing;
      // cardUser is checked first.
      id = R.id.cardUser;
      CardView cardUser = ViewBindings.findChildViewById(rootView, id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.cardv1;
      CardView cardV1 = ViewBindings.findChildViewById(rootView, id);
      if (cardV1 == null) {
        break missingId;
      }

      id = R.id.cardv2;
      CardView cardV2 = ViewBindings.findChildViewById(rootView, id);
      if (cardV2 == null) {
        break missingId;
      }

      id = R.id.cardv3;
      CardView cardV3 = ViewBindings.findChildViewById(rootView, id);
      if (cardV3 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.circularProgressBar2;
      CircularProgressBar circularProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar2 == null) {
        break missingId;
      }

      id = R.id.cons_map;
      ConstraintLayout consMap = ViewBindings.findChildViewById(rootView, id);
      if (consMap == null) {
        break missingId;
      }

      id = R.id.consUser;
      ConstraintLayout consUser = ViewBindings.findChildViewById(rootView, id);
      if (consUser == null) {
        break missingId;
      }

      id = R.id.framReply;
      FrameLayout frameReply = ViewBindings.findChildViewById(rootView, id);
      if (frameReply == null) {
        break missingId;
      }

      id = R.id.framReplyTxt;
      CardView frameReplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (frameReplyTxt == null) {
        break missingId;
      }

      id = R.id.imgPlayStatus;
      ImageView imgPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStatus == null) {
        break missingId;
      }

      id = R.id.imgSet;
      ImageView imgSet = ViewBindings.findChildViewById(rootView, id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      ImageView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.imgUserIconShenhe;
      ImageView imgUserIconShenhe = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIconShenhe == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.linPic;
      LinearLayout linPic = ViewBindings.findChildViewById(rootView, id);
      if (linPic == null) {
        break missingId;
      }

      id = R.id.linPlayStatus;
      LinearLayout linPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (linPlayStatus == null) {
        break missingId;
      }

      id = R.id.linSet;
      LinearLayout linSet = ViewBindings.findChildViewById(rootView, id);
      if (linSet == null) {
        break missingId;
      }

      id = R.id.mapTransBg;
      View mapTransBg = ViewBindings.findChildViewById(rootView, id);
      if (mapTransBg == null) {
        break missingId;
      }

      id = R.id.replyBg;
      View replyBg = ViewBindings.findChildViewById(rootView, id);
      if (replyBg == null) {
        break missingId;
      }

      id = R.id.replyNotPlayNum;
      TextView replyNotPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (replyNotPlayNum == null) {
        break missingId;
      }

      id = R.id.replyVoiceText;
      TextView replyVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (replyVoiceText == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNullVoice;
      TextView tvNullVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvNullVoice == null) {
        break missingId;
      }

      id = R.id.tvShenhe;
      TextView tvShenhe = ViewBindings.findChildViewById(rootView, id);
      if (tvShenhe == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 33 children were found.
      id = R.id.viewpager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a missing child is reported before a wrong
      // root type would be.
      return new FragmentHomeMyBinding((ConstraintLayout) rootView, cardUser, cardV1, cardV2,
          cardV3, circularProgressBar, circularProgressBar2, consMap, consUser, frameReply,
          frameReplyTxt, imgPlayStatus, imgSet, imgUserIcon, imgUserIconShenhe, iv1, iv2, iv3,
          linPic, linPlayStatus, linSet, mapTransBg, replyBg, replyNotPlayNum, replyVoiceText, tag,
          tag1, tvLogin, tvNullVoice, tvShenhe, tvUserId, tvUserName, viewBg, viewPager);
    }
    // id is the resource id of the failed lookup, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
