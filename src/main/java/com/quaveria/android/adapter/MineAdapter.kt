/*
 * Lists ResultForMine items in one row layout with a play/pause toggle, a loading animation and
 * two action icons. Play state is kept in each item's play flag. A row click flips the flag,
 * reports the new state to the listener and rebinds the row, while stopPlaying lets callers clear
 * the flag from outside. Click listeners are set on every bind and capture the bound position.
 * Only the last row hides tagLine, so appending rows rebinds the old last row and removing rows
 * rebinds the rows after it.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForMine
import com.quaveria.android.databinding.LayoutMineItemBinding
import com.quaveria.android.util.ViewVisibilityUtil

class MineAdapter(var context: Context) : RecyclerView.Adapter<MineAdapter.MyHolder>() {

    var items: MutableList<ResultForMine.DataBeans.DataBean> = ArrayList()
    var listener: OnMineActionListener? = null

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // 3 is the data-binding variable id of the item
        holder.binding?.setVariable(3, items[position])
        holder.binding?.executePendingBindings()

        // Playing rows show the loading animation with the pause icon, and other rows stop it and
        // show the play icon.
        if (items[position].play) {
            holder.binding?.loading?.smoothToShow()
            holder.binding?.imgPlay?.setImageResource(R.mipmap.pause)
        } else {
            holder.binding?.loading?.stopAnimation()
            holder.binding?.imgPlay?.setImageResource(R.mipmap.play)
        }
        // The flag is flipped before the callback, so onPlayToggle receives the new state. The
        // rebind then updates the icon and animation.
        holder.binding?.linLeft?.setOnClickListener {
            items[position].play = !items[position].play
            listener?.onPlayToggle(items[position].play, items[position].url, position)
            notifyItemChanged(position)
        }
        // The imgDel click reports onDownload with the id as a string and the position, while the
        // imgMyVoiceDanmaku click reports onDelete.
        holder.binding?.imgDel?.setOnClickListener {
            listener?.onDownload(items[position].id.toString(),position)
        }
        holder.binding?.imgMyVoiceDanmaku?.setOnClickListener {
            listener?.onDelete(items[position].id.toString())
        }
        // Invisible rather than gone keeps the last row the same height as the others.
        if (position == items.size - 1) {
            holder.binding?.tagLine?.let { ViewVisibilityUtil.invisible(it) }
        } else {
            holder.binding?.tagLine?.let { ViewVisibilityUtil.visible(it) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding: LayoutMineItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_mine_item,
                parent,
                false
        )!!
        return MyHolder(binding)
    }


    /**
     * The position must be within items, or removeAt throws. Rows after it are rebound so their
     * listeners capture the new positions. For example, removing row 1 of 5 rebinds rows 1..3.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        if (position != items.size) {
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    fun refreshItems(replace: Boolean, data: MutableList<ResultForMine.DataBeans.DataBean>) {
        if (replace) {
            items = data
            notifyDataSetChanged()
        } else {
            val startPos = items.size
            val itemCount = data.size
            items.addAll(data)
            // The old last row is rebound, as it is last no more.
            if (startPos > 0) notifyItemChanged(startPos - 1)
            notifyItemRangeInserted(startPos, itemCount)
        }
    }

    /**
     * A position of -1 is ignored, and any other value must be a valid index.
     */
    fun stopPlaying(position: Int) {
        if (position == -1) return
        items[position].play = false
        notifyItemChanged(position)
    }


    /**
     * The binding is held as a nullable var, so onBindViewHolder reaches every view through safe
     * calls.
     */
    inner class MyHolder(binding: LayoutMineItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: LayoutMineItemBinding? = binding
    }

    /**
     * These callbacks receive ids as strings, and each position is the one captured at the most
     * recent bind.
     */
    interface OnMineActionListener {
        fun onDelete(id: String)
        fun onDownload(id: String,position: Int)
        fun onPlayToggle(play: Boolean, url: String, position: Int)
    }
}
