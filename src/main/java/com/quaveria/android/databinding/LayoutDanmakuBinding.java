/*
 * Wraps only the root LinearLayout of the layout_danmaku layout; inflate builds the tree and bind
 * casts its root, with no child lookups.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveria.android.R;

public final class LayoutDanmakuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutDanmakuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the addView below is the only attach; attachToParent true with
    // a null parent fails on that call.
    View root = inflater.inflate(R.layout.layout_danmaku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmakuBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this test is what stops a binding from holding a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new LayoutDanmakuBinding((LinearLayout) rootView);
  }
}
