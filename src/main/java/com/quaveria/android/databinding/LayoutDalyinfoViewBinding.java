/*
 * Gives typed access to the views of the layout_dalyinfo_view layout resource. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order and then calls the constructor. Code that already holds the views can call
 * the constructor directly. The root is kept as a ConstraintLayout and returned by getRoot, and if
 * any required child is absent, bind throws instead of returning a partly filled binding.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutDalyinfoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBg;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgDaylight;

  @NonNull
  public final TextView tvClose;

  public LayoutDalyinfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBg, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView imgDaylight, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.consBg = consBg;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imgDaylight = imgDaylight;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDalyinfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDalyinfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the step below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dalyinfo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDalyinfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result, so breaking out carries the first
    // missing id to the throw below; for example, with cons_bg and guide1 present but guide2
    // absent, id holds R.id.guide2.
    missingId: {
      id = R.id.cons_bg;
      ConstraintLayout consBg = ViewBindings.findChildViewById(rootView, id);
      if (consBg == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.img_dayl;
      ImageView imgDaylight = ViewBindings.findChildViewById(rootView, id);
      if (imgDaylight == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new LayoutDalyinfoViewBinding((ConstraintLayout) rootView, consBg, guideline1,
          guideline2, imgDaylight, tvClose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
