/*
 * Resolves each required child view of layout_share2friend by id and exposes them as final fields,
 * wrapping the nested share menu in its own LayoutHorizontalShareViewBinding. inflate creates the
 * view unattached, adds it to the parent itself when asked, then calls bind. bind looks the views
 * up in turn; the first one not found ends the search and an exception names its id, so a binding
 * is returned only when every view is present.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout_share2friend: the poster card, the share menu (layout_horizontal_share_view)
 * and the close and cancel controls. consAll is the root itself.
 */
public final class LayoutShare2FriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consAll;

  /**
   * Views inside the share menu are reached through this nested binding, not as fields here.
   */
  @NonNull
  public final LayoutHorizontalShareViewBinding bottomMenu;

  @NonNull
  public final CardView cardShare;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final LinearLayout linVoiceShare;

  @NonNull
  public final View menuDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View tagLine;

  @NonNull
  public final TextView tvCancle;

  /**
   * Expects views that bind has already checked for null; calling it directly skips that check.
   */
  public LayoutShare2FriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consAll, @NonNull LayoutHorizontalShareViewBinding bottomMenu,
      @NonNull CardView cardShare, @NonNull ImageView imgClose, @NonNull ImageView imgShare,
      @NonNull LinearLayout linBottom, @NonNull LinearLayout linClose,
      @NonNull LinearLayout linVoiceShare, @NonNull View menuDivider,
      @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View tagLine, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.consAll = consAll;
    this.bottomMenu = bottomMenu;
    this.cardShare = cardShare;
    this.imgClose = imgClose;
    this.imgShare = imgShare;
    this.linBottom = linBottom;
    this.linClose = linClose;
    this.linVoiceShare = linVoiceShare;
    this.menuDivider = menuDivider;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.tagLine = tagLine;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShare2FriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShare2FriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the layout's own root, then adds it
    // by hand; when attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_share2friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShare2FriendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which the message below turns into a name.
    missingId: {
      id = R.id.bottom_menu;
      // The view with id bottom_menu is the root of a nested layout, so it is looked up first and
      // then bound by that layout's own binding.
      View bottomMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuRoot == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view exception before any later view here is
      // checked.
      LayoutHorizontalShareViewBinding bottomMenu = LayoutHorizontalShareViewBinding.bind(bottomMenuRoot);

      id = R.id.card_share;
      CardView cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.lin_voice_share;
      LinearLayout linVoiceShare = ViewBindings.findChildViewById(rootView, id);
      if (linVoiceShare == null) {
        break missingId;
      }

      id = R.id.menu_divider;
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // with ClassCastException here, not with the missing-view message.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_line;
      View tagLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLine == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView is cast to ConstraintLayout for
      // both rootView and consAll, so a root of another type throws ClassCastException.
      return new LayoutShare2FriendBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, bottomMenu, cardShare, imgClose, imgShare, linBottom, linClose, linVoiceShare, menuDivider, progressBar, refreshLayout, tagLine, tvCancle);
    }
    // getResourceName gives the id's full package:type/name form, so a missing close icon, for
    // example, reports the img_close entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these views fails here at bind time, not later at the first use of
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
