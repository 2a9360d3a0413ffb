/*
 * Binds layout_voiceskin_normal, a ConstraintLayout root with a card, two images, a selection tag
 * and a name label, to typed fields. Either inflate overload builds the tree and calls bind. bind
 * looks up the five children in field order and throws NullPointerException naming the first
 * absent ID. All five are required, so a layout that lacks one, such as the image with ID
 * imgVipTag, cannot be bound here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutVoiceskinNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardNormal;

  @NonNull
  public final ImageView imgVipTag;

  @NonNull
  public final ImageView imgVoiceSkin;

  /**
   * Typed as plain View, so the layout may use any widget for this ID.
   */
  @NonNull
  public final View selectTag;

  @NonNull
  public final TextView tvVoiceSkinName;

  /**
   * Stores the six views without checks; only bind ensures each one was found and that the root
   * really is a ConstraintLayout.
   */
  public LayoutVoiceskinNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardNormal, @NonNull ImageView imgVipTag, @NonNull ImageView imgVoiceSkin,
      @NonNull View selectTag, @NonNull TextView tvVoiceSkinName) {
    this.rootView = rootView;
    this.cardNormal = cardNormal;
    this.imgVipTag = imgVipTag;
    this.imgVoiceSkin = imgVoiceSkin;
    this.selectTag = selectTag;
    this.tvVoiceSkinName = tvVoiceSkinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceskinNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceskinNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, which bind
    // requires. Attachment happens by hand, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_voiceskin_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceskinNormalBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardNormal;
      CardView cardNormal = ViewBindings.findChildViewById(rootView, id);
      if (cardNormal == null) {
        break missingId;
      }

      id = R.id.imgVipTag;
      ImageView imgVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imgVipTag == null) {
        break missingId;
      }

      id = R.id.imgVoiceSkin;
      ImageView imgVoiceSkin = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceSkin == null) {
        break missingId;
      }

      id = R.id.selectTag;
      View selectTag = ViewBindings.findChildViewById(rootView, id);
      if (selectTag == null) {
        break missingId;
      }

      id = R.id.tvVoiceSkinName;
      TextView tvVoiceSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSkinName == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutVoiceskinNormalBinding((ConstraintLayout) rootView, cardNormal, imgVipTag,
          imgVoiceSkin, selectTag, tvVoiceSkinName);
    }
    // id still holds the ID of the failed lookup. For example, with imgVoiceSkin missing,
    // cardNormal and imgVipTag have passed and the message names imgVoiceSkin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
