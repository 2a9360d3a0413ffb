/*
 * Builds, places and shows two popup menus next to an anchor view, and returns each shown window
 * so the caller can dismiss it. showVoiceMenu shows either delete and share or report and share
 * above the anchor, and sends every tap to one listener supplied by the caller. showWarmMessage
 * shows a filter menu below the anchor, with a sort spinner backed by the "mine_order" preference.
 * Each row there maps to one PopupActionListener method and then dismisses the window. Both
 * functions measure the inflated view before showing it, because the position is worked out from
 * its size.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.jaredrummler.materialspinner.MaterialSpinner
import com.quaveria.android.R
import prefs.SharePrefUtil

object PopupWindows {

    // 语音菜单PopupWindow方法
    fun showVoiceMenu(
        context: Context,
        tagView: View,
        isMine: Boolean,
        clickListener: View.OnClickListener
    ): PopupWindow {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_eachvoice_menu, null)

        val tvDelete = view.findViewById<TextView>(R.id.tv_delete)
        val tvReport = view.findViewById<TextView>(R.id.tv_report)
        val tvShare = view.findViewById<TextView>(R.id.tv_share)
        val tag1 = view.findViewById<View>(R.id.tag1)

        // Own items hide report and other people's items hide delete; tag1 is hidden either way.
        if (isMine) {
            tvReport.visibility = View.GONE
            tag1.visibility = View.GONE
        } else {
            tvDelete.visibility = View.GONE
            tag1.visibility = View.GONE
        }

        view.requestLayout()
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth and measuredHeight hold the
        // content's natural size before the popup has been laid out.
        view.measure(0, 0)

        val pop = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pop.contentView = view
        pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        pop.isClippingEnabled = true

        // 直接绑定传入的监听器
        tvDelete.setOnClickListener(clickListener)
        tvReport.setOnClickListener(clickListener)
        tvShare.setOnClickListener(clickListener)

        val location = IntArray(2)
        tagView.getLocationInWindow(location)
        // 显示在 tagView 的正上方，水平居中
        pop.showAtLocation(tagView, Gravity.NO_GRAVITY,
            location[0] - view.measuredWidth / 2 + tagView.width / 2,
            location[1] - view.measuredHeight
        )

        return pop
    }

    // 提示信息弹窗接口
    interface PopupActionListener {
        fun onAllSelected()
        fun onOrderSelected()
        fun onNearbySelected()
        fun onLatestSelected()
        fun onDismiss()
    }

    fun showWarmMessage(
        context: Context,
        tagView: View,
        clickListener: PopupActionListener
    ): PopupWindow {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_warm_msg, null)

        val imgGps = view.findViewById<ImageView>(R.id.img_nearby)
        val imgHeart = view.findViewById<ImageView>(R.id.img_mine)
        val img4 = view.findViewById<ImageView>(R.id.img_vip)
        val img24 = view.findViewById<ImageView>(R.id.img_24)
        val nearbyItem = view.findViewById<LinearLayout>(R.id.lin_nearby)
        val myItem = view.findViewById<LinearLayout>(R.id.lin_my)
        val latestItem = view.findViewById<LinearLayout>(R.id.lin_latest)
        val allItem = view.findViewById<LinearLayout>(R.id.lin_all)
        val tvNoLocPer = view.findViewById<TextView>(R.id.tv_no_loc_per)
        // The hint is only ever shown here; when location is ready it keeps the visibility set in
        // the layout.
        if (!PermissionHelper.isLocationReady(context)) {
            ViewVisibilityUtil.show(tvNoLocPer)
        }

        val niceSpinner = view.findViewById<MaterialSpinner>(R.id.spinner)
        // 设置下拉列表数据
        val dataset = arrayOf("倒序", "顺序")
        niceSpinner.setItems(*dataset)
        // 读取已保存的排序方式
        val defaultOrder = SharePrefUtil.getInstance(context)?.get("mine_order", "desc") as String
        niceSpinner.setSelectedIndex(if (defaultOrder == "desc") 0 else 1)

        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        var gpsDrawable = context.resources?.getDrawable(R.mipmap.drag_here)?.mutate()
        gpsDrawable = DrawableCompat.wrap(gpsDrawable!!)
        DrawableCompat.setTint(gpsDrawable, context.resources.getColor(R.color.black))
        imgGps.setImageDrawable(gpsDrawable)

        var temp1Drawable = context.resources?.getDrawable(R.mipmap.latest_24)?.mutate()
        temp1Drawable = DrawableCompat.wrap(temp1Drawable!!)
        DrawableCompat.setTint(temp1Drawable, context.resources.getColor(R.color.black))
        img24.setImageDrawable(temp1Drawable)

        view.requestLayout()
        view.measure(0, 0)

        val pop = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pop.contentView = view
        pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        pop.isClippingEnabled = true

        // 计算位置
        val location = IntArray(2)
        tagView.getLocationInWindow(location)
        // 显示在 tagView 的下方，左对齐
        pop.showAtLocation(tagView, Gravity.NO_GRAVITY,
            location[0],
            location[1] + tagView.measuredHeight
        )

        nearbyItem.setOnClickListener { view1: View ->
            onNearbyItemClick(clickListener, pop, view1)
        }

        myItem.setOnClickListener { view1: View ->
            onOrderItemClick(niceSpinner, context, clickListener, pop, view1)
        }

        latestItem.setOnClickListener { view1: View? ->
            onLatestItemClick(clickListener, pop, view1)
        }

        allItem.setOnClickListener { view1: View ->
            onAllItemClick(clickListener, pop, view1)
        }

        // This runs on every dismissal, whether from an item click or an outside touch.
        pop.setOnDismissListener {
            onPopupDismiss(clickListener)
        }

        return pop
    }

    private fun onNearbyItemClick(clickListener: PopupActionListener, popupWindow: PopupWindow, view: View) {
        clickListener.onNearbySelected()
        popupWindow.dismiss()
    }

    private fun onOrderItemClick(
        niceSpinner: MaterialSpinner,
        context: Context,
        clickListener: PopupActionListener,
        popupWindow: PopupWindow,
        view: View
    ) {
        // The order is read from the spinner only when this row is tapped, so changing the spinner
        // alone saves nothing.
        val order: String = if (niceSpinner.selectedIndex == 0) "desc" else "asc"
        SharePrefUtil.getInstance(context)?.put("mine_order", order)
        // The preference is written before the callback, so a listener that reads "mine_order"
        // sees the new value.
        clickListener.onOrderSelected()
        popupWindow.dismiss()
    }

    private fun onLatestItemClick(clickListener: PopupActionListener, popupWindow: PopupWindow, view: View?) {
        clickListener.onLatestSelected()
        popupWindow.dismiss()
    }

    private fun onAllItemClick(clickListener: PopupActionListener, popupWindow: PopupWindow, view: View) {
        clickListener.onAllSelected()
        popupWindow.dismiss()
    }

    private fun onPopupDismiss(clickListener: PopupActionListener) {
        clickListener.onDismiss()
    }
}
