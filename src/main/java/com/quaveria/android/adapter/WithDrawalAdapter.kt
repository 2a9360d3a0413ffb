/*
 * Lists withdrawal history records. Each row shows the status text, the amount with a minus sign,
 * the creation time cut to 16 characters and, for status 2, a remark. updateData reloads or pages
 * the data: page 1 replaces the list, later pages append, and a null list clears it. The last row
 * gets a bottom background and no divider, so appending a page also rebinds the row that used to
 * be last.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForWithDrawalHistory
import com.quaveria.android.util.ViewVisibilityUtil

class WithDrawalAdapter(): RecyclerView.Adapter<WithDrawalAdapter.MyHolder>(){

    /**
     * After page 1, updateData may store the caller's own list here, so later appends and clears
     * also change that list.
     */
    var dataList: MutableList<ResultForWithDrawalHistory.DataBean.DataBean2> = ArrayList()
    /**
     * Must be set before rows are created. Only the secondary constructor sets it, and reading it
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    constructor(context: Context): this(){
        dataList = ArrayList()
        this.context = context;
    }
    /**
     * Finds each view once, when the holder is built, so binds reuse the references.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cons_reward_item)
        val divider: View = itemView.findViewById(R.id.line)
        val statusView: TextView = itemView.findViewById(R.id.tv_status)
        val amountView: TextView = itemView.findViewById(R.id.tv_dismoney)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val remarkView: TextView = itemView.findViewById(R.id.tv_remark)
    }

    private fun onRowClick(view: View) {
    }

    /**
     * A null list clears everything. Page 1 replaces the data. Later pages append and notify the
     * new range and the old last row; for example, 20 existing rows plus 10 new ones notify
     * positions 19 to 29.
     */
    fun updateData(page: Int, list: MutableList<ResultForWithDrawalHistory.DataBean.DataBean2>?) {
        if (list == null) {
            dataList.clear()
            notifyDataSetChanged()
            return
        }
        if (page == 1) {
            dataList = list
            notifyDataSetChanged()
        } else {
            val i1 = dataList.size
            dataList.addAll(list)
            // The old last row is rebound, as it is last no more.
            if (i1 > 0) notifyItemChanged(i1 - 1)
            notifyItemRangeInserted(i1, list.size)
        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Only the last position gets the bottom background and loses its divider; all other rows
        // get the plain background with a visible divider.
        if(position == dataList.size-1){
            holder.itemLayout.setBackgroundResource(R.drawable.reward_item_common_bg_bottom)
            ViewVisibilityUtil.setInvisible(holder.divider)
        }else{
            holder.itemLayout.setBackgroundResource(R.drawable.reward_item_common_bg)
            ViewVisibilityUtil.setVisible(holder.divider)
        }

        holder.itemLayout.setOnClickListener { v: View -> onRowClick(v) }

        holder.statusView.setText(dataList.get(position).status_desc)
        // Puts a minus sign before the amount as given; for example, 10.00 shows as -10.00.
        holder.amountView.setText("-"+dataList.get(position).amount)
        // created_at must hold at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException.
        val s = dataList.get(position).created_at.substring(0, 16)
        holder.timeView.setText(s)
        // Status 2 shows the remark. Any other status sets the view to GONE, so it takes no space
        // in the row.
        if(dataList.get(position).status==2){
            ViewVisibilityUtil.setVisible(holder.remarkView)
            holder.remarkView.setText(dataList.get(position).remark)
        }else{
            ViewVisibilityUtil.setGone(holder.remarkView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Every row uses the same layout, so viewType is ignored.
        return MyHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_withdrawal_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
