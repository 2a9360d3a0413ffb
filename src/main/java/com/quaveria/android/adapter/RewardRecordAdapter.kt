/*
 * Shows reward records page by page. Each row has a cover, the reward name with an x1 suffix, the
 * sender's user name, the amount with a plus sign and a shortened time. The last row gets a
 * separate bottom background and no divider, so updateData rebinds the old last row when more rows
 * are appended. updateData replaces the list for page 1, appends for later pages, and empties it
 * when given null.
 */
package com.quaveria.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForRewardList
import com.quaveria.android.util.ViewVisibilityUtil

class RewardRecordAdapter() : RecyclerView.Adapter<RewardRecordAdapter.MyHolder>() {

    lateinit var context: Context
    var items:MutableList<ResultForRewardList.Data.Data2> = mutableListOf()

    constructor(context: Context) : this() {
        this.context = context
        this.items = mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_reward_record_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val container = itemView.findViewById<ConstraintLayout>(R.id.cons_reward_item)
        val divider = itemView.findViewById<View>(R.id.line)
        val tag = itemView.findViewById<TextView>(R.id.tv_tag)
        val from = itemView.findViewById<TextView>(R.id.tv_from)
        val money = itemView.findViewById<TextView>(R.id.tv_money)
        val time = itemView.findViewById<TextView>(R.id.tv_time)
        val cover = itemView.findViewById<ImageView>(R.id.img_tag)

    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (position == items.size - 1) {
            holder.container.setBackgroundResource(R.drawable.reward_item_common_bg_bottom)
            ViewVisibilityUtil.gone(holder.divider)
        } else {
            holder.container.setBackgroundResource(R.drawable.reward_item_common_bg)
            ViewVisibilityUtil.visible(holder.divider)
        }

        // A failed cover load shows the mipmap fallback image.
        Glide.with(holder.cover).load(items[position].pay_config?.cover)
            .error(R.mipmap.reply_icon)
            .into(holder.cover)

        holder.tag?.text = items[position].name + "x1"
        holder.from?.text = "来自 用户" + items[position].user_name
        holder.money?.text = "+" + items[position].total
        // created_at must hold at least 16 characters, or substring throws; only its first 16 are
        // shown.
        holder.time?.text = items[position].created_at.substring(0, 16)

        // clicks on an item do nothing
        holder.container.setOnClickListener { }
    }

    /**
     * Page 1 counts as a refresh, and any other value is a load-more.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(page: Int, data: MutableList<ResultForRewardList.Data.Data2>?) {

        // Null clears the list whatever the page number.
        if (data==null){
            items.clear()
            notifyDataSetChanged()
            return
        }
        if (page == 1) {
            //处理刷新数据
            items = data
            notifyDataSetChanged()

        } else {
            //处理加载更多
            val lastIndex = items.size
            items.addAll(data)
            // The old last row is rebound, as it is last no more.
            if (lastIndex > 0) notifyItemChanged(lastIndex - 1)
            notifyItemRangeInserted(lastIndex, data.size)
        }
    }


}
