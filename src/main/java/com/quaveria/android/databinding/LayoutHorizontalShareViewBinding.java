/*
 * Binds the layout_horizontal_share_view layout, a HorizontalScrollView root holding seven
 * LinearLayout entries, to one field per entry. Inflation with or without a parent always finishes
 * in bind. bind resolves the seven ids in declaration order and builds the holder only when none
 * is missing. Callers find each entry through its field and attach their own listeners. The
 * binding only gives them references, without click handling or state.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutHorizontalShareViewBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  /**
   * The seven LinearLayout fields are each filled from the snake_case id matching their name, such
   * as linSaveToPhone from lin_save_to_phone.
   */
  @NonNull
  public final LinearLayout linQq;

  @NonNull
  public final LinearLayout linQqzone;

  @NonNull
  public final LinearLayout linSaveToPhone;

  @NonNull
  public final LinearLayout linShare;

  @NonNull
  public final LinearLayout linSina;

  @NonNull
  public final LinearLayout linWechat;

  @NonNull
  public final LinearLayout linWechatCircle;

  public LayoutHorizontalShareViewBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout linQq, @NonNull LinearLayout linQqzone,
      @NonNull LinearLayout linSaveToPhone, @NonNull LinearLayout linShare,
      @NonNull LinearLayout linSina, @NonNull LinearLayout linWechat,
      @NonNull LinearLayout linWechatCircle) {
    this.rootView = rootView;
    this.linQq = linQq;
    this.linQqzone = linQqzone;
    this.linSaveToPhone = linSaveToPhone;
    this.linShare = linShare;
    this.linSina = linSina;
    this.linWechat = linWechat;
    this.linWechatCircle = linWechatCircle;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true it is added to parent just after,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_horizontal_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalShareViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The first absent id stops the search. If lin_save_to_phone, the third lookup, is missing,
      // the remaining four lookups never run, and the error names it alone.
      LinearLayout linQq = ViewBindings.findChildViewById(rootView, R.id.lin_qq);
      if (linQq == null) {
        id = R.id.lin_qq;
        break missingId;
      }

      LinearLayout linQqzone = ViewBindings.findChildViewById(rootView, R.id.lin_qqzone);
      if (linQqzone == null) {
        id = R.id.lin_qqzone;
        break missingId;
      }

      LinearLayout linSaveToPhone = ViewBindings.findChildViewById(rootView, R.id.lin_save_to_phone);
      if (linSaveToPhone == null) {
        id = R.id.lin_save_to_phone;
        break missingId;
      }

      LinearLayout linShare = ViewBindings.findChildViewById(rootView, R.id.lin_share);
      if (linShare == null) {
        id = R.id.lin_share;
        break missingId;
      }

      LinearLayout linSina = ViewBindings.findChildViewById(rootView, R.id.lin_sina);
      if (linSina == null) {
        id = R.id.lin_sina;
        break missingId;
      }

      LinearLayout linWechat = ViewBindings.findChildViewById(rootView, R.id.lin_wechat);
      if (linWechat == null) {
        id = R.id.lin_wechat;
        break missingId;
      }

      LinearLayout linWechatCircle = ViewBindings.findChildViewById(rootView, R.id.lin_wechat_circle);
      if (linWechatCircle == null) {
        id = R.id.lin_wechat_circle;
        break missingId;
      }

      // The layout's root element must be a HorizontalScrollView, or this cast throws
      // ClassCastException even though all seven children were found.
      return new LayoutHorizontalShareViewBinding((HorizontalScrollView) rootView, linQq, linQqzone,
          linSaveToPhone, linShare, linSina, linWechat, linWechatCircle);
    }
    // The numeric id is turned into its package:id/entry name so the thrown message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
