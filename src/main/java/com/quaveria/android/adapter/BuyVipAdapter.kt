/*
 * Shows VIP packages as cards in a RecyclerView and tracks which card is selected. setDatas
 * replaces the list, rebuilds checkedMap from each package's is_default flag and refreshes every
 * row. onBindViewHolder sets each card's margins by position, colours and background by coupon
 * flag and checked state, and installs a click listener that moves the selection and rebinds all
 * rows. selectedData reads checkedMap to hand the chosen package back to the caller. checkedMap,
 * selectedPosition and clickedPosition are shared between setDatas, the click listeners and
 * binding.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForRewardProduct
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil

/**
 * VIP 套餐适配器
 */
class BuyVipAdapter(var context: Context) : RecyclerView.Adapter<BuyVipAdapter.MyHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setDatas supplies a list. The keys in
     * checkedMap are indexes into this list.
     */
    var dataList: List<ResultForRewardProduct.DataBean>? = ArrayList()
    /**
     * Written by setDatas and by each click; it is only read inside the click listener, where it
     * is compared with selectedPosition.
     */
    private var clickedPosition = 0
    /**
     * A value of -1 means no package is selected. setDatas resets it to -1 and then sets it to the
     * last position whose is_default is 1.
     */
    private var selectedPosition = -1 // UI上被选中的Item索引
    /**
     * Keys are adapter positions. A click sets every entry false before the clicked one is set
     * true, and false entries are never returned.
     */
    private val checkedMap: ArrayMap<Int, Boolean> = ArrayMap() // 存放选中状态的集合

    /**
     * 返回被选中的套餐 DataBean
     */
    val selectedData: ResultForRewardProduct.DataBean?
        get() {
            // The index stays -1 when no entry is true, which makes the getter return null. For
            // example, this happens after setDatas with no is_default == 1 and no click since.
            var index = -1
            for (entry in checkedMap.entries) {
                if (checkedMap[entry.key] == true) {
                    index = entry.key
                    break
                }
            }
            return if (index == -1) null else dataList?.get(index)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(
            R.layout.layout_buy_packages_item,
            parent,
            false
        )
        return MyHolder(layout)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Outer cards get a 3dp edge on their outer side and 5dp elsewhere. Position 0 gets start
        // 3dp and end 5dp, and the last card gets start 5dp and end 3dp. A one-item list takes the
        // position 0 branch, so it also gets 3dp and 5dp.
        if (position == 0) {
            val params = holder.getCardView().layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = ViewUtils.dp2px(context, 3)
            params.marginEnd = ViewUtils.dp2px(context, 5)
            holder.getCardView().layoutParams = params
            Log.e("onBindViewHolder", "0 $position")
        } else if (position == (dataList?.size ?: 0) - 1) {
            val params = holder.getCardView().layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = ViewUtils.dp2px(context, 5)
            params.marginEnd = ViewUtils.dp2px(context, 3)
            holder.getCardView().layoutParams = params
        } else {
            val params = holder.getCardView().layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = ViewUtils.dp2px(context, 5)
            params.marginEnd = ViewUtils.dp2px(context, 5)
            holder.getCardView().layoutParams = params
        }

        // This is null only when dataList is null. In that case nothing is bound, not even the
        // click listener.
        val bean = dataList?.get(position)
        if (bean != null) {
            holder.getNameView().text = bean.name ?: ""
            // The price is inserted after the ￥ sign through %s, so a price of 30 is shown as ￥30.
            holder.getPriceView().text = String.format("￥%s", bean.price)
            // Both this view and the coupon view get sub_title. The coupon branch below decides
            // which of the two is actually visible.
            holder.getOriginPriceView().text = bean.sub_title ?: "" // 原价

            holder.getCouponView().text = bean.sub_title ?: ""


            // TextUtils.isEmpty is true for null as well as for "", so both hide the top tag text
            // and its image.
            if (TextUtils.isEmpty(bean.title)) {
                ViewVisibilityUtil.gone(holder.getTopTitleView())
                ViewVisibilityUtil.gone(holder.getTopTitleImage())
            } else {
                ViewVisibilityUtil.visible(holder.getTopTitleView())
                ViewVisibilityUtil.visible(holder.getTopTitleImage())
                holder.getTopTitleView().text = bean.title

                // A coupon package gets white tag text over vip_coupon. Any other value gets brown
                // text over vip_best_tag.
                if (bean.coupon == 1) {
                    holder.getTopTitleView().setTextColor(Color.WHITE)
                    Glide.with(context)
                        ?.load(R.mipmap.vip_coupon)
                        ?.into(holder.getTopTitleImage())
                } else {
                    holder.getTopTitleView().setTextColor(Color.parseColor("#6C4E1F"))
                    Glide.with(context)
                        ?.load(R.mipmap.vip_best_tag)
                        ?.into(holder.getTopTitleImage())
                }
            }

            // The visibility values 0 and 4 are View.VISIBLE and View.INVISIBLE. INVISIBLE hides
            // the original price but keeps its space, so the card layout does not shift.
            if (bean.coupon == 1) { // 存在优惠券
                // 设置字体颜色
                holder.getNameView().setTextColor(Color.parseColor("#FF0025"))
                holder.getPriceView().setTextColor(Color.parseColor("#FF0025"))
                holder.getOriginPriceView().setTextColor(Color.parseColor("#FF0025"))
                // 设置原价与优惠信息的显隐
                if (holder.getCouponView().visibility != 0) {
                    holder.getCouponView().visibility = 0
                }

                if (holder.getOriginPriceView().visibility != 4) { // 原价
                    holder.getOriginPriceView().visibility = 4
                }

                // The checked card shows tag5 and the others show tag4. Setting the background on
                // every bind stops a recycled holder from keeping the previous row's look.
                holder.getItemLayout().setBackgroundResource(
                    if (checkedMap[position] == true) R.mipmap.tag5 else R.mipmap.tag4
                )
            } else { // 不存在优惠券
                // 设置字体颜色
                holder.getNameView().setTextColor(Color.parseColor("#6C4E1F"))
                holder.getPriceView().setTextColor(Color.parseColor("#6C4E1F"))
                holder.getOriginPriceView().setTextColor(Color.parseColor("#D6B084"))
                // 设置原价与优惠信息的显隐
                if (holder.getCouponView().visibility != 4) {
                    holder.getCouponView().visibility = 4
                }
                if (holder.getOriginPriceView().visibility != 0) {
                    holder.getOriginPriceView().visibility = 0
                }

                // The non-coupon branch also sets a background in both cases: the selected
                // drawable when checked, plain white otherwise.
                if (checkedMap[position] == true) { // 被选中
                    holder.getItemLayout().setBackgroundResource(
                        R.drawable.select_vip_pkg_bg
                    )
                } else {
                    holder.getItemLayout().setBackgroundColor(Color.WHITE)
                }
            }


            // 点击效果
            holder.getCardView().setOnClickListener { view: View? ->
                clickedPosition = position
                // The position is captured when the row is bound. Clicking the card that is
                // already selected does nothing.
                if (selectedPosition != clickedPosition) { // 点击的position与被选中的position不同时
                    // The keys are copied to a list before being written, so the map is not
                    // changed while its key set is being walked. After this step, only
                    // clickedPosition is true.
                    checkedMap.keys.toList().forEach { checkedMap[it] = false }
                    checkedMap[clickedPosition] = true
                    // 改变后判断 clickedPosition 为被选中的 position 用于修改背景布局
                    selectedPosition = clickedPosition
                    // A full refresh rebinds both the old and the new selected card, so each one
                    // updates its background.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    /**
     * A null list is ignored and keeps the previous data and selection. For is_default values
     * [0,1,0], the map becomes {0:false,1:true,2:false} and selectedPosition becomes 1. If several
     * entries are 1, all of them are stored as true and selectedPosition ends at the last one.
     */
    fun setDatas(voucherList: List<ResultForRewardProduct.DataBean>?) {
        if (voucherList == null) return
        val size = voucherList.size
        dataList = voucherList
        checkedMap.clear()
        selectedPosition = -1
        for (position in 0 until size) {
            val voucher = voucherList[position]
            val isDefault = voucher.is_default
            // Only is_default == 1 marks the initial selection. Every other position is stored as
            // false.
            if (isDefault == 1) {
                selectedPosition = position
                clickedPosition = position
                checkedMap[position] = true
            } else {
                checkedMap[position] = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Looks up each row's views once per inflated layout and exposes them through getters for
     * binding.
     */
    class MyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val itemLayout: ConstraintLayout =
            itemView.findViewById(R.id.item_buy_pkg)
        private val cardView: CardView = itemView.findViewById(R.id.card_pkg)
        private val nameText: TextView = itemView.findViewById(R.id.tv_pkg_name)
        private val priceText: TextView = itemView.findViewById(R.id.tv_pkg_price)
        private val originPriceText: TextView = itemView.findViewById(R.id.tv_pkg_origin_price)
        private val couponText: TextView = itemView.findViewById(R.id.tv_pkg_use_coupon)
        private val topTitleImage: ImageView = itemView.findViewById(R.id.img_top_title)
        private val topTitleText: TextView = itemView.findViewById(R.id.tv_top_title)

        fun getCardView(): CardView {
            return cardView
        }

        fun getTopTitleImage(): ImageView {
            return topTitleImage
        }

        fun getItemLayout(): ConstraintLayout {
            return itemLayout
        }

        fun getNameView(): TextView {
            return nameText
        }

        fun getOriginPriceView(): TextView {
            return originPriceText
        }

        fun getPriceView(): TextView {
            return priceText
        }

        fun getCouponView(): TextView {
            return couponText
        }

        fun getTopTitleView(): TextView {
            return topTitleText
        }
    }
}
