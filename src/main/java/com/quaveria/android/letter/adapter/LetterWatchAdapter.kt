/*
 * Shows a vertical list of letters as cards, each with a From or To label, the other party's name
 * and ID, send time, content and paper image. updateLetters fills or extends the list, removeAt
 * shrinks it, and getLetterList reads it back. setItemWidth must be called before the first holder
 * is created, because each holder sizes its card from that width once, in its init block. Clicks
 * on the extra image pass a fast-click guard and reach ExtraClickListener with the letter id and
 * the holder's last bound position.
 */
package com.quaveria.android.letter.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultforLetterBetween.Data
import com.quaveria.android.databinding.LayoutMailDetailsItemBinding
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils

/**
 * 查看信件的adapter 刷新方式分为上拉和下拉
 */
class LetterWatchAdapter(var context: Context, var mode: Int) :
    RecyclerView.Adapter<LetterWatchAdapter.MyHolder>() {

    /**
     * A full update replaces this by reference, so later prepends and appends also change the list
     * the caller passed in.
     */
    private var letters: MutableList<Data> = mutableListOf()
    private var width = 0
    private var listener: ExtraClickListener? = null

    interface ExtraClickListener {
        fun onExtraClick(id: Int, position: Int);
    }

    fun setOnExtraClickListener(listener: ExtraClickListener?) {
        this.listener = listener
    }

    fun getLetterList(): List<Data> {
        return letters
    }

    fun setItemWidth(width: Int) {
        this.width = width
    }

    override fun getItemCount(): Int {
        return letters.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = letters[position]
        Log.e("sjlkdjfskljfkls", "$position ,${data.id}")
        // If the current user is the sender, the card is labelled To and names the recipient;
        // otherwise it is labelled From and names the sender.
        var from = if (UserInfoManager.getUserId(context) == data.sender_id) "To：" else "From："
        var sender = if (from == "To：") {
            data.recipient_name + "(ID:" + data.recipient_id + ")"
        } else {
            // A sender_id of 0 shows only the name, without the ID suffix.
            if (data.sender_id == 0) data.sender_name.toString() else (data.sender_name.toString() + "(ID:" + data.sender_id + ")")
        }
        holder.binding.tvFrom.text = from
        holder.binding.tvSender.text = sender
        holder.binding.tvSendTime.text = data.send_time.toString()
        holder.binding.etLetter.setText(data.content.toString())
        // Stored so the click handler can look up the letter; the value is refreshed each time the
        // holder is rebound.
        holder.bindPosition(position)

        Glide.with(context).load(data.letter_paper.url)
            .placeholder(R.mipmap.default_paper)
            .error(R.mipmap.default_paper)
            .into(holder.binding.imgEnvelope)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = DataBindingUtil.inflate<LayoutMailDetailsItemBinding>(
            LayoutInflater.from(context),
            R.layout.layout_mail_details_item,
            parent,
            false
        )
        return MyHolder(binding)
    }

    fun removeAt(position: Int) {
        letters.removeAt(position)
        notifyItemRemoved(position)
        // Items after the removed one shift down by one, so they are rebound to refresh their
        // stored positions. For example, removing position 1 from five letters leaves four and
        // rebinds positions 1 to 3. Removing the last item needs no rebinding.
        if (position != letters.size) {
            notifyItemRangeChanged(position, letters.size - position)
        }
    }

    /**
     * 刷新整个列表 * 0--替换整个列表 1--刷新最前方的列表 2--刷新最后方的列表*
     *
     * @param type
     * @param data
     */
    fun updateLetters(type: Int, data: MutableList<Data>) {
        // Type values other than 0, 1 and 2 change nothing.
        when (type) {
            0 -> {
                //替换整个列表
                letters = data
                notifyDataSetChanged()
            }

            1 -> {
                //刷新最前方的列表
                var newCount = data.size
                letters.addAll(0, data)
                // Prepended items take positions 0 to newCount minus 1, and every existing letter
                // moves down by newCount.
                notifyItemRangeInserted(0, newCount)
            }

            2 -> {
                //刷新最后方的列表
                var oldSize = letters.size
                var newCount = data.size
                letters.addAll(data)
                // New items start at the old size; for example, appending 2 letters to 3 inserts
                // them at positions 3 and 4.
                notifyItemRangeInserted(oldSize, newCount)
            }

        }
    }

    inner class MyHolder(val binding: LayoutMailDetailsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var itemPosition = 0

        init {
            // The card spans the item width minus a 20dp margin on each side, and its height is
            // that width divided by 0.63243246. For example, with a width of 1080 and 40dp
            // converting to 120px, the card is 960 wide and 1517 tall.
            val cardWidth = width - ViewUtils.dp2px(context, 40)
            val param: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (cardWidth / 0.63243246f).toInt(),
            )
            param.marginStart = ViewUtils.dp2px(context, 20)
            param.marginEnd = param.marginStart
            binding.cardLetter.layoutParams = param
            val holder = this
            // Clicks on every view wired to the layout's click listener are routed to onItemClick
            // along with this holder.
            binding.setClickListener { onItemClick(this@LetterWatchAdapter, holder, it) }
            binding.etLetter.disableNestedScroll()
        }

        fun bindPosition(position: Int) {
            itemPosition = position
        }

        /**
         * 点击事件动态绑定view*
         *
         * @param adapter
         * @param holder
         * @param view
         */
        private fun onItemClick(
            adapter: LetterWatchAdapter, holder: MyHolder, view: View
        ) {
            // ViewUtils.isFastClick drops repeated taps in quick succession, and only the extra
            // image view is handled.
            if (ViewUtils.isFastClick()) return
            when (view.id) {
                R.id.img_extra -> {
                    adapter.listener?.onExtraClick(adapter.letters[holder.itemPosition].id, holder.itemPosition)
                }
            }
        }
    }


}
