/*
 * Holds references to the views of the fragment_home_letter layout. The inflate methods build that
 * tree, bind finds seven required descendants by id, and the constructor stores them with the root
 * cast to ConstraintLayout. It has the same fields and id set as FragmentHomeMsgBinding and
 * differs only in the layout resource it inflates.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

public final class FragmentHomeLetterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consNull;

  /**
   * Found under id guide; consNull, imgNull and tvNullInfo1 likewise come from cons_null, img_null
   * and tv_null_info1.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgNull;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNullInfo1;

  public FragmentHomeLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consNull, @NonNull Guideline guideline,
      @NonNull ImageView imgNull, @NonNull ImageView imgTop, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNullInfo1) {
    this.rootView = rootView;
    this.consNull = consNull;
    this.guideline = guideline;
    this.imgNull = imgNull;
    this.imgTop = imgTop;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvNullInfo1 = tvNullInfo1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root for bind, while a non-null
    // parent still supplies layout parameters; a true attachToParent needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_home_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLetterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id set.
    int id;
    // The labeled block lets each failed lookup skip the return and fall to the error code;
    // lookups run in the written order, so the message names the first missing id in that order.
    missingId: {
      id = R.id.cons_null;
      ConstraintLayout consNull = ViewBindings.findChildViewById(rootView, id);
      if (consNull == null) {
        break missingId;
      }

      // Worked case: if cons_null is present but guide is absent, id holds R.id.guide when the
      // break fires, and the message ends with that id's resource name.
      id = R.id.guide;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_null;
      ImageView imgNull = ViewBindings.findChildViewById(rootView, id);
      if (imgNull == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_null_info1;
      TextView tvNullInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNullInfo1 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast fails with ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentHomeLetterBinding((ConstraintLayout) rootView, consNull, guideline, imgNull,
          imgTop, recycler, refreshLayout, tvNullInfo1);
    }
    // getResourceName turns the stored int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
