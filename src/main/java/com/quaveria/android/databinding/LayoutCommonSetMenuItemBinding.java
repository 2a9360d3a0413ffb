/*
 * Wraps a layout whose ConstraintLayout root is exposed twice, as root and as contentLayout,
 * alongside a plain View, an image and a text view. bind resolves the three children by ID and
 * reuses the root for contentLayout without a lookup. inflate builds the tree from
 * layout_common_set_menu_item and passes it through bind.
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
 * A view binding for the layout layout_common_set_menu_item.xml
 */
public final class LayoutCommonSetMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as plain View, so any view class under bottom_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Always the same object as root, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvName;

  public LayoutCommonSetMenuItemBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomLine, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imgTag, @NonNull TextView tvName) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.contentLayout = contentLayout;
    this.imgTag = imgTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommonSetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_set_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSetMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // contentLayout cannot be reported missing, unlike the children. A root that is not a
      // ConstraintLayout throws ClassCastException at the cast above, after bottom_line is found
      // and before img_tag is searched.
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

      // The root is cast a second time here, and the result is the same object as contentLayout.
      return new LayoutCommonSetMenuItemBinding((ConstraintLayout) rootView, bottomLine,
          contentLayout, imgTag, tvName);
    }
    // Only bottom_line, img_tag or tv_name can be named here, because contentLayout has no ID
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
