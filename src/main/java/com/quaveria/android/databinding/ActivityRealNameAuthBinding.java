/*
 * Binds the views of the activity_real_name_auth layout to typed, non-null fields so that callers
 * never look views up by id themselves. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new root to bind, or calls bind directly on an existing root.
 * bind looks up every required child in a fixed order and builds the object only when all of them
 * are present. If any child is absent, it throws a NullPointerException that names the first
 * missing id. The finished object is immutable and exposes the root through getRoot.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

/**
 * Holds one final reference per bound view. Instances are meant to come from bind, which checks
 * every reference before calling the constructor.
 */
public final class ActivityRealNameAuthBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout, and the value returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnRealNameAuth;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final ConstraintLayout consWatchRealName;

  @NonNull
  public final ConstraintLayout consWatchUserPri;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etRealName;

  /**
   * A nested binding over the included title layout rather than a raw view, so its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout linPri;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvWarm;

  @NonNull
  public final TextView tvWarm2;

  @NonNull
  public final TextView tvWarm3;

  @NonNull
  public final TextView tvWatchRealName;

  @NonNull
  public final TextView tvWatchUserPri;

  /**
   * Stores each argument as given without any checks. Calling it directly skips the missing-view
   * checks that bind performs.
   */
  public ActivityRealNameAuthBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button btnRealNameAuth, @NonNull CheckBox checkAgreement,
      @NonNull ConstraintLayout consWatchRealName, @NonNull ConstraintLayout consWatchUserPri,
      @NonNull EditText etIdNumber, @NonNull EditText etRealName,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull LinearLayout linPri,
      @NonNull TextView tvIdNumber, @NonNull TextView tvRealName, @NonNull TextView tvWarm,
      @NonNull TextView tvWarm2, @NonNull TextView tvWarm3, @NonNull TextView tvWatchRealName,
      @NonNull TextView tvWatchUserPri) {
    this.rootLayout = rootLayout;
    this.btnRealNameAuth = btnRealNameAuth;
    this.checkAgreement = checkAgreement;
    this.consWatchRealName = consWatchRealName;
    this.consWatchUserPri = consWatchUserPri;
    this.etIdNumber = etIdNumber;
    this.etRealName = etRealName;
    this.layoutTitle = layoutTitle;
    this.linPri = linPri;
    this.tvIdNumber = tvIdNumber;
    this.tvRealName = tvRealName;
    this.tvWarm = tvWarm;
    this.tvWarm2 = tvWarm2;
    this.tvWarm3 = tvWarm3;
    this.tvWatchRealName = tvWatchRealName;
    this.tvWatchUserPri = tvWatchUserPri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards. Passing parent
    // still lets the inflater build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.activity_real_name_auth, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException, so
    // both single-argument inflate calls depend on passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already added to parent before bind runs, so a
    // missing-view exception leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id it is about to look up before the lookup. A break out of the block
    // therefore leaves id holding the first missing one; for example, if tv_warm is absent, id
    // equals R.id.tv_warm when control reaches the throw.
    missingId: {
      id = R.id.btn_real_name_auth;
      Button btnRealNameAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnRealNameAuth == null) {
        break missingId;
      }

      // The agreement checkbox is found under the id check, not under a name matching the field.
      id = R.id.check;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.cons_watch_real_name;
      ConstraintLayout consWatchRealName = ViewBindings.findChildViewById(rootView, id);
      if (consWatchRealName == null) {
        break missingId;
      }

      id = R.id.cons_watch_user_pri;
      ConstraintLayout consWatchUserPri = ViewBindings.findChildViewById(rootView, id);
      if (consWatchUserPri == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Binds the nested title views straight away. An exception thrown inside that call
      // propagates out of this method directly and never reaches the missingId path.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.lin_pri;
      LinearLayout linPri = ViewBindings.findChildViewById(rootView, id);
      if (linPri == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      TextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_warm;
      TextView tvWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvWarm == null) {
        break missingId;
      }

      id = R.id.tv_warm2;
      TextView tvWarm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarm2 == null) {
        break missingId;
      }

      id = R.id.tv_warm3;
      TextView tvWarm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarm3 == null) {
        break missingId;
      }

      id = R.id.tv_watch_real_name;
      TextView tvWatchRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchRealName == null) {
        break missingId;
      }

      id = R.id.tv_watch_user_pri;
      TextView tvWatchUserPri = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchUserPri == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root that is not a
      // ConstraintLayout causes a ClassCastException here rather than the missing-view message.
      return new ActivityRealNameAuthBinding((ConstraintLayout) rootView, btnRealNameAuth,
          checkAgreement, consWatchRealName, consWatchUserPri, etIdNumber, etRealName,
          binding_layoutTitle, linPri, tvIdNumber, tvRealName, tvWarm, tvWarm2, tvWarm3,
          tvWatchRealName, tvWatchUserPri);
    }
    // getResourceName yields the full name in package:type/entry form, so the message names the
    // missing view exactly, for example ending in id/tv_warm2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
