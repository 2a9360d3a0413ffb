/*
 * Holds the views of the layout_letter_sender_name_view layout: a ConstraintLayout root with a
 * nested ConstraintLayout, a name input, a guideline, an icon, a divider view and two text
 * actions. Inflation, attached or not, goes through bind. bind resolves seven children in
 * declaration order. It builds the holder only when all seven resolve and otherwise throws with
 * the first missing id's resource name.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutLetterSenderNameViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by the cons_top id, distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final EditText etSenderName;

  /**
   * Bound from the id guid3; the guideline is still a required child, so bind fails without it.
   */
  @NonNull
  public final Guideline guid3;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Kept as a plain View with no narrower type, so any widget under the id line will bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  public LayoutLetterSenderNameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull EditText etSenderName, @NonNull Guideline guid3,
      @NonNull ImageView imgIcon, @NonNull View line, @NonNull TextView tvAgree,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.etSenderName = etSenderName;
    this.guid3 = guid3;
    this.imgIcon = imgIcon;
    this.line = line;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLetterSenderNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLetterSenderNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. A true attachToParent adds it just after and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_letter_sender_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLetterSenderNameViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order matches the constructor. If cons_top is missing, the error names it and none
      // of the six later ids are checked.
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, R.id.cons_top);
      if (consTop == null) {
        id = R.id.cons_top;
        break missingId;
      }

      EditText etSenderName = ViewBindings.findChildViewById(rootView, R.id.et_sender_name);
      if (etSenderName == null) {
        id = R.id.et_sender_name;
        break missingId;
      }

      Guideline guid3 = ViewBindings.findChildViewById(rootView, R.id.guid3);
      if (guid3 == null) {
        id = R.id.guid3;
        break missingId;
      }

      ImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.img_icon);
      if (imgIcon == null) {
        id = R.id.img_icon;
        break missingId;
      }

      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      TextView tvAgree = ViewBindings.findChildViewById(rootView, R.id.tv_agree);
      if (tvAgree == null) {
        id = R.id.tv_agree;
        break missingId;
      }

      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      // Built only after every lookup passed. The root element must still be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new LayoutLetterSenderNameViewBinding((ConstraintLayout) rootView, consTop,
          etSenderName, guid3, imgIcon, line, tvAgree, tvCancel);
    }
    // The id left by the break is turned into its package:id/entry name, so the exception message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
