/*
 * Shows a list of letters in two row layouts: items whose type is 1 use the sent-letter layout and
 * all other types use the received-letter layout. Callers replace or append rows through
 * refreshItems. They change single rows by id through removeItem, markAsRead, updateStatus and
 * resetStatus, each of which edits the first matching item and notifies RecyclerView for that row.
 * Each holder stores the position it was last bound to, and its click handlers index items with it
 * to call the listener, so any change that shifts rows must rebind the shifted rows. Row margins
 * depend on whether a row is last, so adding rows after the old last row also rebinds that row.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.databinding.LayoutLetterreceiveitemBinding
import com.quaveria.android.databinding.LayoutLettersendItemBinding
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil

class LetterAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With replace set, refreshItems stores the caller's list object itself, so the caller and the
     * adapter then share one list.
     */
    var items: MutableList<ResultForLetterData.Data.Items> = ArrayList()
    /**
     * While this is null, row clicks still run but no callback is made.
     */
    var listener: OnLetterActionListener? = null

    /**
     * Every row gets 2dp margins on all sides. Only the last row also gets
     * AppConstants.navigationBarHeight added to its bottom margin, as raw pixels. For example,
     * at density 3 with a value of 30, the bottom margin is 6 + 30 = 36px. Position 0 is checked
     * first, so a single-row list gets no extra bottom margin.
     */
    private fun buildLayoutParams(position: Int): FrameLayout.LayoutParams {
        val p = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        p.marginStart = ViewUtils.dp2px(context, 2)
        p.marginEnd = ViewUtils.dp2px(context, 2)
        if (position == 0) {
            p.topMargin = ViewUtils.dp2px(context, 2)
            p.bottomMargin = ViewUtils.dp2px(context, 2)
        } else if (position == items.size - 1) {
            p.topMargin = ViewUtils.dp2px(context, 2)
            p.bottomMargin = ViewUtils.dp2px(context, 2) + AppConstants.navigationBarHeight
        } else {
            p.topMargin = ViewUtils.dp2px(context, 2)
            p.bottomMargin = ViewUtils.dp2px(context, 2)
        }

        return p
    }

    /**
     * Removes only the first item whose id matches; an unknown id changes nothing. Example with 5
     * rows: a match at index 2 notifies removal of 2 and then rebinds rows 2..3; a match at index
     * 4 leaves size 4, so only row 3 is rebound.
     */
    fun removeItem(id: Int) {
        val itemCount = items.size
        if (itemCount == 0) return
        for (i in 0 until itemCount) {
            if (items[i].id == id) {
                items.removeAt(i)
                notifyItemRemoved(i)
                // Rows after the removed one are rebound so their holders pick up the new
                // boundPosition. When the last row is removed, i equals the new size and the new
                // last row is rebound so it picks up the extra bottom margin.
                if (i != items.size) {
                    notifyItemRangeChanged(i, items.size - i)
                } else if (i > 0) {
                    notifyItemChanged(i - 1)
                }
                // The loop bound is the size before removal, so continuing past a removal could
                // index beyond the end of the shortened list.
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The type value picks the holder in onCreateViewHolder: 1 for sent letters, anything else for
     * received ones.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * With replace, the whole list is swapped and fully redrawn. Otherwise rows are appended; for
     * example, 10 existing rows plus 5 new ones rebind row 9 so it loses the last-row bottom
     * margin, then insert rows 10..14. Appending to an empty list rebinds nothing.
     */
    fun refreshItems(replace: Boolean, data: MutableList<ResultForLetterData.Data.Items>) {
        if (replace) {
            items = data
            notifyDataSetChanged()
        } else {
            val startPos = items.size
            val itemCount = data.size
            items.addAll(data)
            if (startPos > 0) {
                notifyItemChanged(startPos - 1)
            }
            notifyItemRangeInserted(startPos, itemCount)
        }
    }

    /**
     * Rebinding the row makes a received-letter row hide its imgLafeng image, since that image is
     * shown only while is_read is not 1.
     */
    fun markAsRead(id: Int) {
        val itemCount = items.size
        if (itemCount == 0) return
        for (i in 0 until itemCount) {
            if (items[i].id == id) {
                items[i].is_read = 1
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Any int is stored. onBindViewHolder sets a status image and label only for 1 to 4, and shows
     * consTag for every value but 1.
     */
    fun updateStatus(id: Int, status: Int) {
        val itemCount = items.size
        if (itemCount == 0) return
        for (i in 0 until itemCount) {
            if (items[i].id == id) {
                items[i].status = status
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Works like updateStatus(id, 1), which hides consTag and shows the tag_caogao label. An empty
     * list simply runs the loop zero times.
     */
    fun resetStatus(id: Int) {
        val itemCount = items.size
        for (i in 0 until itemCount) {
            if (items[i].id == id) {
                items[i].status = 1
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Picks the branch by the holder's class rather than by the item's type. Both branches end
     * with bindPosition, which records the position for the click handlers and applies the
     * margins.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SendLetterHolder) {
            val data = items[position]
            Log.e("jsldjflsdkf", "position=${position} ,status=${data.status} ,data=${data.id}")
            holder.binding.receiverNameText.text = data.recipient_name
            holder.binding.sendTimeText.text = data.send_time
            // The voice view is hidden only when both here and here_comment are null. Invisible
            // keeps the row height unchanged.
            if (data.here == null && data.here_comment == null) {
                ViewVisibilityUtil.invisible(holder.binding.letterVoiceView)
            } else {
                ViewVisibilityUtil.visible(holder.binding.letterVoiceView)
                holder.binding.letterVoiceView.bindData(data.here, data.here_comment)
            }
            // Until the envelope image loads, and if loading fails, default_envelop is shown.
            Glide.with(context)
                    .asDrawable()
                    .dontAnimate()
                    .placeholder(R.mipmap.default_envelop)
                    .error(R.mipmap.default_envelop)
                    .load(data.envelope.url)
                    .into(holder.binding.xinfengBinding.imgEnvelope)
            Glide.with(context)
                    .load(data.envelope.postmark)
                    .into(holder.binding.xinfengBinding.imgPostMark)
            Log.e("jsldjflsdkf", "position=${position} ,status=${data.status} ,data2=${data.id}")
            // Every status except 1 shows the tag with send_time; a null time is shown as an empty
            // string.
            if (data.status != 1) {
                ViewVisibilityUtil.visible(holder.binding.xinfengBinding.consTag)
                holder.binding.xinfengBinding.tvTime.enableCentering()
                holder.binding.xinfengBinding.tvTime.setText(data.send_time ?: "", TextView.BufferType.NORMAL)
            } else {
                ViewVisibilityUtil.gone(holder.binding.xinfengBinding.consTag)
            }

            holder.binding.xinfengBinding.tvFrom.text = "To:${data.recipient_name}(ID:${data.recipient_id})"
            // Both views are hidden before the status switch, so a recycled holder does not keep
            // them from an earlier item. Status 2 shows linCancel again, and status 4 shows
            // failReasonLayout with reject_reason.
            ViewVisibilityUtil.gone(holder.binding.xinfengBinding.linCancel)
            ViewVisibilityUtil.gone(holder.binding.failReasonLayout)
            // Status codes map as: 1 tag_caogao, 2 tag_sending, 3 tag_send_success, 4 tag_back,
            // each with its own label text.
            when (data.status) {
                1 -> {
                    holder.binding.xinfengBinding.imgStatus.setImageResource(R.mipmap.tag_caogao)
                    holder.binding.xinfengBinding.tvStatus.text = "草稿"
                }
                2 -> {
                    holder.binding.xinfengBinding.imgStatus.setImageResource(R.mipmap.tag_sending)
                    holder.binding.xinfengBinding.tvStatus.text = "寄送中"
                    ViewVisibilityUtil.visible(holder.binding.xinfengBinding.linCancel)
                }
                3 -> {
                    holder.binding.xinfengBinding.imgStatus.setImageResource(R.mipmap.tag_send_success)
                    holder.binding.xinfengBinding.tvStatus.text = "已送达"

                }
                4 -> {
                    holder.binding.xinfengBinding.imgStatus.setImageResource(R.mipmap.tag_back)
                    holder.binding.xinfengBinding.tvStatus.text = "已退回"
                    ViewVisibilityUtil.visible(holder.binding.failReasonLayout)
                    holder.binding.failReasonText.text = data.reject_reason
                }
            }

            holder.bindPosition(position)
        } else if (holder is ReceiveLetterHolder) {
            val data = items[position]
            Log.e("jsldjflsdkf", "position=${position} ,status=${data.status} ,data=${data.id}")
            holder.binding.senderNameText.text = data.sender_name
            holder.binding.sendTimeText.text = data.send_time
            // Unlike the sent layout, voiceLayout and letterVoiceView are separate views here, and
            // both are made visible.
            if (data.here == null && data.here_comment == null) {
                ViewVisibilityUtil.invisible(holder.binding.voiceLayout)
            } else {
                ViewVisibilityUtil.visible(holder.binding.voiceLayout)
                ViewVisibilityUtil.visible(holder.binding.letterVoiceView)
                holder.binding.letterVoiceView.bindData(data.here, data.here_comment)
            }
            Glide.with(context)
                    .asDrawable()
                    .dontAnimate()
                    .placeholder(R.mipmap.default_envelop)
                    .error(R.mipmap.default_envelop)
                    .load(data.envelope.url)
                    .into(holder.binding.xinfengBinding.imgEnvelope)
            Glide.with(context)
                    .load(data.envelope.postmark)
                    .into(holder.binding.xinfengBinding.imgPostMark)
            // Received rows always show the time tag, whatever their status.
            ViewVisibilityUtil.visible(holder.binding.xinfengBinding.consTag)
            holder.binding.xinfengBinding.tvTime.enableCentering()
            holder.binding.xinfengBinding.tvTime.setText(data.send_time ?: "", TextView.BufferType.NORMAL)
            //is read出代表已读，未读的显示is read图标
            if (data.is_read != 1) {
                ViewVisibilityUtil.visible(holder.binding.xinfengBinding.imgLafeng)
                Glide.with(context).load(data.envelope.stamping).into(holder.binding.xinfengBinding.imgLafeng)
            } else {
                ViewVisibilityUtil.gone(holder.binding.xinfengBinding.imgLafeng)
            }
            Log.e("jsldjflsdkf", "position=${position} ,status=${data.status} ,data2=${data.id}")
            // A sender_id of 0 leaves out the ID suffix. Example: a sender named A with id 0 shows
            // "From:A", and with id 42 shows "From:A(ID:42)".
            if (data.sender_id == 0) {
                holder.binding.xinfengBinding.tvFrom.text = "From:${data.sender_name}"
            } else {
                holder.binding.xinfengBinding.tvFrom.text = "From:${data.sender_name}(ID:${data.sender_id})"
            }
            // Received rows never show the cancel control or the status block.
            ViewVisibilityUtil.gone(holder.binding.xinfengBinding.linCancel)
            ViewVisibilityUtil.gone(holder.binding.xinfengBinding.linStatus)

            holder.bindPosition(position)
        }
    }

    /**
     * Only viewType 1 yields a SendLetterHolder, and every other value falls through to the
     * received layout. The !! throws if inflation returns no binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val binding: LayoutLettersendItemBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.layout_lettersend_item,
                            parent,
                            false
                    )!!
            return SendLetterHolder(binding)
        } else {
            val binding: LayoutLetterreceiveitemBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.layout_letterreceiveitem,
                            parent,
                            false
                    )!!
            return ReceiveLetterHolder(binding)
        }
    }

    /**
     * Click listeners are attached once in init and read boundPosition at click time, so they
     * follow whatever row the holder was last bound to.
     */
    inner class SendLetterHolder(val binding: LayoutLettersendItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        var boundPosition: Int = 0

        init {
            binding.xinfengBinding.consEnvelop.setOnClickListener {
                // The whole item is passed to onSend, while the cancel click below passes only the
                // id.
                listener?.onSend(items[boundPosition])
            }
            // linCancel is visible only for status 2, so onDelete can be reached only from rows in
            // that state.
            binding.xinfengBinding.linCancel.setOnClickListener {
                listener?.onDelete(items[boundPosition].id)
            }
        }

        /**
         * Must run on every bind so that clicks and margins match the current position.
         */
        fun bindPosition(position: Int) {
            this.boundPosition = position
            binding.rootLayout.layoutParams = buildLayoutParams(position)
        }
    }

    inner class ReceiveLetterHolder(val binding: LayoutLetterreceiveitemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        var boundPosition: Int = 0

        init {
            // The item is marked read and rebound before onOpen is called, so the listener already
            // sees is_read set to 1. onOpen receives the sender_id first and the letter id second.
            binding.xinfengBinding.consEnvelop.setOnClickListener {
                items[boundPosition].is_read = 1
                notifyItemChanged(boundPosition)
                listener?.onOpen(items[boundPosition].sender_id, items[boundPosition].id)
            }
        }

        fun bindPosition(position: Int) {
            this.boundPosition = position
            binding.rootLayout.layoutParams = buildLayoutParams(position)
        }

    }

    interface OnLetterActionListener {
        fun onSend(item: ResultForLetterData.Data.Items)
        fun onDelete(id: Int)
        fun onOpen(senderId: Int, caller_id: Int)
    }

}
