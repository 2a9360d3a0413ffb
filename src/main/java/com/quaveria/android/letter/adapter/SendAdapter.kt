/*
 * Renders a list of letters in a RecyclerView: each row gets an envelope image, a postmark, a
 * recipient line and a tag, icon and optional rows that depend on the item's status. The host
 * supplies data through submitItems and changes single rows with removeById, updateStatus and
 * markDraft, which find the first item with the given id and notify only the positions affected.
 * Clicks on the envelope or the cancel area go from the holder to the registered
 * OnItemActionListener, using the position stored at the row's last bind.
 */
package com.quaveria.android.letter.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterList
import com.quaveria.android.databinding.LayoutSendLetterItemBinding
import com.quaveria.android.util.ViewVisibilityUtil

class SendAdapter(var context: Context) : RecyclerView.Adapter<SendAdapter.MyHolder>() {

    /**
     * Backing list for the adapter. When submitItems replaces it, the caller's list object itself
     * is kept, so later appends and removals here also change that list.
     */
    private var items: MutableList<ResultForLetterList.Data.Items> = ArrayList()

    private var listener: OnItemActionListener? = null

    fun setListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    interface OnItemActionListener {
        fun onEnvelopeClick(item: ResultForLetterList.Data.Items)

        fun onCancel(id: Int)
    }

    inner class MyHolder(val binding: LayoutSendLetterItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Written at the end of onBindViewHolder and read by onItemClick, so a click resolves to
         * the item at the position of the row's last bind.
         */
        var itemPosition = 0

        init {
            // One handler serves the whole binding. onItemClick tells the source apart by view id
            // and ignores any id other than the two it checks.
            binding.clickListener = View.OnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            when (view.id) {
                R.id.img_envelope -> {
                    listener?.let {
                        it.onEnvelopeClick(items[itemPosition])
                    }
                }
                R.id.lin_cancel -> {
                    // Only the letter id is passed on for cancel, while envelope clicks pass the
                    // whole item.
                    listener?.let { it.onCancel(items[itemPosition].id) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = DataBindingUtil.inflate<LayoutSendLetterItemBinding>(
            LayoutInflater.from(context), R.layout.layout_send_letter_item, parent, false
        )
        return MyHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = items[position]
        Log.e(
            "jsldjflsdkf",
            "position=" + position + " ,status=" + item.status + " ,data=" + item.id
        )

        Glide.with(context).asDrawable().dontAnimate().placeholder(R.mipmap.default_envelop)
            .error(R.mipmap.default_envelop)
            .load(item.envelope.url).into(holder.binding.imgAction)

        Glide.with(context).load(item.envelope.postmark)
            .into(holder.binding.imgPostMark)

        Log.e(
            "jsldjflsdkf",
            "position=" + position + " ,status=" + item.status + " ,data2=" + item.id
        )

        // Drafts (status 1) hide the tag container and do not fill tvTime. Every other status
        // shows it with send_time, or an empty string when send_time is null.
        if (item.status != 1) {
            ViewVisibilityUtil.show(holder.binding.consTag)
            holder.binding.tvTime.enableCentering()
            holder.binding.tvTime.setText(item.send_time ?: "", TextView.BufferType.NORMAL)
        } else {
            ViewVisibilityUtil.hide(holder.binding.consTag)
        }

        holder.binding.tvFrom.text = "To:" + item.recipient_name + "(ID:" + item.recipient_id + ")"
        // Both optional rows are hidden on every bind because holders are recycled. The branch
        // below shows linAction again only for status 2 and linFailReason only for status 4.
        ViewVisibilityUtil.hide(holder.binding.linAction)
        ViewVisibilityUtil.hide(holder.binding.linFailReason)

        // status: 1 草稿, 2 寄送中, 3 已送达, 4 已退回
        when (item.status) {
            // A status outside 1 to 4 matches no branch, so imgStatus and tvStatus keep whatever
            // an earlier bind of this recycled holder set.
            1 -> {
                holder.binding.imgStatus.setImageResource(R.mipmap.tag_caogao)
                holder.binding.tvStatus.text = "草稿"

            }
            2 -> {
                holder.binding.imgStatus.setImageResource(R.mipmap.tag_sending)
                holder.binding.tvStatus.text = "寄送中"
                ViewVisibilityUtil.show(holder.binding.linAction)
            }
            3 -> {
                holder.binding.imgStatus.setImageResource(R.mipmap.tag_send_success)
                holder.binding.tvStatus.text = "已送达"
            }
            4 -> {
                holder.binding.imgStatus.setImageResource(R.mipmap.tag_back)
                holder.binding.tvStatus.text = "已退回"
                ViewVisibilityUtil.show(holder.binding.linFailReason)
                holder.binding.tvFailReason.text = item.reject_reason
            }
        }


        holder.itemPosition = position
    }

    /**
     * With replace true the list is swapped and everything is redrawn. Otherwise the data is
     * appended and only the new range is announced: 10 existing plus 5 new gives
     * notifyItemRangeInserted(10, 5).
     */
    fun submitItems(replace: Boolean, data: MutableList<ResultForLetterList.Data.Items>) {
        if (replace) {
            items = data
            notifyDataSetChanged()
        } else {
            val previewItemCount: Int = items.size
            val itemCount = data.size
            items.addAll(data)
            notifyItemRangeInserted(previewItemCount, itemCount)
        }

    }

    /**
     * Removes only the first item whose id matches, and stops right after so the loop never
     * indexes the shrunk list. Rows after it are marked changed so they rebind and refresh
     * itemPosition. For example, removing index 2 of 6 leaves 5 items and notifies the range (2,
     * 3). This step is skipped when the last row was removed.
     */
    fun removeById(id: Int) {
        val size = items.size
        if (size == 0) {
            return
        }
        for (index in 0..<size) {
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

    /**
     * Changes the status of the first matching item and rebinds only that row. It does nothing
     * when the id is absent.
     */
    fun updateStatus(id: Int, status: Int) {
        val size = items.size
        if (size == 0) {
            return
        }
        for (index in 0..<size) {
            if (items[index].id == id) {
                items[index].status = status
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Sets status 1 on the first matching item. An empty list needs no guard because 0..<0 runs no
     * iterations.
     */
    fun markDraft(id: Int) {
        val size = items.size
        for (index in 0..<size) {
            if (items[index].id == id) {
                items[index].status = 1
                notifyItemChanged(index)
                break
            }
        }
    }
}
