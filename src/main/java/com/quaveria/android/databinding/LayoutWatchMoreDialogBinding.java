/*
 * Holds direct references to the views of layout_watch_more_dialog, built either by inflating that
 * layout or by binding an existing tree. Both inflate overloads end in bind, which looks up each
 * required child by id. If any lookup fails, bind throws and names the first child missing.
 * content is the root itself rather than a separate child.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutWatchMoreDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewHereTxt;

  /**
   * Same object as rootView; bind sets it by casting the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvHereTxt;

  public LayoutWatchMoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewHereTxt, @NonNull ConstraintLayout content,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull ImageView imgBg,
      @NonNull TextView tvHereTxt) {
    this.rootView = rootView;
    this.cardViewHereTxt = cardViewHereTxt;
    this.content = content;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.imgBg = imgBg;
    this.tvHereTxt = tvHereTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWatchMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWatchMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root is returned; parent, when given, only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_watch_more_dialog, parent, false);
    // A true attachToParent needs a non-null parent, and the root is added to it before bind
    // checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWatchMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view_here_txt;
      CardView cardViewHereTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHereTxt == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById only searches
      // beneath the root; this cast runs before the guide lookups, so a root of the wrong type
      // fails at this point.
      ConstraintLayout content = (ConstraintLayout) rootView;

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

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_here_txt;
      TextView tvHereTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvHereTxt == null) {
        break missingId;
      }

      return new LayoutWatchMoreDialogBinding((ConstraintLayout) rootView, cardViewHereTxt, content,
          guide1, guide2, imgBg, tvHereTxt);
    }
    // The id left from the last lookup names the missing view; a layout lacking img_bg reaches
    // here with id equal to R.id.img_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
