/*
 * Holds typed references to the views of the main screen layout, so callers use fields instead of
 * repeated ID lookups. A binding comes from inflate, which inflates the layout and hands its root
 * to bind, or from bind on a view that is already inflated. bind looks up each child by ID in a
 * fixed order and builds the binding only when every lookup succeeds; otherwise it throws with the
 * resource name of the first ID it could not find. Once built, every field is final and non-null.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;
import com.quaveria.android.fragment.dialog.view.PlayModeView;
import com.quaveria.android.view.ReadPoint;

/**
 * 首页主布局的视图绑定，包含全球、附近按钮等控件
 */
public final class LayoutFragmentMainBinding implements ViewBinding {
  /**
   * The inflated layout's root, which getRoot returns to whoever displays this binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * findChildViewById returns whatever view has this ID, cast to the declared type, so the layout
   * must use a PlayModeView here or bind throws ClassCastException.
   */
  @NonNull
  public final PlayModeView choosePlayMode;

  @NonNull
  public final ConstraintLayout consGlobal;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout consMaxNum;

  @NonNull
  public final ConstraintLayout consNearby;

  @NonNull
  public final ConstraintLayout consRecord;

  @NonNull
  public final ConstraintLayout consSelectPd;

  @NonNull
  public final FrameLayout fragmeVoicWarm;

  @NonNull
  public final ReadPoint globalReadPoint;

  /**
   * A Guideline only positions constraints and draws nothing, yet bind still requires it, so
   * removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideMenu;

  @NonNull
  public final ImageView imgGlobal;

  @NonNull
  public final ImageView imgLetter;

  @NonNull
  public final ImageView imgNearby;

  @NonNull
  public final ImageView imgUserCenter;

  @NonNull
  public final ReadPoint msgPoint;

  @NonNull
  public final TextView tvGlobal;

  @NonNull
  public final TextView tvGlobalDes;

  @NonNull
  public final TextView tvGlobalNum;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final TextView tvNearbyDes;

  @NonNull
  public final TextView tvNearbyPerWarm;

  @NonNull
  public final ImageView warmView;

  /**
   * Stores the references as given, with no lookup or checks; bind calls it only after every
   * argument has been found, passing the same root for rootView and rootContainer.
   */
  public LayoutFragmentMainBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull PlayModeView choosePlayMode,
                                    @NonNull ConstraintLayout consGlobal,
                                    @NonNull ConstraintLayout rootContainer,
                                    @NonNull ConstraintLayout consMaxNum,
                                    @NonNull ConstraintLayout consNearby,
                                    @NonNull ConstraintLayout consRecord,
                                    @NonNull ConstraintLayout consSelectPd,
                                    @NonNull FrameLayout fragmeVoicWarm,
                                    @NonNull ReadPoint globalReadPoint,
                                    @NonNull Guideline guideMenu,
                                    @NonNull ImageView imgGlobal,
                                    @NonNull ImageView imgLetter, @NonNull ImageView imgNearby,
                                    @NonNull ImageView imgUserCenter, @NonNull ReadPoint msgPoint,
                                    @NonNull TextView tvGlobal,
                                    @NonNull TextView tvGlobalDes, @NonNull TextView tvGlobalNum,
                                    @NonNull TextView tvNearby, @NonNull TextView tvNearbyDes,
                                    @NonNull TextView tvNearbyPerWarm, @NonNull ImageView warmView) {
    this.rootView = rootView;
    this.choosePlayMode = choosePlayMode;
    this.consGlobal = consGlobal;
    this.rootContainer = rootContainer;
    this.consMaxNum = consMaxNum;
    this.consNearby = consNearby;
    this.consRecord = consRecord;
    this.consSelectPd = consSelectPd;
    this.fragmeVoicWarm = fragmeVoicWarm;
    this.globalReadPoint = globalReadPoint;
    this.guideMenu = guideMenu;
    this.imgGlobal = imgGlobal;
    this.imgLetter = imgLetter;
    this.imgNearby = imgNearby;
    this.imgUserCenter = imgUserCenter;
    this.msgPoint = msgPoint;
    this.tvGlobal = tvGlobal;
    this.tvGlobalDes = tvGlobalDes;
    this.tvGlobalNum = tvGlobalNum;
    this.tvNearby = tvNearby;
    this.tvNearbyDes = tvNearbyDes;
    this.tvNearbyPerWarm = tvNearbyPerWarm;
    this.warmView = warmView;
  }

  /**
   * Returns the root so the caller can place it, for example as the view returned from a
   * fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only lets it build matching layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the ID of the first missing one is reported.
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that
    // failed; if cons_global is absent, the choose_play_mode lookup has already passed, id equals
    // R.id.cons_global, and the message names that resource.
    missingId: {
      id = R.id.choose_play_mode;
      PlayModeView choosePlayMode = ViewBindings.findChildViewById(rootView, id);
      if (choosePlayMode == null) {
        break missingId;
      }

      id = R.id.cons_global;
      ConstraintLayout consGlobal = ViewBindings.findChildViewById(rootView, id);
      if (consGlobal == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout fails
      // with ClassCastException at this point, after the first two lookups have succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.cons_max_num;
      ConstraintLayout consMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (consMaxNum == null) {
        break missingId;
      }

      id = R.id.cons_nearby;
      ConstraintLayout consNearby = ViewBindings.findChildViewById(rootView, id);
      if (consNearby == null) {
        break missingId;
      }

      id = R.id.cons_record;
      ConstraintLayout consRecord = ViewBindings.findChildViewById(rootView, id);
      if (consRecord == null) {
        break missingId;
      }

      id = R.id.cons_select_pd;
      ConstraintLayout consSelectPd = ViewBindings.findChildViewById(rootView, id);
      if (consSelectPd == null) {
        break missingId;
      }

      id = R.id.fragme_voic_warm;
      FrameLayout fragmeVoicWarm = ViewBindings.findChildViewById(rootView, id);
      if (fragmeVoicWarm == null) {
        break missingId;
      }

      id = R.id.global_read_point;
      ReadPoint globalReadPoint = ViewBindings.findChildViewById(rootView, id);
      if (globalReadPoint == null) {
        break missingId;
      }

      id = R.id.guide_menu;
      Guideline guideMenu = ViewBindings.findChildViewById(rootView, id);
      if (guideMenu == null) {
        break missingId;
      }

      id = R.id.img_global;
      ImageView imgGlobal = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobal == null) {
        break missingId;
      }

      id = R.id.img_letter;
      ImageView imgLetter = ViewBindings.findChildViewById(rootView, id);
      if (imgLetter == null) {
        break missingId;
      }

      id = R.id.img_nearby;
      ImageView imgNearby = ViewBindings.findChildViewById(rootView, id);
      if (imgNearby == null) {
        break missingId;
      }

      id = R.id.img_user_center;
      ImageView imgUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgUserCenter == null) {
        break missingId;
      }

      id = R.id.msg_point;
      ReadPoint msgPoint = ViewBindings.findChildViewById(rootView, id);
      if (msgPoint == null) {
        break missingId;
      }

      id = R.id.tv_global;
      TextView tvGlobal = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobal == null) {
        break missingId;
      }

      id = R.id.tv_global_des;
      TextView tvGlobalDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalDes == null) {
        break missingId;
      }

      id = R.id.tv_global_num;
      TextView tvGlobalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalNum == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      TextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_nearby_des;
      TextView tvNearbyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyDes == null) {
        break missingId;
      }

      id = R.id.tv_nearby_per_warm;
      TextView tvNearbyPerWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyPerWarm == null) {
        break missingId;
      }

      id = R.id.warmView;
      ImageView warmView = ViewBindings.findChildViewById(rootView, id);
      if (warmView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the rootView field,
      // so it and rootContainer hold the same object.
      return new LayoutFragmentMainBinding((ConstraintLayout) rootView, choosePlayMode, consGlobal,
          rootContainer, consMaxNum, consNearby, consRecord, consSelectPd, fragmeVoicWarm,
          globalReadPoint, guideMenu, imgGlobal, imgLetter, imgNearby, imgUserCenter, msgPoint,
          tvGlobal, tvGlobalDes, tvGlobalNum, tvNearby, tvNearbyDes, tvNearbyPerWarm, warmView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and inflate never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
