/*
 * Binds the report dialog layout: a send button, a card, a report text field, four guidelines, two
 * image views, a close container, a list with a refresh wrapper, a plain tagged view and a label.
 * Both inflate overloads create the tree and pass it to bind. Bind looks each child up by id in a
 * fixed order, throws on the first absent one, and otherwise builds the binding. The root is cast
 * to ConstraintLayout and stored as both rootView and rootLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaveria.android.R;

/**
 * Immutable after construction: every field is final and set once by the constructor.
 */
public final class LayoutReportDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendReport;

  @NonNull
  public final CardView cardViewReport;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText etReportContent;

  /**
   * Guidelines are looked up like any other child, so the layout must keep all four with these ids
   * or bind throws.
   */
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
  public final ImageView imgDanmaku;

  @NonNull
  public final LinearLayout linClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout library's class, so the view at the refreshLayout id must be
   * that class for the typed lookup to hold.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as plain View, so callers must cast it themselves if they need a more specific widget.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvTag;

  /**
   * Parameter order must match the call in bind, including rootLayout in fourth place; swapping
   * two same-typed arguments there would still compile but bind the wrong views.
   */
  public LayoutReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendReport, @NonNull CardView cardViewReport,
      @NonNull ConstraintLayout rootLayout,
      @NonNull EditText etReportContent, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull Guideline guide3Report, @NonNull Guideline guide4Report,
      @NonNull ImageView imgClose, @NonNull ImageView imgDanmaku, @NonNull LinearLayout linClose,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View tag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnSendReport = btnSendReport;
    this.cardViewReport = cardViewReport;
    this.rootLayout = rootLayout;
    this.etReportContent = etReportContent;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3Report = guide3Report;
    this.guide4Report = guide4Report;
    this.imgClose = imgClose;
    this.imgDanmaku = imgDanmaku;
    this.linClose = linClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tag = tag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent, so bind always receives the dialog's own
    // root; attachment follows by hand when requested.
    View root = inflater.inflate(R.layout.layout_report_dialog, parent, false);
    if (attachToParent) {
      // Parent must be non-null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Every break leaves id holding the id that failed, which the code after the block turns into
    // a name.
    missingId: {
      id = R.id.btnSendReport;
      Button btnSendReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.card_view_report;
      CardView cardViewReport = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReport == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing send button or card raises the
      // NullPointerException first. A root that is not a ConstraintLayout throws
      // ClassCastException only once both were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.etReportContent;
      EditText etReportContent = ViewBindings.findChildViewById(rootView, id);
      if (etReportContent == null) {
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

      id = R.id.guide3_report;
      Guideline guide3Report = ViewBindings.findChildViewById(rootView, id);
      if (guide3Report == null) {
        break missingId;
      }

      id = R.id.guide4_report;
      Guideline guide4Report = ViewBindings.findChildViewById(rootView, id);
      if (guide4Report == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_danmaku;
      ImageView imgDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (imgDanmaku == null) {
        break missingId;
      }

      id = R.id.lin_close;
      LinearLayout linClose = ViewBindings.findChildViewById(rootView, id);
      if (linClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootLayout fills both the first and fourth slots, so rootView and rootLayout are always
      // the same view.
      return new LayoutReportDialogBinding(rootLayout, btnSendReport, cardViewReport,
          rootLayout, etReportContent, guide1, guide2, guide3Report, guide4Report, imgClose,
          imgDanmaku, linClose, recyclerView, refreshLayout, tag, tvTag);
    }
    // getResourceName gives the id's full resource name for the message; the unchecked exception
    // propagates out of bind and both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
