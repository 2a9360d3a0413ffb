/*
 * Gives typed, final references to the views of the activity_letter layout so callers can reach
 * them without looking them up by id themselves. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by id, casts the root to ConstraintLayout
 * and passes everything to the constructor. Once built, a binding is only read, and getRoot
 * returns the same root that bind received.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaveria.android.R;

/**
 * Every field is final and set once by the constructor, so a binding always reflects the one view
 * tree it was built from.
 */
public final class ActivityLetterBinding implements ViewBinding {
  /**
   * The root of the inflated layout as received by bind; getRoot returns this same object rather
   * than a new lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consBack;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  public ActivityLetterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout consBack,
      @NonNull ImageView imgAdd, @NonNull ImageView imgBack, @NonNull SlidingTabLayout tablayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.consBack = consBack;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached anywhere and the caller must place
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always runs before the tree joins a parent; a non-null parent
    // still supplies LayoutParams for the root. With attachToParent true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this block skips the constructor and falls through to the exception, with id
    // still set to the lookup that failed. For example, if cons_back and img_add exist but
    // img_back does not, id is R.id.img_back at the break and the message names that id.
    missingId: {
      id = R.id.cons_back;
      LinearLayout consBack = ViewBindings.findChildViewById(rootView, id);
      if (consBack == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException after
      // all five children were found.
      return new ActivityLetterBinding((ConstraintLayout) rootView, consBack, imgAdd, imgBack,
          tablayout, viewpager);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
