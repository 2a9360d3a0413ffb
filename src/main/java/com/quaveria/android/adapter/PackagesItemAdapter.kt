/*
 * Shows purchasable packages as cards and tracks which single card is selected. Selection state
 * lives in selectedMap (adapter position to Boolean) and selectedPosition. setDatas seeds both
 * from each item's is_default flag, onItemClick moves the selection, and getSelectedData reads it
 * back. onBindViewHolder sets the card margins by position, fills the texts and the optional title
 * badge, then picks colours and background from the coupon flag and the selection state. Assigning
 * items directly, instead of calling setDatas, leaves the selection entries from the earlier data
 * in place.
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
import com.quaveria.android.bean.ResultForBuyPackagesInfo
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil

class PackagesItemAdapter(var context: Context) : RecyclerView.Adapter<PackagesItemAdapter.MyHolder>() {

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.item_buy_pkg)
        val cardView: CardView = itemView.findViewById(R.id.card_pkg)
        val nameView: TextView = itemView.findViewById(R.id.tv_pkg_name)
        val priceView: TextView = itemView.findViewById(R.id.tv_pkg_price)
        val originPriceView: TextView = itemView.findViewById(R.id.tv_pkg_origin_price)
        val couponView: TextView = itemView.findViewById(R.id.tv_pkg_use_coupon)
        val topTitleImage: ImageView = itemView.findViewById(R.id.img_top_title)
        val topTitleView: TextView = itemView.findViewById(R.id.tv_top_title)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * -1 means nothing is selected; onItemClick compares the clicked position against this value
     * and ignores a click on the card that is already selected.
     */
    private var selectedPosition: Int = -1
    private var clickedPosition: Int = 0
    /**
     * Keys are adapter positions, so entries only match items while the list keeps the order it
     * had when setDatas ran.
     */
    private var selectedMap: ArrayMap<Int, Boolean> = ArrayMap()
    var items: MutableList<ResultForBuyPackagesInfo.Data>? = mutableListOf()

    /**
     * Scans from the front and returns the first item whose is_default is 1. It returns null for a
     * null list, an empty list, or a list with no default item.
     */
    fun getDefaultData(): ResultForBuyPackagesInfo.Data? {
        return items?.let { list ->
            var target: ResultForBuyPackagesInfo.Data? = null
            if (list.size > 0) {
                for (data in list) {
                    if (data.is_default == 1) {
                        target = data
                        break
                    }
                }
                return@let target
            }
            return@let null
        }
    }

    /**
     * Returns the item at the first position whose map entry is true. It returns null when there
     * is no true entry, for example before setDatas runs or when no item was a default and none
     * has been clicked.
     */
    fun getSelectedData(): ResultForBuyPackagesInfo.Data? {
        var target = -1
        for (entry in selectedMap) {
            if (selectedMap[entry.key] == true) {
                target = entry.key
                break
            }
        }
        return if (target == -1) null else items?.get(target)
    }

    /**
     * A null argument is ignored, so the previous list and selection stay. Otherwise the given
     * list object becomes items and every position gets an entry of is_default == 1. If several
     * items are defaults, all of them map to true and selectedPosition ends on the last one. For
     * example, defaults at 1 and 3 leave selectedPosition at 3.
     */
    fun setDatas(datas: MutableList<ResultForBuyPackagesInfo.Data>?) {
        if (datas == null)
            return
        items = datas
        selectedMap.clear()
        selectedPosition = -1
        val size = datas.size
        (0..(size - 1)).forEach {
            selectedMap[it] = datas[it].is_default == 1
            if (datas[it].is_default == 1) {
                clickedPosition = it
                selectedPosition = it
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_buy_packages_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = items
        // The first card gets 20dp at the start and 5dp at the end, the last card gets 5dp and
        // 20dp, and all others get 5dp on both sides. A one-item list takes only the first branch.
        // The edited params are assigned back so that the card lays itself out again.
        if (position == 0) {
            (holder.cardView.layoutParams as ConstraintLayout.LayoutParams).let {
                it.marginStart = ViewUtils.dp2px(context, 20)
                it.marginEnd = ViewUtils.dp2px(context, 5)
                holder.cardView.layoutParams = it
            }
            Log.e("onBindViewHolder", "0 $position")
        } else if (position == (item?.size ?: 0) - 1) {
            (holder.cardView.layoutParams as ConstraintLayout.LayoutParams).let {
                it.marginStart = ViewUtils.dp2px(context, 5)
                it.marginEnd = ViewUtils.dp2px(context, 20)
                holder.cardView.layoutParams = it
            }
        } else {
            (holder.cardView.layoutParams as ConstraintLayout.LayoutParams).let {
                it.marginStart = ViewUtils.dp2px(context, 5)
                it.marginEnd = ViewUtils.dp2px(context, 5)
                holder.cardView.layoutParams = it
            }
        }
        item?.get(position)?.let {
            holder.nameView.text = it.name ?: ""
            holder.priceView.text = String.format("￥%s", it.price)
            holder.originPriceView.text = it.sub_title ?: ""
            holder.couponView.text = it.sub_title ?: ""
            // An empty or null title hides both badge views. Otherwise both are shown, and the
            // badge image and text colour depend on coupon.
            if (TextUtils.isEmpty(it.title)) {
                ViewVisibilityUtil.hide(holder.topTitleView)
                ViewVisibilityUtil.hide(holder.topTitleImage)
            } else {
                ViewVisibilityUtil.show(holder.topTitleView)
                ViewVisibilityUtil.show(holder.topTitleImage)
                holder.topTitleView.text = it.title
                if (it.coupon == 1) {
                    holder.topTitleView.setTextColor(Color.WHITE)
                    Glide.with(context).load(R.mipmap.vip_coupon).into(holder.topTitleImage)
                } else {
                    holder.topTitleView.setTextColor(Color.parseColor("#6C4E1F"))
                    Glide.with(context).load(R.mipmap.vip_best_tag).into(holder.topTitleImage)
                }
            }
            // Holders are recycled, so each branch sets every colour, visibility and background
            // that the other branch changes. Coupon cards show the coupon text and hide the
            // original price with INVISIBLE, which keeps its space. The background image also
            // depends on whether this position is selected.
            if (it.coupon == 1) {
                holder.nameView.setTextColor(Color.parseColor("#FF0025"))
                holder.priceView.setTextColor(Color.parseColor("#FF0025"))
                holder.originPriceView.setTextColor(Color.parseColor("#FF0025"))
                if (holder.couponView.visibility != View.VISIBLE) {
                    holder.couponView.visibility = View.VISIBLE
                }
                if (holder.originPriceView.visibility != View.INVISIBLE) {
                    holder.originPriceView.visibility = View.INVISIBLE
                }
                holder.itemLayout.setBackgroundResource(
                    if (selectedMap[position] == true) R.mipmap.tag5 else R.mipmap.tag4
                )
            } else {
                holder.nameView.setTextColor(Color.parseColor("#6C4E1F"))
                holder.priceView.setTextColor(Color.parseColor("#6C4E1F"))
                holder.originPriceView.setTextColor(Color.parseColor("#D6B084"))
                if (holder.couponView.visibility != View.INVISIBLE) {
                    holder.couponView.visibility = View.INVISIBLE
                }
                if (holder.originPriceView.visibility != View.VISIBLE) {
                    holder.originPriceView.visibility = View.VISIBLE
                }
                if (selectedMap[position] == true) {
                    holder.itemLayout.setBackgroundResource(R.drawable.select_vip_pkg_bg)
                } else {
                    holder.itemLayout.setBackgroundColor(Color.WHITE)
                }
            }
            // The listener captures the position at bind time, and the full rebinds after setDatas
            // and after a click refresh it.
            holder.cardView.setOnClickListener { onItemClick(position, it) }
        }
    }

    /**
     * Clicking the item that is already selected does nothing. Otherwise every entry is set to
     * false before the clicked one is set to true.
     */
    private fun onItemClick(position: Int, view: View) {
        // clickedPosition is recorded even when the click changes nothing.
        clickedPosition = position
        if (selectedPosition != clickedPosition) {
            selectedMap.keys.toList().forEach { selectedMap[it] = false } // 先把之前选中的Item置为false
            selectedMap[clickedPosition] = true // 设置现在选中的Item为true
            selectedPosition = clickedPosition // 保存现在选中的Item位置
            // A full rebind, rather than single-item updates, makes both the previously selected
            // card and the newly selected card redraw their backgrounds.
            notifyDataSetChanged() // 通知更新UI
        }
    }
}
