/*
 * Declares the abstract data-binding type for the layout_letterreceiveitem layout, holding its
 * named views as final fields plus a nested LayoutLetterXinfengBinding for the included
 * layout_letter_xinfeng tree. The static inflate and bind methods delegate to ViewDataBinding,
 * which creates the concrete subclass through the data binding mapper. The overloads without a
 * component argument pass DataBindingUtil's default component, and the deprecated overloads that
 * take one do the real work.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveria.android.R;
import com.quaveria.android.view.LetterVoiceView;

public abstract class LayoutLetterreceiveitemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final LetterVoiceView letterVoiceView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView sendTimeText;

  @NonNull
  public final TextView senderNameText;

  /**
   * Children of the nested layout are reached through this binding, as in xinfengBinding.tvFrom,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutLetterXinfengBinding xinfengBinding;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 0.
   */
  public LayoutLetterreceiveitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHead, LetterVoiceView letterVoiceView, LinearLayout rootLayout,
      LinearLayout voiceLayout, TextView fromText, TextView sendTimeText, TextView senderNameText,
      LayoutLetterXinfengBinding xinfengBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHead = imageHead;
    this.letterVoiceView = letterVoiceView;
    this.rootLayout = rootLayout;
    this.voiceLayout = voiceLayout;
    this.fromText = fromText;
    this.sendTimeText = sendTimeText;
    this.senderNameText = senderNameText;
    this.xinfengBinding = xinfengBinding;
  }

  @NonNull
  public static LayoutLetterreceiveitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLetterreceiveitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and its
    // layout_ attributes are not turned into LayoutParams.
    return ViewDataBinding.<LayoutLetterreceiveitemBinding>inflateInternal(inflater, R.layout.layout_letterreceiveitem, null, false, component);
  }

  @NonNull
  public static LayoutLetterreceiveitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLetterreceiveitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root while the
    // returned binding still describes the layout itself.
    return ViewDataBinding.<LayoutLetterreceiveitemBinding>inflateInternal(inflater, R.layout.layout_letterreceiveitem, root, attachToRoot, component);
  }

  public static LayoutLetterreceiveitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLetterreceiveitemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which generated binding to create for the view; the cast
    // assumes the result is this type.
    return (LayoutLetterreceiveitemBinding)bind(component, view, R.layout.layout_letterreceiveitem);
  }
}
