/*
 * Maps the activity_welcome layout to twenty typed view fields plus the root. inflate creates the
 * tree and passes its root to bind. bind looks up every child in a fixed order, stops at the first
 * one missing and throws with that child's resource name, and otherwise passes them all to the
 * constructor in the same order. No field is optional, so every view listed here must exist in the
 * layout, including the two guidelines and the two app-specific view classes.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.bubble.BubbleView;
import com.quaveria.android.view.MoveImageView;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  /**
   * Typed as TextView, so the layout element with id btnReload must be a TextView or a subclass of
   * it, such as Button.
   */
  @NonNull
  public final TextView btnReload;

  /**
   * BubbleView and MoveImageView (imgGuide) are this app's own view classes. The layout must
   * declare those classes or subclasses of them, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final CardView cardPri;

  @NonNull
  public final ConstraintLayout consWatchPrivacyPolicy;

  @NonNull
  public final ConstraintLayout consWatchUserAgreement;

  @NonNull
  public final ConstraintLayout cosLoadData;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final MoveImageView imgGuide;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvHe;

  /**
   * Typed as ImageView, not TextView; code that sets text on it will not compile.
   */
  @NonNull
  public final ImageView tvPri;

  @NonNull
  public final TextView tvWatchPrivacyPolicy;

  @NonNull
  public final TextView tvWatchUserAgreement;

  /**
   * Each view is stored as given. The arguments are positional, and many share the type TextView.
   * A new field must be added at the same position here and in the call at the end of bind, or two
   * views could be swapped without any compile error.
   */
  public ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView btnReload, @NonNull BubbleView bubbleView, @NonNull CardView cardPri,
      @NonNull ConstraintLayout consWatchPrivacyPolicy,
      @NonNull ConstraintLayout consWatchUserAgreement, @NonNull ConstraintLayout cosLoadData,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull MoveImageView imgGuide,
      @NonNull ProgressBar progress, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAgree, @NonNull TextView tvContent, @NonNull TextView tvDisagree,
      @NonNull TextView tvHe, @NonNull ImageView tvPri,
      @NonNull TextView tvWatchPrivacyPolicy, @NonNull TextView tvWatchUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnReload = btnReload;
    this.bubbleView = bubbleView;
    this.cardPri = cardPri;
    this.consWatchPrivacyPolicy = consWatchPrivacyPolicy;
    this.consWatchUserAgreement = consWatchUserAgreement;
    this.cosLoadData = cosLoadData;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.imgGuide = imgGuide;
    this.progress = progress;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvHe = tvHe;
    this.tvPri = tvPri;
    this.tvWatchPrivacyPolicy = tvWatchPrivacyPolicy;
    this.tvWatchUserAgreement = tvWatchUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent is used for layout params and nothing
   * is attached.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the returned view is the layout's own root, which bind expects. It is
   * added to parent only on request, and then parent must not be null or addView throws.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any failure here happens before construction. The caller either gets a complete binding or an
   * exception, never a partly filled one.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // labelled block lets one error path serve all twenty checks.
    missingId: {
      id = R.id.btn_agree;
      // findChildViewById returns its result cast to the target type. A view that exists with this
      // id but is not a Button throws ClassCastException on assignment instead of breaking out.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnReload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.bubbleView;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.card_pri;
      CardView cardPri = ViewBindings.findChildViewById(rootView, id);
      if (cardPri == null) {
        break missingId;
      }

      id = R.id.cons_watch_privacy_policy;
      ConstraintLayout consWatchPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (consWatchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cons_watch_user_agreement;
      ConstraintLayout consWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (consWatchUserAgreement == null) {
        break missingId;
      }

      id = R.id.cosLoadData;
      ConstraintLayout cosLoadData = ViewBindings.findChildViewById(rootView, id);
      if (cosLoadData == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so removing one from the layout makes bind
      // fail even if no code uses the field.
      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.img_guide;
      MoveImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_he;
      TextView tvHe = ViewBindings.findChildViewById(rootView, id);
      if (tvHe == null) {
        break missingId;
      }

      // Assigned to an ImageView, so the element with id tv_pri must be an ImageView or a
      // subclass.
      id = R.id.tv_pri;
      ImageView tvPri = ViewBindings.findChildViewById(rootView, id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_watch_privacy_policy;
      TextView tvWatchPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_watch_user_agreement;
      TextView tvWatchUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchUserAgreement == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. Argument order must match the
      // constructor's parameter list exactly.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, btnAgree, btnReload, bubbleView,
          cardPri, consWatchPrivacyPolicy, consWatchUserAgreement, cosLoadData, guide1, guide2,
          imgGuide, progress, tv1, tv2, tvAgree, tvContent, tvDisagree, tvHe, tvPri,
          tvWatchPrivacyPolicy, tvWatchUserAgreement);
    }
    // getResourceName turns the failing id into a package-qualified name, so the message shows
    // which element is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
