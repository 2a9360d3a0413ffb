/*
 * Turns a list of order records into text rows of a RecyclerView, each value shown after a fixed
 * label. MyHolder looks up the eight text views once for each inflated row. onBindViewHolder fills
 * them from the record at that position, and getItemCount reports the list size. Data arrives
 * through updateItems, which either swaps the whole list or appends a page, then sends the
 * matching change notification so the list redraws.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForOrders

class OrderItemAdapter(var context: Context) :
    RecyclerView.Adapter<OrderItemAdapter.MyHolder>() {

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_pkg_name)
        val moneyView: TextView = itemView.findViewById(R.id.tv_pkg_money)
        val tradeNoView: TextView = itemView.findViewById(R.id.tv_pkg_trade_no)
        val outTradeNoView: TextView = itemView.findViewById(R.id.tv_pkg_out_trade_no)
        val buyTimeView: TextView = itemView.findViewById(R.id.tv_pkg_buy_time)
        val buyStatusView: TextView = itemView.findViewById(R.id.tv_pkg_buy_status)
        val payTypeView: TextView = itemView.findViewById(R.id.tv_pkg_pay_type)
        val targetUserView: TextView = itemView.findViewById(R.id.tv_target_user_id)
    }

    var items: MutableList<ResultForOrders.Data.Items> = mutableListOf()
    private val payChannelNames = ArrayMap<String, String>()

    /**
     * The keys are the strings "1" to "3", not Ints, so any lookup must use the string form of a
     * code.
     */
    init {
        payChannelNames["1"] = "微信"
        payChannelNames["2"] = "支付宝"
        payChannelNames["3"] = "苹果支付"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_order_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = items?.get(position)
        item?.let {
            // The name prefix comes from pay_config.type: 1 picks the gift prefix, 0 picks the
            // membership prefix, and a null pay_config or any other type gives an empty prefix. So
            // type 0 with name "A" shows the label, then the membership prefix, then "A".
            val prefix = when (item.pay_config?.type) {
                1 -> {
                    "赠送礼物-"
                }
                0 -> {
                    "购买会员-"
                }
                else -> {
                    ""
                }
            }
            // Kotlin string concatenation turns a null field into the text "null" rather than
            // failing.
            holder.nameView.text = "订单名称：" + prefix + item.name
            holder.moneyView.text = "订单金额：" + item.total
            holder.targetUserView.text = "赠送用户：用户" + item.target_user_id
            holder.tradeNoView.text = "交易单号：" + item.trade_no
            holder.outTradeNoView.text = "商户单号：" + item.out_trade_no
            holder.buyTimeView.text = "订单时间：" + item.created_at
            holder.buyStatusView.text = "订单状态：" + item.status_desc
            holder.payTypeView.text = "支付方式：" + item.pay_type_desc
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * With replace true the list is cleared, refilled from list (a null list leaves it empty) and
     * fully rebound. With replace false only a non-null list is appended. For example, 10 rows
     * plus 5 new ones notifies an insert of 5 rows starting at 10, and a null list changes
     * nothing.
     */
    fun updateItems(replace: Boolean, list: MutableList<ResultForOrders.Data.Items>?) {
        if (replace) {
            items.clear()
            list?.let {
                items.addAll(list)
            }
            notifyDataSetChanged()
        } else {
            list?.let {
                // The old size is read before addAll so that it indexes the first appended row.
                val start = items.size
                items.addAll(it)
                notifyItemRangeInserted(start, it.size)
            }
        }
    }
}
