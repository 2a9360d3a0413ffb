package com.quaveria.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.databinding.*;

import java.util.Collections;
import java.util.List;

/**
 * Maps each data-bound layout to its binding class, as the Android build's generated mapper does.
 * The layouts are plain XML: the root carries the tag "layout/NAME_0" and the bound views
 * "binding_N", which ViewDataBinding.mapBindings reads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch (layoutId) {
      case R.layout.layout_danmaku_item:
        return new LayoutDanmakuItemBindingImpl(component, checkTag(view, "layout_danmaku_item"));
      case R.layout.layout_fragment_msg_item:
        return new LayoutFragmentMsgItemBindingImpl(component, checkTag(view, "layout_fragment_msg_item"));
      case R.layout.layout_fragment_msg_item_interaction:
        return new LayoutFragmentMsgItemInteractionBindingImpl(component, checkTag(view, "layout_fragment_msg_item_interaction"));
      case R.layout.layout_fragment_msg_item_interaction_reply_item:
        return new LayoutFragmentMsgItemInteractionReplyItemBindingImpl(component, checkTag(view, "layout_fragment_msg_item_interaction_reply_item"));
      case R.layout.layout_letterreceiveitem:
        return new LayoutLetterreceiveitemBindingImpl(component, checkTag(view, "layout_letterreceiveitem"));
      case R.layout.layout_lettersend_item:
        return new LayoutLettersendItemBindingImpl(component, checkTag(view, "layout_lettersend_item"));
      case R.layout.layout_mail_details_item:
        return new LayoutMailDetailsItemBindingImpl(component, checkTag(view, "layout_mail_details_item"));
      case R.layout.layout_mail_item:
        return new LayoutMailItemBindingImpl(component, checkTag(view, "layout_mail_item"));
      case R.layout.layout_mine_item:
        return new LayoutMineItemBindingImpl(component, checkTag(view, "layout_mine_item"));
      case R.layout.layout_record_type_item:
        return new LayoutRecordTypeItemBindingImpl(component, checkTag(view, "layout_record_type_item"));
      case R.layout.layout_report_item:
        return new LayoutReportItemBindingImpl(component, checkTag(view, "layout_report_item"));
      case R.layout.layout_select_pic_add:
        return new LayoutSelectPicAddBindingImpl(component, checkTag(view, "layout_select_pic_add"));
      case R.layout.layout_select_pic_pic:
        return new LayoutSelectPicPicBindingImpl(component, checkTag(view, "layout_select_pic_pic"));
      case R.layout.layout_select_pic_video:
        return new LayoutSelectPicVideoBindingImpl(component, checkTag(view, "layout_select_pic_video"));
      case R.layout.layout_send_letter_item:
        return new LayoutSendLetterItemBindingImpl(component, checkTag(view, "layout_send_letter_item"));
    }
    return null;
  }

  /** The root of a data-bound layout carries the tag "layout/NAME_0". */
  private static View checkTag(View view, String layout) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + layout + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
    }
    return view;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No data-bound layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only the included layouts of a data-bound layout are looked up by tag; these layouts
    // include none through data binding.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The variable ids are the literals in each Impl's setVariable; no BR class names them.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.<DataBinderMapper>singletonList(
        new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
