/*
 * Binds layout_voiceskin_more, a ConstraintLayout root that holds a card and two text views.
 * inflate creates the tree and forwards its root to bind. bind finds cardMore, selectTag and
 * tvDefault in that order and throws NullPointerException naming the first one it cannot find.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutVoiceskinMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMore;

  /**
   * Here selectTag must be a TextView, while LayoutVoiceskinDefaultBinding types the same ID as a
   * plain View. A non-text view with this ID fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView selectTag;

  /**
   * Bound from ID tvDefault, the same ID name the default layout uses.
   */
  @NonNull
  public final TextView tvDefault;

  public LayoutVoiceskinMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMore, @NonNull TextView selectTag, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.cardMore = cardMore;
    this.selectTag = selectTag;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceskinMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceskinMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind casts to
    // ConstraintLayout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_voiceskin_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceskinMoreBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardMore;
      CardView cardMore = ViewBindings.findChildViewById(rootView, id);
      if (cardMore == null) {
        break missingId;
      }

      id = R.id.selectTag;
      TextView selectTag = ViewBindings.findChildViewById(rootView, id);
      if (selectTag == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a wrong root type surfaces only once all
      // three children are found.
      return new LayoutVoiceskinMoreBinding((ConstraintLayout) rootView, cardMore, selectTag,
          tvDefault);
    }
    // If cardMore and tvDefault are both missing, the break fires at cardMore, so only its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
