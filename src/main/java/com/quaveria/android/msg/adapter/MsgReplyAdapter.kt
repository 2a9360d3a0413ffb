/*
 * Shows reply items in a RecyclerView, each row bound through data binding to a ChildBean.
 * setReplies swaps in the caller's list and redraws. On each bind, the holder records its position
 * and styles the row by its read flag before the item is pushed into the layout. One click
 * listener per holder reads the item at the last bound position and passes send-letter and
 * withdraw actions to the optional listener.
 */
package com.quaveria.android.msg.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.databinding.LayoutFragmentMsgItemInteractionReplyItemBinding
import com.quaveria.android.msg.adapter.MsgAdapter.OnItemActionListener
import com.quaveria.android.util.ViewVisibilityUtil

class MsgReplyAdapter (var context: Context, var listener: OnItemActionListener?) : RecyclerView.Adapter<MsgReplyAdapter.MyHolder>() {
/**
 * Starts empty, so getItemCount returns 0 until setReplies is called.
 */
private var replies : ArrayList<ResultForMsg.DataBean.DataBean2.ChildBean> = ArrayList();
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bind(position);
        holder.binding.setVariable(5, replies.get (position));
        holder.binding.executePendingBindings();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding: LayoutFragmentMsgItemInteractionReplyItemBinding =
            LayoutFragmentMsgItemInteractionReplyItemBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return MyHolder(binding);
    }

    override fun getItemCount(): Int {
        return replies.size
    }


    inner class MyHolder(var binding: LayoutFragmentMsgItemInteractionReplyItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener reads this instead of the adapter position, so it only reflects the
         * most recent bind.
         */
        private var position = 0;

        init {
            // This is set once per holder in init and dispatches by the clicked view's id; v!!
            // throws if the view is null.
            binding.clickListener = View.OnClickListener { v: View? ->
                when (v!!.id) {
                    R.id.cons_bg -> {
                        binding.headImage.alpha = 0.6f
                        binding.titleText.alpha = 0.6f
                        // Marks the shared item as read, so a later rebind shows the dimmed style
                        // without the dot.
                        replies.get(this.position).is_read = 1
                        ViewVisibilityUtil.hide(binding.readPoint)
                    }

                    R.id.lin_sendLetter -> {
                        // Nothing happens when the reply has no reply_voice. Withdraw passes the
                        // ids as strings; send-letter passes them unchanged.
                        replies.get(position).reply_voice?.let { voice ->
                            listener?.onSendLetter(
                                voice.user_id,
                                voice.id
                            )
                        }
                    }

                    R.id.lin_withdrawal -> {
                        replies.get(position).reply_voice?.let { voice ->
                            listener?.onWithdraw(
                                voice.user_id.toString(),
                                voice.id.toString()
                            )
                        }
                    }

                    R.id.tv_watch_text -> {
                        ViewVisibilityUtil.show(binding.voiceText)
                    }


                }
            }
        }

        fun bind(position: Int) {
            this.position = position;
            Log.e("jskdjflksjflksdf", "reply isread=" + replies[position].is_read)
            // An unread item (is_read 0) shows the dot at full opacity but is set to 1 right away.
            // The next bind of the same item, for example after scrolling back, shows it dimmed
            // with no dot.
            if (replies[position].is_read==0) {
                replies[position].is_read=1
                ViewVisibilityUtil.show(binding.readPoint)
                binding.headImage.alpha = 1f
                binding.titleText.alpha = 1f
            } else {
                binding.headImage.alpha = 0.6f
                binding.titleText.alpha = 0.6f
                ViewVisibilityUtil.hide(binding.readPoint)
            }
            // With 3 replies, position 2 hides the divider and positions 0 and 1 show it. Holders
            // are reused, so both branches are needed.
            if(position==replies.size-1){
                //最后一条
                ViewVisibilityUtil.hide(binding.lineView)
            }else{
                ViewVisibilityUtil.show(binding.lineView)
            }
            // A missing reply_voice, url or duration falls back to an empty string or 0.
            binding.voicePlayer.setVoice(
                if (replies[position].reply_voice!=null && replies[position].reply_voice.url != null)  replies[position].reply_voice.url else "",
                if (replies[position].reply_voice!=null && replies[position].reply_voice.duration != null)  replies[position].reply_voice.duration else 0);


        }

    }
    fun setReplies(replyData: ArrayList<ResultForMsg.DataBean.DataBean2.ChildBean>) {
        // Keeps the passed list itself rather than a copy, so is_read changes reach the caller's
        // objects.
        this.replies=replyData;
        notifyDataSetChanged()
    }

}
