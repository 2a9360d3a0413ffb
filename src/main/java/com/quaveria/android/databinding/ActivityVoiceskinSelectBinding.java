/*
 * Gives typed access to the activity_voiceskin_select layout. inflate creates the views. bind
 * checks five required children in a fixed order, turns the included title layout into a
 * LayoutCommonTitleBinding, and stores them all in final fields. Callers use getRoot as the
 * content view and the fields to reach the EditText, the LinearLayout, the RecyclerView and the
 * inner ConstraintLayout.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class ActivityVoiceskinSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consbg;

  @NonNull
  public final EditText etSerch;

  @NonNull
  public final LinearLayout linClear;

  /**
   * A nested binding for the included title layout, not the View whose id is title. Use its own
   * fields to reach the title's children.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final RecyclerView voiceSkinRecycler;

  public ActivityVoiceskinSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consbg, @NonNull EditText etSerch, @NonNull LinearLayout linClear,
      @NonNull LayoutCommonTitleBinding title, @NonNull RecyclerView voiceSkinRecycler) {
    this.rootView = rootView;
    this.consbg = consbg;
    this.etSerch = etSerch;
    this.linClear = linClear;
    this.title = title;
    this.voiceSkinRecycler = voiceSkinRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false). With no parent, the root's XML layout params
   * have nothing to be resolved against.
   */
  @NonNull
  public static ActivityVoiceskinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the layout root, not parent, and bind then
   * searches the right tree. Attaching happens afterwards. Because of that, parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityVoiceskinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voiceskin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceskinSelectBinding bind(@NonNull View rootView) {
    int id;
    // Example: if etSerch is found but lin_clear is not, id equals R.id.lin_clear at the break.
    // The exception then names that id, and title and voiceSkinRecycler are never looked up.
    missingId: {
      id = R.id.consbg;
      ConstraintLayout consbg = ViewBindings.findChildViewById(rootView, id);
      if (consbg == null) {
        break missingId;
      }

      id = R.id.etSerch;
      EditText etSerch = ViewBindings.findChildViewById(rootView, id);
      if (etSerch == null) {
        break missingId;
      }

      id = R.id.lin_clear;
      LinearLayout linClear = ViewBindings.findChildViewById(rootView, id);
      if (linClear == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included view is bound only after it is confirmed non-null. A missing include is
      // therefore reported by its own id here, not by whatever the nested bind would do.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.voiceSkinRecycler;
      RecyclerView voiceSkinRecycler = ViewBindings.findChildViewById(rootView, id);
      if (voiceSkinRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityVoiceskinSelectBinding((ConstraintLayout) rootView, consbg, etSerch,
          linClear, binding_title, voiceSkinRecycler);
    }
    // getResourceName gives a package-qualified name for the error message, for example
    // "com.quaveria.android:id/lin_clear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
