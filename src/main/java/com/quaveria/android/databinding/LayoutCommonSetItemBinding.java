/*
 * Gives typed access to two images and two text views under a ConstraintLayout root. inflate
 * produces the view tree and hands it to bind. bind looks up the four children in order and either
 * returns a filled holder or throws, naming the first ID it could not find. No lookups happen
 * after construction, so the fields keep the views found at bind time.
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

/**
 * A view binding for the layout layout_common_set_item.xml
 */
public final class LayoutCommonSetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgIn;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Being public, the constructor lets a caller build a holder from views it found itself. Unlike
   * bind, it does no lookup and no check that the views sit under root.
   */
  public LayoutCommonSetItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgIn,
      @NonNull ImageView imgTag, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.root = root;
    this.imgIn = imgIn;
    this.imgTag = imgTag;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommonSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done with attach set to false and followed by an optional addView, so a
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSetItemBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first null, so a layout lacking both tv_name and tv_value reports
    // only tv_name.
    missingId: {
      id = R.id.img_in;
      ImageView imgIn = ViewBindings.findChildViewById(rootView, id);
      if (imgIn == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView is cast only here. Passing a view that is not a ConstraintLayout fails with
      // ClassCastException after the four lookups succeed.
      return new LayoutCommonSetItemBinding((ConstraintLayout) rootView, imgIn, imgTag, tvName,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
