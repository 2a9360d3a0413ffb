/*
 * Gives typed access to the views of layout_map_trans_guide: a cons_time_city container, a
 * guideline and three text views for an address and two creation times. inflate creates the tree
 * and passes it to bind. bind looks up each required child by id in a fixed order. It either
 * returns a fully filled binding or throws, naming the first id it could not find.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutMapTransGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout consTimeCity;

  @NonNull
  public final Guideline guide33;

  @NonNull
  public final TextView tvAddressTrans;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreateTimeDay;

  public LayoutMapTransGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout consTimeCity,
      @NonNull Guideline guide33, @NonNull TextView tvAddressTrans,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreateTimeDay) {
    this.rootView = rootView;
    this.layout = layout;
    this.consTimeCity = consTimeCity;
    this.guide33 = guide33;
    this.tvAddressTrans = tvAddressTrans;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeDay = tvCreateTimeDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapTransGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapTransGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_map_trans_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapTransGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills the layout field, so layout and rootView point to the same
      // ConstraintLayout. The cast throws ClassCastException if the inflated root is some other
      // type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is updated before each lookup so that, when one lookup fails and control breaks out of
      // the block, the code after it can report the exact id. For example, if tv_create_time is
      // absent, the lookups for cons_time_city, guide33 and tv_address_trans succeed and the
      // exception names tv_create_time.
      id = R.id.cons_time_city;
      ConstraintLayout consTimeCity = ViewBindings.findChildViewById(rootView, id);
      if (consTimeCity == null) {
        break missingId;
      }

      id = R.id.guide33;
      Guideline guide33 = ViewBindings.findChildViewById(rootView, id);
      if (guide33 == null) {
        break missingId;
      }

      id = R.id.tv_address_trans;
      TextView tvAddressTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTrans == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_create_time_day;
      TextView tvCreateTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeDay == null) {
        break missingId;
      }

      return new LayoutMapTransGuideBinding((ConstraintLayout) rootView, layout, consTimeCity,
          guide33, tvAddressTrans, tvCreateTime, tvCreateTimeDay);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
