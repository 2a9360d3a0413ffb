/*
 * Holds typed references to the views of the activity_new_main layout, built either by inflating
 * that layout or from a root that is already inflated. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and hands the root to bind. bind looks up each
 * required child by id, stops at the first one absent and throws a NullPointerException naming it;
 * otherwise it passes every found view to the constructor. All fields are final and set once in
 * that constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveria.android.R;
import com.quaveria.android.view.ReadPoint;

/**
 * Implements ViewBinding, so getRoot is the single view that contains every other field. When
 * built through bind, contentLayout and rootView end up as the same object.
 */
public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGlobal;

  @NonNull
  public final ImageView imgLetter;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgMy;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ReadPoint letterPoint;

  @NonNull
  public final LinearLayout linGlobal;

  @NonNull
  public final ConstraintLayout linLetter;

  @NonNull
  public final ConstraintLayout linMsg;

  @NonNull
  public final LinearLayout linPub;

  @NonNull
  public final LinearLayout linTab;

  @NonNull
  public final LinearLayout linTeenMode;

  @NonNull
  public final LinearLayout linUserCenter;

  @NonNull
  public final LinearLayout linVip;

  /**
   * When created by bind this is the very same ConstraintLayout as rootView, not a separate child,
   * because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ReadPoint msgPoint;

  @NonNull
  public final TextView tvGlobal;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvOpenLoc;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Arguments are stored in the order given, with no checks. bind supplies them in exactly this
   * order, so swapping two parameters of the same type (for example two TextViews) would compile
   * and silently bind the wrong views.
   */
  public ActivityNewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGlobal,
      @NonNull ImageView imgLetter, @NonNull ImageView imgMsg, @NonNull ImageView imgMy,
      @NonNull ImageView imgVip, @NonNull ReadPoint letterPoint, @NonNull LinearLayout linGlobal,
      @NonNull ConstraintLayout linLetter, @NonNull ConstraintLayout linMsg,
      @NonNull LinearLayout linPub, @NonNull LinearLayout linTab, @NonNull LinearLayout linTeenMode,
      @NonNull LinearLayout linUserCenter, @NonNull LinearLayout linVip,
      @NonNull ConstraintLayout contentLayout, @NonNull ReadPoint msgPoint,
      @NonNull TextView tvGlobal, @NonNull TextView tvLetter, @NonNull TextView tvMsg,
      @NonNull TextView tvMy, @NonNull TextView tvOpenLoc, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.imgGlobal = imgGlobal;
    this.imgLetter = imgLetter;
    this.imgMsg = imgMsg;
    this.imgMy = imgMy;
    this.imgVip = imgVip;
    this.letterPoint = letterPoint;
    this.linGlobal = linGlobal;
    this.linLetter = linLetter;
    this.linMsg = linMsg;
    this.linPub = linPub;
    this.linTab = linTab;
    this.linTeenMode = linTeenMode;
    this.linUserCenter = linUserCenter;
    this.linVip = linVip;
    this.contentLayout = contentLayout;
    this.msgPoint = msgPoint;
    this.tvGlobal = tvGlobal;
    this.tvLetter = tvLetter;
    this.tvMsg = tvMsg;
    this.tvMy = tvMy;
    this.tvOpenLoc = tvOpenLoc;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_* attributes are not turned into
   * LayoutParams here; the caller must attach the root itself.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater: parent is passed only so the root gets
    // LayoutParams generated from it, and adding happens below. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      id = R.id.imgGlobal;
      ImageView imgGlobal = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobal == null) {
        break missingId;
      }

      id = R.id.imgLetter;
      ImageView imgLetter = ViewBindings.findChildViewById(rootView, id);
      if (imgLetter == null) {
        break missingId;
      }

      id = R.id.imgMsg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.imgMy;
      ImageView imgMy = ViewBindings.findChildViewById(rootView, id);
      if (imgMy == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.letterpoint;
      ReadPoint letterpoint = ViewBindings.findChildViewById(rootView, id);
      if (letterpoint == null) {
        break missingId;
      }

      id = R.id.linGlobal;
      LinearLayout linGlobal = ViewBindings.findChildViewById(rootView, id);
      if (linGlobal == null) {
        break missingId;
      }

      id = R.id.linLetter;
      ConstraintLayout linLetter = ViewBindings.findChildViewById(rootView, id);
      if (linLetter == null) {
        break missingId;
      }

      id = R.id.linMsg;
      ConstraintLayout linMsg = ViewBindings.findChildViewById(rootView, id);
      if (linMsg == null) {
        break missingId;
      }

      id = R.id.linPub;
      LinearLayout linPub = ViewBindings.findChildViewById(rootView, id);
      if (linPub == null) {
        break missingId;
      }

      id = R.id.linTab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      id = R.id.linTeenMode;
      LinearLayout linTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (linTeenMode == null) {
        break missingId;
      }

      id = R.id.linUserCenter;
      LinearLayout linUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (linUserCenter == null) {
        break missingId;
      }

      id = R.id.linVip;
      LinearLayout linVip = ViewBindings.findChildViewById(rootView, id);
      if (linVip == null) {
        break missingId;
      }

      // The root is cast here, after the linVip lookup succeeds and before msg_point is looked up.
      // A root that is not a ConstraintLayout therefore throws ClassCastException only when every
      // earlier child was found; otherwise the missing-view NullPointerException comes first.
      ConstraintLayout linLayoutRoot = (ConstraintLayout) rootView;
      id = R.id.msg_point;
      ReadPoint msgPoint = ViewBindings.findChildViewById(rootView, id);
      if (msgPoint == null) {
        break missingId;
      }

      id = R.id.tvGlobal;
      TextView tvGlobal = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobal == null) {
        break missingId;
      }

      id = R.id.tvLetter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tvOpenLoc;
      TextView tvOpenLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLoc == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // linLayoutRoot fills both the rootView and the contentLayout parameters. The local
      // letterpoint, looked up by R.id.letterpoint, becomes the letterPoint field.
      return new ActivityNewMainBinding(linLayoutRoot, imgGlobal,
          imgLetter, imgMsg, imgMy, imgVip, letterpoint, linGlobal, linLetter, linMsg, linPub,
          linTab, linTeenMode, linUserCenter, linVip, linLayoutRoot, msgPoint, tvGlobal, tvLetter,
          tvMsg, tvMy, tvOpenLoc, viewpager2);
    }
    // getResourceName returns the full "package:type/name" form, e.g.
    // "com.quaveria.android:id/tvMy".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if imgMsg and tvMy are both absent, the imgMsg lookup breaks first, so id equals
    // R.id.imgMsg and the message ends with that id's resource name; tvMy is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
