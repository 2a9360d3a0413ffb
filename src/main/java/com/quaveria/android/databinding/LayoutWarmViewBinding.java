/*
 * Binds layout_warm_view, a ConstraintLayout root holding three buttons, a nested
 * ConstraintLayout, five guidelines, two images and a text view, to typed fields. inflate builds
 * the tree and hands its root to bind. bind looks up the twelve children in field order and throws
 * NullPointerException naming the first ID it cannot find. The root is cast to ConstraintLayout
 * only after every child has been found, so a wrong root type shows up last.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutWarmViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final Button btnKnow;

  /**
   * Holds the nested ConstraintLayout with ID cons_select.
   */
  @NonNull
  public final ConstraintLayout consSelect;

  /**
   * Bound from ID guid3. The five guidelines are required like every other child even though they
   * draw nothing, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guid3;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide4;

  @NonNull
  public final Guideline guide5;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed ImageView despite its tv prefix, so the view with ID tv_pri must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvPri;

  @NonNull
  public final TextView tvWarmMsg;

  /**
   * Takes the root plus twelve children in field order. The five Guideline parameters are adjacent
   * and share a type, so swapping two of them compiles but binds the wrong guideline.
   */
  public LayoutWarmViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull Button btnKnow, @NonNull ConstraintLayout consSelect,
      @NonNull Guideline guid3, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull Guideline guide4, @NonNull Guideline guide5, @NonNull ImageView imgClose,
      @NonNull ImageView tvPri, @NonNull TextView tvWarmMsg) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.btnKnow = btnKnow;
    this.consSelect = consSelect;
    this.guid3 = guid3;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide4 = guide4;
    this.guide5 = guide5;
    this.imgClose = imgClose;
    this.tvPri = tvPri;
    this.tvWarmMsg = tvWarmMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from
    // and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, which bind needs
    // for its cast. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.layout_warm_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarmViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.cons_select;
      ConstraintLayout consSelect = ViewBindings.findChildViewById(rootView, id);
      if (consSelect == null) {
        break missingId;
      }

      id = R.id.guid3;
      Guideline guid3 = ViewBindings.findChildViewById(rootView, id);
      if (guid3 == null) {
        break missingId;
      }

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

      id = R.id.guide4;
      Guideline guide4 = ViewBindings.findChildViewById(rootView, id);
      if (guide4 == null) {
        break missingId;
      }

      id = R.id.guide5;
      Guideline guide5 = ViewBindings.findChildViewById(rootView, id);
      if (guide5 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_pri;
      ImageView tvPri = ViewBindings.findChildViewById(rootView, id);
      if (tvPri == null) {
        break missingId;
      }

      id = R.id.tv_warm_msg;
      TextView tvWarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmMsg == null) {
        break missingId;
      }

      return new LayoutWarmViewBinding((ConstraintLayout) rootView, btnAgree, btnDisagree, btnKnow,
          consSelect, guid3, guide1, guide2, guide4, guide5, imgClose, tvPri, tvWarmMsg);
    }
    // Only a break reaches this line, so id names the first failed lookup. For example, if guide2
    // and img_close are both missing, guid3 and guide1 pass and only guide2 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
