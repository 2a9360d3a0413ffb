/*
 * Data-binding adapters that map nullable values from layout expressions onto views. Empty voice
 * text shows a fixed placeholder or hides the view, depending on the attribute. Durations get a
 * trailing double-quote mark, and images load through Glide with an error image.
 */
package com.quaveria.android.util

import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.quaveria.android.R

/**
 * 显示文字及暂未识别
 */
@BindingAdapter("showVoiceTxt")
fun setVoiceText(txtView:TextView, str: String?) {
    if (TextUtils.isEmpty(str)) {
        txtView.text = "此条语音暂无文字识别"
        // Half alpha marks the placeholder. The else branch resets alpha to 1 because the same
        // view may later be bound to real text.
        txtView.alpha = 0.5f
    } else {
        txtView.text = str
        txtView.alpha = 1f
    }
}

@BindingAdapter("setTransText")
fun setTransText(view: TextView, txt: String?) {
    view.text = if (txt.isNullOrEmpty()) "此条语音暂无文字识别" else txt
}

@BindingAdapter("goneWhenNoText")
fun setGoneWhenNoText(txtView: TextView, str: String?) {
    if (TextUtils.isEmpty(str)) {
        ViewVisibilityUtil.gone(txtView)
    } else {
        ViewVisibilityUtil.visible(txtView)
        txtView.text = str
    }
}

/**
 * 需要显示时延的聊天信息
 */
@BindingAdapter("showTextWithTime")
fun setTextWithTime(txtView: TextView, str: Int?) {
    // A null value prints as null", and 5 becomes 5".
    txtView.text = "${str}\""
}

/**
 * 图片加载
 */
@BindingAdapter("imageFromUrl")
fun loadImageFromUrl(imageView: ImageView, url: String?) {
    Log.e("sjdklfjsdlfkjsdf","$url,${imageView.width}")
    Glide.with(imageView)
        ?.load(url)//加载高清大图
        ?.dontAnimate()//去掉显示动画
        ?.error(R.mipmap.loading)//请求错误的时候加载的图片
        ?.into(imageView)
}
