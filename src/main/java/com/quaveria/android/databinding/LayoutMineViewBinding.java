/*
 * Binds the layout_mine_view tree: a card, four guidelines, an image view, a SmartRefreshLayout, a
 * RecyclerView, two text views and a plain View named tag. The inflate overloads build the tree
 * and pass it to bind. bind checks eleven children by id in a fixed order and builds the binding
 * only when all of them are found. At the first missing child it stops and throws a
 * NullPointerException whose message holds that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class LayoutMineViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3Mine;

  @NonNull
  public final Guideline guide4Mine;

  @NonNull
  public final ImageView imgMy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTag;

  public LayoutMineViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout layout, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull Guideline guide3Mine, @NonNull Guideline guide4Mine, @NonNull ImageView imgMy,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View tag, @NonNull TextView tvEmpty, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layout = layout;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3Mine = guide3Mine;
    this.guide4Mine = guide4Mine;
    this.imgMy = imgMy;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tag = tag;
    this.tvEmpty = tvEmpty;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The root is added to it afterwards,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_mine_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is looked up under card_view_mine, which does not match the field name cardView.
      // Renaming that id in the layout must be mirrored here.
      id = R.id.card_view_mine;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root view itself becomes layout. This cast runs after the card lookup but before any
      // guideline is checked, so a root that is not a ConstraintLayout throws here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      id = R.id.guide3_mine;
      Guideline guide3Mine = ViewBindings.findChildViewById(rootView, id);
      if (guide3Mine == null) {
        break missingId;
      }

      id = R.id.guide4_mine;
      Guideline guide4Mine = ViewBindings.findChildViewById(rootView, id);
      if (guide4Mine == null) {
        break missingId;
      }

      id = R.id.img_my;
      ImageView imgMy = ViewBindings.findChildViewById(rootView, id);
      if (imgMy == null) {
        break missingId;
      }

      // id is set before every lookup so the failure path can name the right view. For example, if
      // recyclerView is missing, the first six lookups succeed, id holds R.id.recyclerView at the
      // break, and the message ends with that id's resource name.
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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // layout is passed for both rootView and layout, so getRoot and the layout field return the
      // same view.
      return new LayoutMineViewBinding(layout, cardView,
          layout, guide1, guide2, guide3Mine, guide4Mine, imgMy, recyclerView,
          refreshLayout, tag, tvEmpty, tvTag);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
