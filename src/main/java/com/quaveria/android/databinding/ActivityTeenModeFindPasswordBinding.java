/*
 * Gives typed access to the views of the activity_teen_mode_find_password layout. inflate creates
 * the tree from resources and hands it to bind, which can also wrap a tree built elsewhere. bind
 * looks up nine ids in order and returns only when all are found; otherwise it throws, naming the
 * first absent one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityTeenModeFindPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so bind accepts any view class under the tag id.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTitle;

  /**
   * linClose and linTitle share a type, so swapping them would still compile; the argument order
   * here must match the call in bind.
   */
  public ActivityTeenModeFindPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull ImageView imgBack,
      @NonNull LinearLayout linClose, @NonNull LinearLayout linTitle,
      @NonNull ConstraintLayout root, @NonNull View tag, @NonNull TextView tvDes1,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.imgBack = imgBack;
    this.linClose = linClose;
    this.linTitle = linTitle;
    this.root = root;
    this.tag = tag;
    this.tvDes1 = tvDes1;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached and inflated without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the value handed to bind is the layout's own root;
    // addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teen_mode_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeFindPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null check leaves this block early with id set, so leaving it without returning always
    // means exactly one lookup failed.
    missingId: {
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      // The cast sits after the lin_title lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException only when the first four views exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView and root fields end up as the same
      // object.
      return new ActivityTeenModeFindPasswordBinding((ConstraintLayout) rootView, consTop, imgBack,
          linClose, linTitle, root, tag, tvDes1, tvTag1, tvTag2, tvTitle);
    }
    // If tag is missing, the four lookups before it pass, id is left at R.id.tag, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
