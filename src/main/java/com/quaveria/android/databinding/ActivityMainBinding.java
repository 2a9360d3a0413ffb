/*
 * Exposes the views of the activity_main layout as typed, final fields, including project view
 * classes (TouchView, MapSwitchGuideView, ReadPoint, RecordView), a ViewPager2 and a nested
 * LayoutMapTopBgBinding for the included record_bg layout. The inflate overloads create the tree
 * and pass its root to bind. bind walks the required ids in a fixed order, stops at the first one
 * it cannot find, and otherwise calls the constructor with every result. The constructor only
 * stores its arguments, so bind is where non-null values are ensured.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveria.android.R;
import com.quaveria.android.view.MapSwitchGuideView;
import com.quaveria.android.view.ReadPoint;
import com.quaveria.android.view.RecordView;
import com.quaveria.android.view.TouchView;

/**
 * Every field is final and assigned exactly once in the constructor. A binding therefore always
 * points at the one tree that bind received.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind passes the same cast object here and to rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout consBack;

  @NonNull
  public final ConstraintLayout consHaveData;

  /**
   * Refers to the same ConstraintLayout instance as rootView, because bind passes one value for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout consMap;

  @NonNull
  public final ConstraintLayout consMenu;

  @NonNull
  public final ConstraintLayout consReplyGroup;

  @NonNull
  public final FrameLayout fragmeVoicWarm;

  @NonNull
  public final FrameLayout framePause;

  @NonNull
  public final Guideline guid22;

  @NonNull
  public final Guideline guid23;

  @NonNull
  public final View haveDataBg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMine;

  @NonNull
  public final ImageView imgPdIcon;

  @NonNull
  public final ImageView imgUserCenter;

  @NonNull
  public final LinearLayout linBgmVol;

  @NonNull
  public final TouchView linPause;

  @NonNull
  public final LinearLayout linPd;

  @NonNull
  public final LinearLayout linReply;

  @NonNull
  public final MapSwitchGuideView mapSwitchguide;

  @NonNull
  public final ReadPoint msgPoint;

  /**
   * Holds a nested binding built from the view found under record_bg rather than the view itself;
   * its fields reach the included layout's children.
   */
  @NonNull
  public final LayoutMapTopBgBinding recordBg;

  @NonNull
  public final RecordView recordButton;

  @NonNull
  public final TextView tvBgmVol;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNextNumber;

  @NonNull
  public final TextView tvPdName;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvReplyVoice;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final ImageView warmView;

  /**
   * Stores arguments in field order without checking them. Calling this directly skips the lookups
   * and null checks that bind performs.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout consBack,
      @NonNull ConstraintLayout consHaveData, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout consMap, @NonNull ConstraintLayout consMenu,
      @NonNull ConstraintLayout consReplyGroup, @NonNull FrameLayout fragmeVoicWarm,
      @NonNull FrameLayout framePause, @NonNull Guideline guid22, @NonNull Guideline guid23,
      @NonNull View haveDataBg, @NonNull ImageView imgBack, @NonNull ImageView imgMine,
      @NonNull ImageView imgPdIcon, @NonNull ImageView imgUserCenter,
      @NonNull LinearLayout linBgmVol, @NonNull TouchView linPause, @NonNull LinearLayout linPd,
      @NonNull LinearLayout linReply, @NonNull MapSwitchGuideView mapSwitchguide,
      @NonNull ReadPoint msgPoint, @NonNull LayoutMapTopBgBinding recordBg,
      @NonNull RecordView recordButton, @NonNull TextView tvBgmVol, @NonNull TextView tvNext,
      @NonNull TextView tvNextNumber, @NonNull TextView tvPdName, @NonNull TextView tvPre,
      @NonNull TextView tvReplyVoice, @NonNull ViewPager2 viewpager,
      @NonNull ImageView warmView) {
    this.rootView = rootView;
    this.consBack = consBack;
    this.consHaveData = consHaveData;
    this.rootLayout = rootLayout;
    this.consMap = consMap;
    this.consMenu = consMenu;
    this.consReplyGroup = consReplyGroup;
    this.fragmeVoicWarm = fragmeVoicWarm;
    this.framePause = framePause;
    this.guid22 = guid22;
    this.guid23 = guid23;
    this.haveDataBg = haveDataBg;
    this.imgBack = imgBack;
    this.imgMine = imgMine;
    this.imgPdIcon = imgPdIcon;
    this.imgUserCenter = imgUserCenter;
    this.linBgmVol = linBgmVol;
    this.linPause = linPause;
    this.linPd = linPd;
    this.linReply = linReply;
    this.mapSwitchguide = mapSwitchguide;
    this.msgPoint = msgPoint;
    this.recordBg = recordBg;
    this.recordButton = recordButton;
    this.tvBgmVol = tvBgmVol;
    this.tvNext = tvNext;
    this.tvNextNumber = tvNextNumber;
    this.tvPdName = tvPdName;
    this.tvPre = tvPre;
    this.tvReplyVoice = tvReplyVoice;
    this.viewpager = viewpager;
    this.warmView = warmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, not a fresh lookup, so repeated calls give the same object.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind runs on the bare tree. When a parent is
    // given, it still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing child. Trace: if
    // cons_back and cons_have_data are found but cons_map is not, the root cast has already run,
    // id equals R.id.cons_map, and control jumps straight to the exception naming it.
    missingId: {
      id = R.id.cons_back;
      LinearLayout consBack = ViewBindings.findChildViewById(rootView, id);
      if (consBack == null) {
        break missingId;
      }

      id = R.id.cons_have_data;
      ConstraintLayout consHaveData = ViewBindings.findChildViewById(rootView, id);
      if (consHaveData == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a field.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The root cast just above runs only after cons_back and cons_have_data are found. So a root
      // that is not a ConstraintLayout shows up as a ClassCastException only when those two exist;
      // otherwise the missing-view exception comes first.
      id = R.id.cons_map;
      ConstraintLayout consMap = ViewBindings.findChildViewById(rootView, id);
      if (consMap == null) {
        break missingId;
      }

      id = R.id.cons_menu;
      ConstraintLayout consMenu = ViewBindings.findChildViewById(rootView, id);
      if (consMenu == null) {
        break missingId;
      }

      id = R.id.cons_reply_group;
      ConstraintLayout consReplyGroup = ViewBindings.findChildViewById(rootView, id);
      if (consReplyGroup == null) {
        break missingId;
      }

      id = R.id.fragme_voic_warm;
      FrameLayout fragmeVoicWarm = ViewBindings.findChildViewById(rootView, id);
      if (fragmeVoicWarm == null) {
        break missingId;
      }

      id = R.id.frame_pause;
      FrameLayout framePause = ViewBindings.findChildViewById(rootView, id);
      if (framePause == null) {
        break missingId;
      }

      // Guidelines are required like any other child, so a layout without guid22 or guid23 makes
      // the whole bind fail.
      id = R.id.guid22;
      Guideline guid22 = ViewBindings.findChildViewById(rootView, id);
      if (guid22 == null) {
        break missingId;
      }

      id = R.id.guid23;
      Guideline guid23 = ViewBindings.findChildViewById(rootView, id);
      if (guid23 == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class carrying this id satisfies the lookup.
      id = R.id.have_data_bg;
      View haveDataBg = ViewBindings.findChildViewById(rootView, id);
      if (haveDataBg == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_mine;
      ImageView imgMine = ViewBindings.findChildViewById(rootView, id);
      if (imgMine == null) {
        break missingId;
      }

      id = R.id.img_pd_icon;
      ImageView imgPdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPdIcon == null) {
        break missingId;
      }

      id = R.id.img_user_center;
      ImageView imgUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgUserCenter == null) {
        break missingId;
      }

      id = R.id.lin_bgm_vol;
      LinearLayout linBgmVol = ViewBindings.findChildViewById(rootView, id);
      if (linBgmVol == null) {
        break missingId;
      }

      // The generic lookup result is cast to the declared type on assignment. If the view under
      // lin_pause is not a TouchView, the result is a ClassCastException rather than the
      // missing-view message; the same holds for the other custom types below.
      id = R.id.lin_pause;
      TouchView linPause = ViewBindings.findChildViewById(rootView, id);
      if (linPause == null) {
        break missingId;
      }

      id = R.id.lin_pd;
      LinearLayout linPd = ViewBindings.findChildViewById(rootView, id);
      if (linPd == null) {
        break missingId;
      }

      id = R.id.lin_reply;
      LinearLayout linReply = ViewBindings.findChildViewById(rootView, id);
      if (linReply == null) {
        break missingId;
      }

      id = R.id.map_switchguide;
      MapSwitchGuideView mapSwitchguide = ViewBindings.findChildViewById(rootView, id);
      if (mapSwitchguide == null) {
        break missingId;
      }

      id = R.id.msg_point;
      ReadPoint msgPoint = ViewBindings.findChildViewById(rootView, id);
      if (msgPoint == null) {
        break missingId;
      }

      // Fetched as a plain View so that an absent record_bg is reported by its own id before
      // LayoutMapTopBgBinding.bind is called.
      id = R.id.record_bg;
      View recordBg = ViewBindings.findChildViewById(rootView, id);
      if (recordBg == null) {
        break missingId;
      }
      // The nested binding built from the found view, not the raw view, is what the constructor
      // stores in recordBg.
      LayoutMapTopBgBinding binding_recordBg = LayoutMapTopBgBinding.bind(recordBg);

      id = R.id.record_button;
      RecordView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.tv_bgm_vol;
      TextView tvBgmVol = ViewBindings.findChildViewById(rootView, id);
      if (tvBgmVol == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_next_number;
      TextView tvNextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNextNumber == null) {
        break missingId;
      }

      id = R.id.tv_pd_name;
      TextView tvPdName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdName == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_reply_voice;
      TextView tvReplyVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyVoice == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means every required child exists.
      id = R.id.warmView;
      ImageView warmView = ViewBindings.findChildViewById(rootView, id);
      if (warmView == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, which makes the two fields
      // alias one object.
      return new ActivityMainBinding(rootLayout, consBack, consHaveData, rootLayout, consMap,
          consMenu, consReplyGroup, fragmeVoicWarm, framePause, guid22, guid23, haveDataBg, imgBack,
          imgMine, imgPdIcon, imgUserCenter, linBgmVol, linPause, linPd, linReply, mapSwitchguide,
          msgPoint, binding_recordBg, recordButton, tvBgmVol, tvNext, tvNextNumber, tvPdName, tvPre,
          tvReplyVoice, viewpager, warmView);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
