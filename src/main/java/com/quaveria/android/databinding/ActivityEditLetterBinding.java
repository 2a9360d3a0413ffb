/*
 * Gives typed access to ten child views of the activity_edit_letter layout under a
 * ConstraintLayout root; they include an EditText and two Banner widgets. Both inflate paths hand
 * the new tree to bind, which resolves the children by id one after another. bind returns a
 * binding only when all ten are present. A failed lookup ends in an exception that names the
 * missing id.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.youth.banner.Banner;

public final class ActivityEditLetterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is filled from the view with id cons_back, not from an id that matches the field's
   * name.
   */
  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final EditText etFocus;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgExtra;

  @NonNull
  public final ImageView imgTag;

  /**
   * Banner comes from an external library. bind only locates this view and configures nothing on
   * it.
   */
  @NonNull
  public final Banner letterBanner;

  @NonNull
  public final Banner letterPaperBanner;

  @NonNull
  public final LinearLayout linSend;

  @NonNull
  public final TextView tvMailTo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The ten children are passed by position. Three ImageViews and two Banners share types, so a
   * swapped argument in the call inside bind would still compile but bind the wrong views.
   */
  public ActivityEditLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linBack, @NonNull EditText etFocus, @NonNull ImageView imgBack,
      @NonNull ImageView imgExtra, @NonNull ImageView imgTag, @NonNull Banner letterBanner,
      @NonNull Banner letterPaperBanner, @NonNull LinearLayout linSend, @NonNull TextView tvMailTo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linBack = linBack;
    this.etFocus = etFocus;
    this.imgBack = imgBack;
    this.imgExtra = imgExtra;
    this.imgTag = imgTag;
    this.letterBanner = letterBanner;
    this.letterPaperBanner = letterPaperBanner;
    this.linSend = linSend;
    this.tvMailTo = tvMailTo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation, but the view is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLetterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id is cons_back while the variable is linBack. A view of another class under that id
      // throws ClassCastException on this assignment.
      id = R.id.cons_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.et_focus;
      EditText etFocus = ViewBindings.findChildViewById(rootView, id);
      if (etFocus == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_extra;
      ImageView imgExtra = ViewBindings.findChildViewById(rootView, id);
      if (imgExtra == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      // Both Banner views are required. If both are gone, letter_banner is reported because it is
      // checked first.
      id = R.id.letter_banner;
      Banner letterBanner = ViewBindings.findChildViewById(rootView, id);
      if (letterBanner == null) {
        break missingId;
      }

      id = R.id.letter_paper_banner;
      Banner letterPaperBanner = ViewBindings.findChildViewById(rootView, id);
      if (letterPaperBanner == null) {
        break missingId;
      }

      id = R.id.lin_send;
      LinearLayout linSend = ViewBindings.findChildViewById(rootView, id);
      if (linSend == null) {
        break missingId;
      }

      id = R.id.tv_mail_to;
      TextView tvMailTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMailTo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only after all ten lookups succeed. The cast requires a
      // ConstraintLayout root.
      return new ActivityEditLetterBinding((ConstraintLayout) rootView, linBack, etFocus, imgBack,
          imgExtra, imgTag, letterBanner, letterPaperBanner, linSend, tvMailTo, tvTitle);
    }
    // id holds the id of the step that broke out, so the message names exactly the child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
