/*
 * Wraps the layout_lettervoice view tree in an object whose final fields hold its root
 * LinearLayout and eight required children, so callers reach those views without repeated lookups.
 * Both inflate overloads end in bind, which resolves each child once by id. bind either returns a
 * fully populated binding or throws, so no instance is built with a missing view. The fields are
 * set only in the constructor and are never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutLettervoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imgMainPlay;

  @NonNull
  public final ImageView imgOtherPlay;

  @NonNull
  public final LinearLayout linMain;

  @NonNull
  public final LinearLayout linReply;

  @NonNull
  public final TextView tvMainMine;

  @NonNull
  public final TextView tvMainTime;

  @NonNull
  public final TextView tvOtherMine;

  @NonNull
  public final TextView tvOtherTime;

  public LayoutLettervoiceBinding(@NonNull LinearLayout root, @NonNull ImageView imgMainPlay,
      @NonNull ImageView imgOtherPlay, @NonNull LinearLayout linMain,
      @NonNull LinearLayout linReply, @NonNull TextView tvMainMine, @NonNull TextView tvMainTime,
      @NonNull TextView tvOtherMine, @NonNull TextView tvOtherTime) {
    this.root = root;
    this.imgMainPlay = imgMainPlay;
    this.imgOtherPlay = imgOtherPlay;
    this.linMain = linMain;
    this.linReply = linReply;
    this.tvMainMine = tvMainMine;
    this.tvMainTime = tvMainTime;
    this.tvOtherMine = tvOtherMine;
    this.tvOtherTime = tvOtherTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLettervoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to build its LayoutParams from, so the tree
    // comes back detached and unsized by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLettervoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the new
    // view, when it attaches. Adding the view by hand keeps root pointing at the inflated tree
    // that bind needs. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_lettervoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLettervoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks straight to the throw below while id still holds the id that
    // failed. For example, if linMain is absent, id equals R.id.linMain when control reaches
    // getResourceName.
    missingId: {
      id = R.id.imgMainPlay;
      ImageView imgMainPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMainPlay == null) {
        break missingId;
      }

      id = R.id.imgOtherPlay;
      ImageView imgOtherPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherPlay == null) {
        break missingId;
      }

      id = R.id.linMain;
      LinearLayout linMain = ViewBindings.findChildViewById(rootView, id);
      if (linMain == null) {
        break missingId;
      }

      id = R.id.linReply;
      LinearLayout linReply = ViewBindings.findChildViewById(rootView, id);
      if (linReply == null) {
        break missingId;
      }

      id = R.id.tvMainMine;
      TextView tvMainMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMine == null) {
        break missingId;
      }

      id = R.id.tvMainTime;
      TextView tvMainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTime == null) {
        break missingId;
      }

      id = R.id.tvOtherMine;
      TextView tvOtherMine = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMine == null) {
        break missingId;
      }

      id = R.id.tvOtherTime;
      TextView tvOtherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTime == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root class fails here
      // with ClassCastException even after every child was found.
      return new LayoutLettervoiceBinding((LinearLayout) rootView, imgMainPlay, imgOtherPlay,
          linMain, linReply, tvMainMine, tvMainTime, tvOtherMine, tvOtherTime);
    }
    // Reached only through a break, so getResourceName turns the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
