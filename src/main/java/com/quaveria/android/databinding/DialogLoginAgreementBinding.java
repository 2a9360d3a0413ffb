/*
 * Binds the dialog_login_agreement layout, whose root is a RelativeLayout holding two required
 * buttons. inflate creates the tree and calls bind. bind finds both buttons beneath the root and
 * returns the binding, or throws with the resource name of the first button that is missing.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class DialogLoginAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button dialogLoginNo;

  @NonNull
  public final Button dialogLoginYes;

  public DialogLoginAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogLoginNo, @NonNull Button dialogLoginYes) {
    this.rootView = rootView;
    this.dialogLoginNo = dialogLoginNo;
    this.dialogLoginYes = dialogLoginYes;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id that failed, so breaking out lets the exception below name dialog_login_no
    // or dialog_login_yes, whichever is checked first and absent.
    missingId: {
      id = R.id.dialog_login_no;
      Button dialogLoginNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginNo == null) {
        break missingId;
      }

      id = R.id.dialog_login_yes;
      Button dialogLoginYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginYes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogLoginAgreementBinding((RelativeLayout) rootView, dialogLoginNo,
          dialogLoginYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
