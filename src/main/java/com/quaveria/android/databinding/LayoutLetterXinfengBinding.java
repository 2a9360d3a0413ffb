/*
 * Binds the views of the layout_letter_xinfeng layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up every required child by resource id in a fixed order, then passes the results,
 * with the root cast to CardView, to the constructor. Lookup stops at the first absent child and
 * throws a NullPointerException naming that child's resource, so an instance exists only when all
 * twenty-five children were found. The fields are final and do not change after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.util.DynamicTextSizeView;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing the concrete fields.
 */
public final class LayoutLetterXinfengBinding implements ViewBinding {
  /**
   * The layout's root itself, which is the same object bind received, cast to CardView; getRoot
   * returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout consEnvelop;

  @NonNull
  public final ConstraintLayout consTag;

  /**
   * Guideline views are ConstraintLayout positioning anchors that draw nothing; the thirteen
   * Guideline fields from here on each expose one that bind found by id.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final Guideline guideRight1;

  @NonNull
  public final Guideline guideRight2;

  @NonNull
  public final Guideline guideRight3;

  @NonNull
  public final Guideline guideRight4;

  @NonNull
  public final Guideline guideTime1;

  @NonNull
  public final Guideline guideTime2;

  @NonNull
  public final Guideline guideTime3;

  @NonNull
  public final Guideline guideTime4;

  @NonNull
  public final Guideline guideY1;

  @NonNull
  public final Guideline guideY2;

  @NonNull
  public final Guideline guideY3;

  @NonNull
  public final Guideline guideY4;

  @NonNull
  public final ImageView imgEnvelope;

  @NonNull
  public final ImageView imgLafeng;

  @NonNull
  public final ImageView imgPostMark;

  @NonNull
  public final ImageView imgPostMark2;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout linCancel;

  @NonNull
  public final LinearLayout linStatus;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvStatus;

  /**
   * Declared as DynamicTextSizeView, so the view with id tv_time must be that class or a subclass,
   * or the generic lookup in bind fails with a ClassCastException when its result is assigned.
   */
  @NonNull
  public final DynamicTextSizeView tvTime;

  /**
   * Only stores references and does no lookup or null check, so any caller other than bind must
   * supply views already known to be present.
   */
  public LayoutLetterXinfengBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout consEnvelop, @NonNull ConstraintLayout consTag,
      @NonNull Guideline guide, @NonNull Guideline guideRight1, @NonNull Guideline guideRight2,
      @NonNull Guideline guideRight3, @NonNull Guideline guideRight4,
      @NonNull Guideline guideTime1, @NonNull Guideline guideTime2, @NonNull Guideline guideTime3,
      @NonNull Guideline guideTime4, @NonNull Guideline guideY1, @NonNull Guideline guideY2,
      @NonNull Guideline guideY3, @NonNull Guideline guideY4, @NonNull ImageView imgEnvelope,
      @NonNull ImageView imgLafeng, @NonNull ImageView imgPostMark,
      @NonNull ImageView imgPostMark2, @NonNull ImageView imgStatus,
      @NonNull LinearLayout linCancel, @NonNull LinearLayout linStatus, @NonNull TextView tvFrom,
      @NonNull TextView tvStatus, @NonNull DynamicTextSizeView tvTime) {
    this.rootView = rootView;
    this.consEnvelop = consEnvelop;
    this.consTag = consTag;
    this.guide = guide;
    this.guideRight1 = guideRight1;
    this.guideRight2 = guideRight2;
    this.guideRight3 = guideRight3;
    this.guideRight4 = guideRight4;
    this.guideTime1 = guideTime1;
    this.guideTime2 = guideTime2;
    this.guideTime3 = guideTime3;
    this.guideTime4 = guideTime4;
    this.guideY1 = guideY1;
    this.guideY2 = guideY2;
    this.guideY3 = guideY3;
    this.guideY4 = guideY4;
    this.imgEnvelope = imgEnvelope;
    this.imgLafeng = imgLafeng;
    this.imgPostMark = imgPostMark;
    this.imgPostMark2 = imgPostMark2;
    this.imgStatus = imgStatus;
    this.linCancel = linCancel;
    this.linStatus = linStatus;
    this.tvFrom = tvFrom;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Narrows ViewBinding's View return type to CardView; this is the view to add to a hierarchy or
   * set as content.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLetterXinfengBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the result stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLetterXinfengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater.inflate
    // returns the parent rather than the new view when it attaches, and bind needs the layout's
    // own root; passing the parent still lets the root's layout_ attributes become matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_letter_xinfeng, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree with a CardView root holding the expected ids. Example: if
   * img_status is absent, the lookups from consEnvelop through img_post_mark2 succeed, id still
   * holds R.id.img_status at the break, and the exception message ends with that resource's full
   * name.
   */
  @NonNull
  public static LayoutLetterXinfengBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // shared error path, with id still set to the one that failed.
    missingId: {
      id = R.id.consEnvelop;
      // findChildViewById searches the children of rootView and not rootView itself, so an id set
      // on the root would not satisfy this lookup.
      ConstraintLayout consEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (consEnvelop == null) {
        break missingId;
      }

      id = R.id.cons_tag;
      ConstraintLayout consTag = ViewBindings.findChildViewById(rootView, id);
      if (consTag == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_right1;
      Guideline guideRight1 = ViewBindings.findChildViewById(rootView, id);
      if (guideRight1 == null) {
        break missingId;
      }

      id = R.id.guide_right2;
      Guideline guideRight2 = ViewBindings.findChildViewById(rootView, id);
      if (guideRight2 == null) {
        break missingId;
      }

      id = R.id.guide_right3;
      Guideline guideRight3 = ViewBindings.findChildViewById(rootView, id);
      if (guideRight3 == null) {
        break missingId;
      }

      id = R.id.guide_right4;
      Guideline guideRight4 = ViewBindings.findChildViewById(rootView, id);
      if (guideRight4 == null) {
        break missingId;
      }

      id = R.id.guide_time1;
      Guideline guideTime1 = ViewBindings.findChildViewById(rootView, id);
      if (guideTime1 == null) {
        break missingId;
      }

      id = R.id.guide_time2;
      Guideline guideTime2 = ViewBindings.findChildViewById(rootView, id);
      if (guideTime2 == null) {
        break missingId;
      }

      id = R.id.guide_time3;
      Guideline guideTime3 = ViewBindings.findChildViewById(rootView, id);
      if (guideTime3 == null) {
        break missingId;
      }

      id = R.id.guide_time4;
      Guideline guideTime4 = ViewBindings.findChildViewById(rootView, id);
      if (guideTime4 == null) {
        break missingId;
      }

      id = R.id.guide_y1;
      Guideline guideY1 = ViewBindings.findChildViewById(rootView, id);
      if (guideY1 == null) {
        break missingId;
      }

      id = R.id.guide_y2;
      Guideline guideY2 = ViewBindings.findChildViewById(rootView, id);
      if (guideY2 == null) {
        break missingId;
      }

      id = R.id.guide_y3;
      Guideline guideY3 = ViewBindings.findChildViewById(rootView, id);
      if (guideY3 == null) {
        break missingId;
      }

      id = R.id.guide_y4;
      Guideline guideY4 = ViewBindings.findChildViewById(rootView, id);
      if (guideY4 == null) {
        break missingId;
      }

      id = R.id.img_envelope;
      ImageView imgEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (imgEnvelope == null) {
        break missingId;
      }

      id = R.id.img_lafeng;
      ImageView imgLafeng = ViewBindings.findChildViewById(rootView, id);
      if (imgLafeng == null) {
        break missingId;
      }

      id = R.id.img_post_mark;
      ImageView imgPostMark = ViewBindings.findChildViewById(rootView, id);
      if (imgPostMark == null) {
        break missingId;
      }

      id = R.id.img_post_mark2;
      ImageView imgPostMark2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPostMark2 == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.lin_cancel;
      LinearLayout linCancel = ViewBindings.findChildViewById(rootView, id);
      if (linCancel == null) {
        break missingId;
      }

      id = R.id.lin_status;
      LinearLayout linStatus = ViewBindings.findChildViewById(rootView, id);
      if (linStatus == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DynamicTextSizeView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type fails here with
      // ClassCastException even after every child was found.
      return new LayoutLetterXinfengBinding((CardView) rootView, consEnvelop, consTag,
          guide, guideRight1, guideRight2, guideRight3, guideRight4, guideTime1, guideTime2,
          guideTime3, guideTime4, guideY1, guideY2, guideY3, guideY4, imgEnvelope, imgLafeng,
          imgPostMark, imgPostMark2, imgStatus, linCancel, linStatus, tvFrom, tvStatus, tvTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
