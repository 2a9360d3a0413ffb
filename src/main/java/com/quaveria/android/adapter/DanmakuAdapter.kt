/*
 * Lists danmaku entries through data binding. setData replaces the list and refreshes every row.
 * onBindViewHolder binds each entry to the row layout, sends report taps to the listener with the
 * entry's id as a string, and hides the divider on the last row. The listener can be set or
 * changed at any time, because it is read only when a tap happens.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.PhotoCallbacks
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.databinding.LayoutDanmakuItemBinding
import com.quaveria.android.util.ViewVisibilityUtil

class DanmakuAdapter(var context: Context) :
    RecyclerView.Adapter<DanmakuAdapter.MyHolder>() {

    /**
     * Null until setData is called, so getItemCount returns 0 until then.
     */
    var dataList: List<ResultForDanmaku.Data>? = null
    private var listener: PhotoCallbacks.StringCallback? = null


    inner class MyHolder(binding: LayoutDanmakuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: LayoutDanmakuItemBinding? = null

        init {
            this.binding = binding
        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding?.setVariable(3, dataList?.get(position))
        // Applies the binding at once, so a recycled row never shows the previous entry's data.
        holder.binding?.executePendingBindings()

        // 仅消费点击事件，不做处理
        holder.binding?.rootView?.setOnClickListener { }

        // The id is read at tap time from the position captured during binding. When no listener
        // is set, the tap is ignored.
        holder.binding?.imgReport?.setOnClickListener {
            listener?.accept(
                dataList?.get(position)?.id.toString()
            )
        }

        // The divider on the last row is made invisible rather than gone, so it keeps its space.
        if (position == (dataList?.size ?: 0) - 1) {
            holder.binding?.tagLine?.let {
                ViewVisibilityUtil.invisible(
                    it
                )
            }
        } else {
            holder.binding?.tagLine?.let {
                ViewVisibilityUtil.visible(
                    it
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding: LayoutDanmakuItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_danmaku_item, parent, false
        )
        return MyHolder(binding)
    }

    fun setData(data: List<ResultForDanmaku.Data>) {
        dataList = data
        notifyDataSetChanged()
    }

    /**
     * Passing null stops report taps from reaching any callback.
     */
    fun setListener(listener: PhotoCallbacks.StringCallback?) {
        this.listener = listener
    }
}
