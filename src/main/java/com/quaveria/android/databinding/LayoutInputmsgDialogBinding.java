/*
 * Gives a dialog typed access to every view in the layout_inputmsg_dialog layout. The root is a
 * ConstraintLayout with a send button, a card, a text input, four guidelines, a close icon with
 * its container, and a label. inflate creates the tree and passes it to bind. bind fetches ten
 * children by id in order and throws on the first missing one. The root itself is exposed twice,
 * as rootView and as contentLayout, so both names point to the same view.
 */
package com.quaveria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaveria.android.R;

public final class LayoutInputmsgDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendReport;

  @NonNull
  public final CardView cardViewReport;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3Report;

  @NonNull
  public final Guideline guide4Report;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final TextView tvTag;

  /**
   * Arguments follow field order. Passing anything other than the root as contentLayout breaks the
   * rule that both fields hold the same view.
   */
  public LayoutInputmsgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendReport, @NonNull CardView cardViewReport,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etInputContent,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull Guideline guide3Report,
      @NonNull Guideline guide4Report, @NonNull ImageView imgClose, @NonNull LinearLayout linClose,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnSendReport = btnSendReport;
    this.cardViewReport = cardViewReport;
    this.contentLayout = contentLayout;
    this.etInputContent = etInputContent;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3Report = guide3Report;
    this.guide4Report = guide4Report;
    this.imgClose = imgClose;
    this.linClose = linClose;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputmsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputmsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_inputmsg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputmsgDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order. With btnSendReport and tvTag both absent, the error names
      // btnSendReport and tvTag is never searched.
      Button btnSendReport = ViewBindings.findChildViewById(rootView, R.id.btnSendReport);
      if (btnSendReport == null) {
        id = R.id.btnSendReport;
        break missingId;
      }

      CardView cardViewReport = ViewBindings.findChildViewById(rootView, R.id.card_view_report);
      if (cardViewReport == null) {
        id = R.id.card_view_report;
        break missingId;
      }

      // Not looked up and never null-checked. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before any later lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      EditText etInputContent = ViewBindings.findChildViewById(rootView, R.id.etInputContent);
      if (etInputContent == null) {
        id = R.id.etInputContent;
        break missingId;
      }

      Guideline guide1 = ViewBindings.findChildViewById(rootView, R.id.guide1);
      if (guide1 == null) {
        id = R.id.guide1;
        break missingId;
      }

      Guideline guide2 = ViewBindings.findChildViewById(rootView, R.id.guide2);
      if (guide2 == null) {
        id = R.id.guide2;
        break missingId;
      }

      // The two report guidelines are bound from snake_case ids guide3_report and guide4_report,
      // unlike guide1 and guide2, whose ids match their field names.
      Guideline guide3Report = ViewBindings.findChildViewById(rootView, R.id.guide3_report);
      if (guide3Report == null) {
        id = R.id.guide3_report;
        break missingId;
      }

      Guideline guide4Report = ViewBindings.findChildViewById(rootView, R.id.guide4_report);
      if (guide4Report == null) {
        id = R.id.guide4_report;
        break missingId;
      }

      // The close icon and its LinearLayout container are separate required views, so removing
      // either from the layout makes bind fail.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
      if (imgClose == null) {
        id = R.id.img_close;
        break missingId;
      }

      LinearLayout linClose = ViewBindings.findChildViewById(rootView, R.id.lin_close);
      if (linClose == null) {
        id = R.id.lin_close;
        break missingId;
      }

      TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tv_tag);
      if (tvTag == null) {
        id = R.id.tv_tag;
        break missingId;
      }

      // The root is passed twice, once cast here and once already cast as contentLayout, which
      // keeps the two fields identical.
      return new LayoutInputmsgDialogBinding((ConstraintLayout) rootView, btnSendReport,
          cardViewReport, contentLayout, etInputContent, guide1, guide2, guide3Report,
          guide4Report, imgClose, linClose, tvTag);
    }
    // This line is reached only through a break. id is always assigned just before it, so the
    // resource name points at the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
