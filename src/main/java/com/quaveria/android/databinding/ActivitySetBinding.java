/*
 * Binds the views of the activity_set layout, a settings screen whose rows are included layouts,
 * to typed fields. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up each child by id and, for each included row, immediately wraps the found view in that row's
 * own binding, either LayoutCommonSetItemBinding or SettingSingleSwitchBinding. If any required
 * view is absent, bind throws a NullPointerException naming the first missing id; otherwise it
 * returns an immutable object whose getRoot is the layout's root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

/**
 * Holds final references to plain views and to the nested bindings of each included row, all
 * checked by bind before construction.
 */
public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as a LinearLayout even though the field and id use the cons prefix. Changing the view
   * type in the layout requires changing the type here too.
   */
  @NonNull
  public final LinearLayout consBack;

  @NonNull
  public final ConstraintLayout consG1;

  @NonNull
  public final ConstraintLayout consG4;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ImageView imgBack;

  /**
   * The menu rows are the included layouts with ids menu_1, menu_2, menu_3, menu_7, menu_8 and
   * menu_9, each exposed as a nested binding.
   */
  @NonNull
  public final LayoutCommonSetItemBinding menuItem1;

  /**
   * The row with id menu_10 uses a switch layout, so it is bound with a different binding type
   * from the other menu rows.
   */
  @NonNull
  public final SettingSingleSwitchBinding menuSwitch10;

  @NonNull
  public final LayoutCommonSetItemBinding menuItem2;

  @NonNull
  public final LayoutCommonSetItemBinding menuItem3;

  @NonNull
  public final LayoutCommonSetItemBinding menuItem7;

  @NonNull
  public final LayoutCommonSetItemBinding menuItem8;

  @NonNull
  public final LayoutCommonSetItemBinding menuItem9;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLoginOut;

  /**
   * The parameter order follows the lookup order in bind, so menuSwitch10 comes between menuItem1
   * and menuItem2. Six parameters share the LayoutCommonSetItemBinding type, so reordering them
   * would compile but bind rows to the wrong fields.
   */
  public ActivitySetBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout consBack,
      @NonNull ConstraintLayout consG1, @NonNull ConstraintLayout consG4,
      @NonNull ConstraintLayout consTop, @NonNull ImageView imgBack,
      @NonNull LayoutCommonSetItemBinding menuItem1,
      @NonNull SettingSingleSwitchBinding menuSwitch10,
      @NonNull LayoutCommonSetItemBinding menuItem2,
      @NonNull LayoutCommonSetItemBinding menuItem3,
      @NonNull LayoutCommonSetItemBinding menuItem7,
      @NonNull LayoutCommonSetItemBinding menuItem8,
      @NonNull LayoutCommonSetItemBinding menuItem9,
      @NonNull RecyclerView recyclerMenu, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvLoginOut) {
    this.rootLayout = rootLayout;
    this.consBack = consBack;
    this.consG1 = consG1;
    this.consG4 = consG4;
    this.consTop = consTop;
    this.imgBack = imgBack;
    this.menuItem1 = menuItem1;
    this.menuSwitch10 = menuSwitch10;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.menuItem9 = menuItem9;
    this.recyclerMenu = recyclerMenu;
    this.refreshLayout = refreshLayout;
    this.tvLoginOut = tvLoginOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually. attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first records its id, so breaking out leaves id naming the first view not found.
    // For example, a layout lacking menu_7 stops there after six earlier successes, with id equal
    // to R.id.menu_7.
    missingId: {
      id = R.id.cons_back;
      LinearLayout consBack = ViewBindings.findChildViewById(rootView, id);
      if (consBack == null) {
        break missingId;
      }

      id = R.id.cons_g1;
      ConstraintLayout consG1 = ViewBindings.findChildViewById(rootView, id);
      if (consG1 == null) {
        break missingId;
      }

      id = R.id.cons_g4;
      ConstraintLayout consG4 = ViewBindings.findChildViewById(rootView, id);
      if (consG4 == null) {
        break missingId;
      }

      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.menu_1;
      View menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }
      // The nested bind runs right after its row is found and before later ids are checked. An
      // exception from it therefore propagates before the remaining rows are examined and bypasses
      // the missingId message.
      LayoutCommonSetItemBinding binding_menuItem1 = LayoutCommonSetItemBinding.bind(menuItem1);

      id = R.id.menu_10;
      View menuSwitch10 = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitch10 == null) {
        break missingId;
      }
      // The menu_10 row is bound as a switch row; a row of the wrong kind at this id would surface
      // through SettingSingleSwitchBinding.bind.
      SettingSingleSwitchBinding binding_menuSwitch10 = SettingSingleSwitchBinding.bind(menuSwitch10);

      id = R.id.menu_2;
      View menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }
      LayoutCommonSetItemBinding binding_menuItem2 = LayoutCommonSetItemBinding.bind(menuItem2);

      id = R.id.menu_3;
      View menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3 == null) {
        break missingId;
      }
      LayoutCommonSetItemBinding binding_menuItem3 = LayoutCommonSetItemBinding.bind(menuItem3);

      id = R.id.menu_7;
      View menuItem7 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem7 == null) {
        break missingId;
      }
      LayoutCommonSetItemBinding binding_menuItem7 = LayoutCommonSetItemBinding.bind(menuItem7);

      id = R.id.menu_8;
      View menuItem8 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem8 == null) {
        break missingId;
      }
      LayoutCommonSetItemBinding binding_menuItem8 = LayoutCommonSetItemBinding.bind(menuItem8);

      id = R.id.menu_9;
      View menuItem9 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem9 == null) {
        break missingId;
      }
      LayoutCommonSetItemBinding binding_menuItem9 = LayoutCommonSetItemBinding.bind(menuItem9);

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      // This id is spelled refreshLayout in the layout, unlike the underscore style of the other
      // ids, so renaming it means matching that exact spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every lookup and nested bind has
      // succeeded, and a root of another type throws a ClassCastException here.
      return new ActivitySetBinding((ConstraintLayout) rootView, consBack, consG1, consG4, consTop,
          imgBack, binding_menuItem1, binding_menuSwitch10, binding_menuItem2, binding_menuItem3,
          binding_menuItem7, binding_menuItem8, binding_menuItem9, recyclerMenu, refreshLayout,
          tvLoginOut);
    }
    // getResourceName turns the recorded id into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
