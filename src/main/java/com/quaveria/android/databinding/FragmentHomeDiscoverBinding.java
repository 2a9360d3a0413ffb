/*
 * Holds direct references to the views of the fragment_home_discover layout, so callers can reach
 * them without their own lookups. The two inflate methods build the view tree from that layout and
 * hand its root to bind. bind finds 27 required descendants by id and passes them to the
 * constructor, with the root cast to ConstraintLayout. Once built, the object only stores these
 * references, and getRoot returns the top view for the caller to attach or show. Binding fails
 * with a NullPointerException naming the first required id, in lookup order, that the tree lacks.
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
import com.quaveria.android.view.TimeControlView;
import com.quaveria.android.view.VoiceControlView;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the same
 * views for its whole life; a new view tree needs a fresh inflate or bind.
 */
public final class FragmentHomeDiscoverBinding implements ViewBinding {
  /**
   * Top view of the layout; bind takes it from the argument it was given, cast to
   * ConstraintLayout, rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id cardv1; cardView2 and cardView3 likewise map to cardv2 and cardv3, so field
   * names and id names differ here.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final CircularProgressBar circularProgressBar2;

  /**
   * Found under id cons_map, and consReplyGroup below under cons_reply_group.
   */
  @NonNull
  public final ConstraintLayout consMap;

  @NonNull
  public final ConstraintLayout consReplyGroup;

  @NonNull
  public final FrameLayout framReply;

  @NonNull
  public final CardView framReplyTxt;

  @NonNull
  public final ImageView imgPlayStatus;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout linGif;

  @NonNull
  public final LinearLayout linPic;

  @NonNull
  public final LinearLayout linPlayStatus;

  /**
   * Declared as plain View, as are mapTransBg2, replyBg, tag1, touchTag and viewBg, so callers get
   * only View methods on them without a cast.
   */
  @NonNull
  public final View mapTransBg;

  @NonNull
  public final View mapTransBg2;

  @NonNull
  public final View replyBg;

  @NonNull
  public final TextView replyNotPlayNum;

  @NonNull
  public final TextView replyVoiceText;

  @NonNull
  public final View tag1;

  @NonNull
  public final TimeControlView timeControlView;

  @NonNull
  public final View touchTag;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ViewPager2 viewpager2;

  @NonNull
  public final VoiceControlView voiceControlView;

  public FragmentHomeDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CircularProgressBar circularProgressBar,
      @NonNull CircularProgressBar circularProgressBar2, @NonNull ConstraintLayout consMap,
      @NonNull ConstraintLayout consReplyGroup, @NonNull FrameLayout framReply,
      @NonNull CardView framReplyTxt, @NonNull ImageView imgPlayStatus, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull LinearLayout linGif,
      @NonNull LinearLayout linPic, @NonNull LinearLayout linPlayStatus, @NonNull View mapTransBg,
      @NonNull View mapTransBg2, @NonNull View replyBg, @NonNull TextView replyNotPlayNum,
      @NonNull TextView replyVoiceText, @NonNull View tag1, @NonNull TimeControlView timeControlView,
      @NonNull View touchTag, @NonNull View viewBg, @NonNull ViewPager2 viewpager2,
      @NonNull VoiceControlView voiceControlView) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.circularProgressBar = circularProgressBar;
    this.circularProgressBar2 = circularProgressBar2;
    this.consMap = consMap;
    this.consReplyGroup = consReplyGroup;
    this.framReply = framReply;
    this.framReplyTxt = framReplyTxt;
    this.imgPlayStatus = imgPlayStatus;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.linGif = linGif;
    this.linPic = linPic;
    this.linPlayStatus = linPlayStatus;
    this.mapTransBg = mapTransBg;
    this.mapTransBg2 = mapTransBg2;
    this.replyBg = replyBg;
    this.replyNotPlayNum = replyNotPlayNum;
    this.replyVoiceText = replyVoiceText;
    this.tag1 = tag1;
    this.timeControlView = timeControlView;
    this.touchTag = touchTag;
    this.viewBg = viewBg;
    this.viewpager2 = viewpager2;
    this.voiceControlView = voiceControlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the view is then added to it with
   * addView.
   */
  @NonNull
  public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs; a non-null parent still supplies its layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_home_discover, parent, false);
    // addView appends the root as the parent's last child, using the layout parameters set during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the view may already sit inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, such as one inflated elsewhere from this layout; the cast to
   * ConstraintLayout fails with ClassCastException if the top view has another type, but only
   * after all 27 lookups succeed.
   */
  @NonNull
  public static FragmentHomeDiscoverBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id set.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, skipping
    // the return; the block ends in a return, so control reaches that code only through a break.
    missingId: {
      // Each id is stored in the shared variable before its lookup, so when a lookup yields null
      // the variable already names the missing view.
      id = R.id.cardv1;
      // findChildViewById searches the views beneath rootView and returns null when none matches;
      // the result type comes from the local variable, so a view of another type under this id
      // fails with ClassCastException.
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardv2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardv3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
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

      id = R.id.cons_reply_group;
      ConstraintLayout consReplyGroup = ViewBindings.findChildViewById(rootView, id);
      if (consReplyGroup == null) {
        break missingId;
      }

      id = R.id.framReply;
      FrameLayout framReply = ViewBindings.findChildViewById(rootView, id);
      if (framReply == null) {
        break missingId;
      }

      id = R.id.framReplyTxt;
      CardView framReplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (framReplyTxt == null) {
        break missingId;
      }

      id = R.id.imgPlayStatus;
      ImageView imgPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStatus == null) {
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

      id = R.id.linGif;
      LinearLayout linGif = ViewBindings.findChildViewById(rootView, id);
      if (linGif == null) {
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

      id = R.id.mapTransBg;
      View mapTransBg = ViewBindings.findChildViewById(rootView, id);
      if (mapTransBg == null) {
        break missingId;
      }

      id = R.id.mapTransBg2;
      View mapTransBg2 = ViewBindings.findChildViewById(rootView, id);
      if (mapTransBg2 == null) {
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

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.timeControlView;
      TimeControlView timeControlView = ViewBindings.findChildViewById(rootView, id);
      if (timeControlView == null) {
        break missingId;
      }

      id = R.id.touchTag;
      View touchTag = ViewBindings.findChildViewById(rootView, id);
      if (touchTag == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      id = R.id.voiceControlView;
      VoiceControlView voiceControlView = ViewBindings.findChildViewById(rootView, id);
      if (voiceControlView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views, so every constructor argument is
      // present.
      return new FragmentHomeDiscoverBinding((ConstraintLayout) rootView, cardView1, cardView2,
          cardView3, circularProgressBar, circularProgressBar2, consMap, consReplyGroup, framReply,
          framReplyTxt, imgPlayStatus, iv1, iv2, iv3, linGif, linPic, linPlayStatus, mapTransBg,
          mapTransBg2, replyBg, replyNotPlayNum, replyVoiceText, tag1, timeControlView, touchTag,
          viewBg, viewpager2, voiceControlView);
    }
    // Worked case: if cardv1 and cardv2 are found but cardv3 is not, id still holds R.id.cardv3
    // here, and getResourceName turns it into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout lacking any required id; nothing is returned
    // in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
