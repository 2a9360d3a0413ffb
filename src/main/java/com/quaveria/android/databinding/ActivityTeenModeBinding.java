/*
 * Gives typed access to the views of the activity_teen_mode layout. inflate builds the layout from
 * resources and passes the new tree to bind, and bind can also be called on a tree that already
 * exists. bind resolves each id in a fixed order. It either returns an instance with every view
 * set or throws on the first id it cannot find.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityTeenModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpenTeenmode;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final LinearLayout linClose;

  /**
   * Same ConstraintLayout as rootView, because bind casts the root once and passes it in both
   * slots.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvTeenMode;

  /**
   * Stores the arguments without checks; the NonNull annotations are not enforced at run time, so
   * bind is what guarantees non-null views.
   */
  public ActivityTeenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOpenTeenmode, @NonNull ConstraintLayout consTop, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull Guideline guide3, @NonNull ImageView imgBack,
      @NonNull ImageView imgTag, @NonNull LinearLayout linClose, @NonNull ConstraintLayout root,
      @NonNull TextView tvDes1, @NonNull TextView tvTeenMode) {
    this.rootView = rootView;
    this.btnOpenTeenmode = btnOpenTeenmode;
    this.consTop = consTop;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.imgBack = imgBack;
    this.imgTag = imgTag;
    this.linClose = linClose;
    this.root = root;
    this.tvDes1 = tvDes1;
    this.tvTeenMode = tvTeenMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the tree gets no parent layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching through addView below keeps the inflated root, not the
    // parent, as what bind receives.
    View root = inflater.inflate(R.layout.activity_teen_mode, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A successful run returns from inside this block, so reaching the code after it means a
    // lookup failed and id still holds that lookup's id.
    missingId: {
      id = R.id.btn_open_teenmode;
      Button btnOpenTeenmode = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTeenmode == null) {
        break missingId;
      }

      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout, but only once the
      // eight lookups above succeed; an earlier missing view is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_des1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode;
      TextView tvTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenMode == null) {
        break missingId;
      }

      return new ActivityTeenModeBinding((ConstraintLayout) rootView, btnOpenTeenmode, consTop,
          guide1, guide2, guide3, imgBack, imgTag, linClose, root, tvDes1, tvTeenMode);
    }
    // getResourceName gives the full package:type/entry name. With tv_des1 absent, the lookups
    // through lin_close pass, id stays at R.id.tv_des1, and the message ends in id/tv_des1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
