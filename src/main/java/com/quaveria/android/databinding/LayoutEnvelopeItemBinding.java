/*
 * Wraps the envelope item layout, whose ConstraintLayout root holds a single ImageView; inflate
 * hands the new root to bind, which requires that image and throws NullPointerException with its
 * resource name if it is absent.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutEnvelopeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEnvelope;

  public LayoutEnvelopeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEnvelope) {
    this.rootView = rootView;
    this.imgEnvelope = imgEnvelope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvelopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_envelope_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnvelopeItemBinding bind(@NonNull View rootView) {
    // There is only one required child, so the failure is thrown right at the lookup without a
    // labeled block.
    int id = R.id.img_envelope;
    ImageView imgEnvelope = ViewBindings.findChildViewById(rootView, id);
    if (imgEnvelope == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Casting requires the root to be a ConstraintLayout, or ClassCastException is thrown.
    return new LayoutEnvelopeItemBinding((ConstraintLayout) rootView, imgEnvelope);
  }
}
