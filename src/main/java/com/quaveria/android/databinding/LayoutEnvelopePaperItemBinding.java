/*
 * Wraps the envelope paper item layout, whose root is a CardView, exposing a MyEditext letter
 * field and an envelope ImageView. inflate creates the view tree and calls bind. bind looks up
 * both children in order and throws NullPointerException naming the first missing id.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.letter.view.MyEditext;

public final class LayoutEnvelopePaperItemBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView and bind casts the root to that type.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MyEditext etLetter;

  @NonNull
  public final ImageView imgEnvelope;

  public LayoutEnvelopePaperItemBinding(@NonNull CardView rootView, @NonNull MyEditext etLetter,
      @NonNull ImageView imgEnvelope) {
    this.rootView = rootView;
    this.etLetter = etLetter;
    this.imgEnvelope = imgEnvelope;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnvelopePaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvelopePaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself reaches bind. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_envelope_paper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnvelopePaperItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_letter;
      // A view of a class other than MyEditext under et_letter makes this assignment throw
      // ClassCastException rather than return null.
      MyEditext etLetter = ViewBindings.findChildViewById(rootView, id);
      if (etLetter == null) {
        break missingId;
      }

      id = R.id.img_envelope;
      ImageView imgEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (imgEnvelope == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a CardView.
      return new LayoutEnvelopePaperItemBinding((CardView) rootView, etLetter, imgEnvelope);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
