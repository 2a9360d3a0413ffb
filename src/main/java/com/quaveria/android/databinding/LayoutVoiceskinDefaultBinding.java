/*
 * Binds layout_voiceskin_default, whose root is a ConstraintLayout, to three typed children: a
 * card, a selection tag and a text view. inflate builds the tree and passes its root to bind. bind
 * resolves cardDefault, selectTag and tvDefault in that order and stops at the first one that is
 * absent.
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

public final class LayoutVoiceskinDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDefault;

  /**
   * Typed as the base View, so any widget with ID selectTag satisfies the lookup.
   */
  @NonNull
  public final View selectTag;

  @NonNull
  public final TextView tvDefault;

  /**
   * The constructor does no checks of its own; a caller other than bind must supply non-null views
   * of the right layout.
   */
  public LayoutVoiceskinDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDefault, @NonNull View selectTag, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.cardDefault = cardDefault;
    this.selectTag = selectTag;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceskinDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceskinDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs for
    // its ConstraintLayout cast. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_voiceskin_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceskinDefaultBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardDefault;
      CardView cardDefault = ViewBindings.findChildViewById(rootView, id);
      if (cardDefault == null) {
        break missingId;
      }

      id = R.id.selectTag;
      View selectTag = ViewBindings.findChildViewById(rootView, id);
      if (selectTag == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // The cast runs last, so a root of another type raises ClassCastException only after all
      // three child lookups have succeeded.
      return new LayoutVoiceskinDefaultBinding((ConstraintLayout) rootView, cardDefault, selectTag,
          tvDefault);
    }
    // With both selectTag and tvDefault missing, the break happens at selectTag, so only that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
