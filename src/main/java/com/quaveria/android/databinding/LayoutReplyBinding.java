/*
 * Gives typed access to the reply layout's fly image and uid text. inflate builds the tree and
 * calls bind. Bind finds both children by id, throws naming the first absent one, and otherwise
 * builds the binding with the root cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFly;

  @NonNull
  public final TextView tvUid;

  /**
   * Stores the three views as given; no lookup or check happens here.
   */
  public LayoutReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFly,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.imgFly = imgFly;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent by hand, so bind always gets the layout's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the missing view's id for the
    // message below.
    missingId: {
      id = R.id.imgFly;
      ImageView imgFly = ViewBindings.findChildViewById(rootView, id);
      if (imgFly == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout throws ClassCastException only
      // after both children were found.
      return new LayoutReplyBinding((ConstraintLayout) rootView, imgFly, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
