/*
 * Shows the list of received letters as envelope cards with a background, postmark, send time and
 * sender, plus a stamping image while the letter is unread. Items come in through addItems, which
 * either replaces or appends, and leave through removeById. A letter is marked read either from
 * outside through markRead or when the user taps the envelope. In both cases is_read becomes 1 and
 * the row is rebound, which hides the stamping image. Each holder stores its last bound position,
 * and the click handler uses it to find its item.
 */
package com.quaveria.android.letter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterList.Data.Items
import com.quaveria.android.databinding.LayoutMailItemBinding
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil

/**
 * 信件列表对应的adapter
 */
class MailAdapter(var context: Context) : RecyclerView.Adapter<MailAdapter.MyHolder>() {
    private var items: MutableList<Items> = mutableListOf()
    private var listener: EnvelopeClickListener? = null

    interface EnvelopeClickListener {
        fun onEnvelopeClick(senderId: Int, id: Int);
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        //添加数据
        val items = items[position]
        Glide.with(context)
            //占位图 异常图
            ?.asDrawable()
            ?.dontAnimate()
            ?.placeholder(R.mipmap.default_envelop)
            ?.error(R.mipmap.default_envelop)
            ?.load(
                items.envelope.url,
            )
            ?.into(holder.binding.imgBackground)
        // Any is_read value other than 1 counts as unread. The read branch must hide the view
        // explicitly, because a recycled holder may still show it from an earlier unread item.
        if (items.is_read != 1) {
            ViewVisibilityUtil.show(holder.binding.imgLafeng)
            Glide.with(context).load(items.envelope.stamping).into(holder.binding.imgLafeng)
        } else {
            ViewVisibilityUtil.hide(holder.binding.imgLafeng)
        }
        Glide.with(context).load(items.envelope.postmark).into(holder.binding.imgPostMark)
        holder.binding.tvTime.enableCentering()
        // A null send_time is shown as an empty string.
        holder.binding.tvTime.setText(items.send_time ?: "", TextView.BufferType.NORMAL)
        // A sender_id of 0 shows the name without an ID suffix.
        if (items.sender_id == 0) {
            holder.binding.tvFrom.text = "From:" + items.sender_name
        } else {
            holder.binding.tvFrom.text = "From:" + items.sender_name + "(ID:" + items.sender_id + ")"
        }

        holder.bindPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = DataBindingUtil.inflate<LayoutMailItemBinding>(
            LayoutInflater.from(context),
            R.layout.layout_mail_item,
            parent,
            false
        )
        return MyHolder(binding)
    }

    /**
     * Searches in order for the first item with this id; an unknown id leaves the list unchanged.
     * Items after the removed one are rebound so their stored positions shift down by one.
     */
    fun removeById(id: Int) {
        if (items.size == 0) return
        for (index in 0 until items.size) {
            if (items[index].id == id) {
                items.removeAt(index)
                notifyItemRemoved(index)
                if (index != items.size) {
                    notifyItemRangeChanged(index, items.size - index)
                }
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnEnvelopeClickListener(listener: EnvelopeClickListener?) {
        this.listener = listener
    }

    inner class MyHolder(val binding: LayoutMailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var itemPosition = 0

        init {
            val holder = this
            binding.setClickListener { view -> onItemClick(this@MailAdapter, holder, view) }
        }

        fun bindPosition(position: Int) {
            itemPosition = position
        }

        private fun onItemClick(
            adapter: MailAdapter, holder: MyHolder, view: View,
        ) {
            if (ViewUtils.isFastClick()) return
            when (view.id) {
                R.id.img_envelope -> {
                    //标记为已读
                    adapter.items[holder.itemPosition].is_read = 1
                    adapter.notifyItemChanged(holder.itemPosition)
                    adapter.listener?.onEnvelopeClick(
                        adapter.items[holder.itemPosition].sender_id,
                        adapter.items[holder.itemPosition].id
                    )
                }
            }
        }
    }


    /**
     * 添加数据*
     *
     * @param replace true代表替换 false代表添加
     * @param data
     */
    fun addItems(replace: Boolean, data: MutableList<Items>) {
        // Replacing keeps the caller's list by reference. Appending inserts at the old size; for
        // example, adding 4 items to 10 fills positions 10 to 13. oldCount holds the number of new
        // items.
        if (replace) {
            items = data
            notifyDataSetChanged()
        } else {
            val oldSize = items.size
            val oldCount = data.size
            items.addAll(data)
            notifyItemRangeInserted(oldSize, oldCount)
        }
    }

    /**
     * 标记信件状态为已读*
     *
     * @param id
     */
    fun markRead(id: Int) {
        // Marks only the first item with this id; an empty list or an unknown id changes nothing.
        if (items.size == 0) return
        for (index in 0 until items.size) {
            if (items[index].id == id) {
                items[index].is_read = 1
                notifyItemChanged(index)
                break
            }
        }
    }


}
