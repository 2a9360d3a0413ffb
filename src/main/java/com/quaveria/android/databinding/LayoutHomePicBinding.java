/*
 * Holds references to the layout_home_pic views: a ConstraintLayout root with a background view,
 * two guidelines, a page indicator and a ViewPager2. Both inflate overloads delegate to bind. bind
 * looks up five children in a fixed order and builds the holder only if all five exist. Otherwise
 * it throws with the resource name of the first missing one. The indicator and pager are exposed
 * side by side, and wiring them together is left to callers.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;
import com.quaveria.android.R;

public final class LayoutHomePicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the id bgTag, not bgTagView. Renaming the id in the layout means changing the
   * lookup in bind as well.
   */
  @NonNull
  public final View bgTagView;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final PageIndicatorView indicator;

  /**
   * Looked up through R.id.viewpager2, so the field name and the layout id differ.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public LayoutHomePicBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTagView,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull PageIndicatorView indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgTagView = bgTagView;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Looked up as a plain View, so any widget type under this id satisfies the binding.
      View bgTagView = ViewBindings.findChildViewById(rootView, R.id.bgTag);
      if (bgTagView == null) {
        id = R.id.bgTag;
        break missingId;
      }

      // Guidelines count as required children too. A layout that drops either guide fails here
      // even though they draw nothing.
      Guideline guide1 = ViewBindings.findChildViewById(rootView, R.id.guide1);
      if (guide1 == null) {
        id = R.id.guide1;
        break missingId;
      }

      Guideline guide2 = ViewBindings.findChildViewById(rootView, R.id.guide2);
      if (guide2 == null) {
        id = R.id.guide2;
        break missingId;
      }

      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        id = R.id.indicator;
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewpager2);
      if (viewPager == null) {
        id = R.id.viewpager2;
        break missingId;
      }

      // Every child is known to be non-null by this point; the root cast requires a
      // ConstraintLayout root or throws ClassCastException.
      return new LayoutHomePicBinding((ConstraintLayout) rootView, bgTagView, guide1, guide2,
          indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
