/*
 * Binds the views of layout_voice_control to typed fields so callers can reach them directly.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up five
 * required children by ID in a fixed order and throws as soon as one is missing. The layout's root
 * must be a CardView, because bind casts it to that type only after every child lookup has
 * succeeded. All fields are final, so one instance stays tied to the view tree it was bound from.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutVoiceControlBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; the cast in bind makes it a
   * CardView.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Holds the child with ID cons_switch_map; the field name does not follow that ID.
   */
  @NonNull
  public final ConstraintLayout cons;

  /**
   * Holds the child with ID guide1.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgControl;

  @NonNull
  public final LinearLayout linVoiceControl;

  @NonNull
  public final AppCompatSeekBar seekbarVoiceControl;

  /**
   * Stores the views as given without null checks; NonNull annotations are not enforced at
   * runtime, so only bind guarantees that every field is set.
   */
  public LayoutVoiceControlBinding(@NonNull CardView rootView, @NonNull ConstraintLayout cons,
      @NonNull Guideline guideline, @NonNull ImageView imgControl,
      @NonNull LinearLayout linVoiceControl, @NonNull AppCompatSeekBar seekbarVoiceControl) {
    this.rootView = rootView;
    this.cons = cons;
    this.guideline = guideline;
    this.imgControl = imgControl;
    this.linVoiceControl = linVoiceControl;
    this.seekbarVoiceControl = seekbarVoiceControl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root rather than parent. Attaching
    // is done by hand below, so bind still receives the CardView.
    View root = inflater.inflate(R.layout.layout_voice_control, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceControlBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cons_switch_map;
      ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgControl;
      ImageView imgControl = ViewBindings.findChildViewById(rootView, id);
      if (imgControl == null) {
        break missingId;
      }

      id = R.id.linVoiceControl;
      LinearLayout linVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (linVoiceControl == null) {
        break missingId;
      }

      id = R.id.seekbar_voice_control;
      AppCompatSeekBar seekbarVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVoiceControl == null) {
        break missingId;
      }

      return new LayoutVoiceControlBinding((CardView) rootView, cons, guideline, imgControl,
          linVoiceControl, seekbarVoiceControl);
    }
    // Only a break reaches this line, so id still holds the ID of the failed lookup. For example,
    // if imgControl is absent, cons_switch_map and guide1 have passed and the message names the
    // imgControl ID in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
