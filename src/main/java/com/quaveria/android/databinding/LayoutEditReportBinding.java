/*
 * Wraps the report-input layout: a ConstraintLayout holding an EditText for the report text and a
 * Button under the tv_ok id. The inflate overloads inflate the layout and call bind. bind requires
 * both children and throws NullPointerException naming the first one it cannot find.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutEditReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputReport;

  @NonNull
  public final Button tvOk;

  public LayoutEditReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputReport, @NonNull Button tvOk) {
    this.rootView = rootView;
    this.etInputReport = etInputReport;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. It is attached explicitly, and must be non-null,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // et_input_report is checked first, so when both views are absent the message names
    // et_input_report and tv_ok is never searched.
    missingId: {
      id = R.id.et_input_report;
      EditText etInputReport = ViewBindings.findChildViewById(rootView, id);
      if (etInputReport == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutEditReportBinding((ConstraintLayout) rootView, etInputReport, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
