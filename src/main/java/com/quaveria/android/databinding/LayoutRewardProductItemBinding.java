/*
 * Binding for a single reward product list item: a root ConstraintLayout, a tag image and two text
 * views for a package name and a price. inflate builds the view tree from the item layout and
 * passes it to bind. bind finds the three children by ID and throws for the first one that is
 * missing.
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

public final class LayoutRewardProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvPkgName;

  @NonNull
  public final TextView tvPkgPrice;

  public LayoutRewardProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imgTag, @NonNull TextView tvPkgName,
      @NonNull TextView tvPkgPrice) {
    this.rootView = rootView;
    this.layout = layout;
    this.imgTag = imgTag;
    this.tvPkgName = tvPkgName;
    this.tvPkgPrice = tvPkgPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself. When attachToParent is
    // set, the root is added to parent afterwards, before binding.
    View root = inflater.inflate(R.layout.layout_reward_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the layout field, so rootView and layout always refer to the same
      // object and need no lookup or null check. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tv_pkg_name;
      TextView tvPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgName == null) {
        break missingId;
      }

      id = R.id.tv_pkg_price;
      TextView tvPkgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgPrice == null) {
        break missingId;
      }

      return new LayoutRewardProductItemBinding((ConstraintLayout) rootView, layout, imgTag,
          tvPkgName, tvPkgPrice);
    }
    // Only reached through a break. id names the first failed lookup, checked in the order tag
    // image, name, price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
