package com.quaveria.android.msg.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.bean.ResultForMsg.DataBean.DataBean2
import com.quaveria.android.databinding.LayoutFragmentMsgItemBinding
import com.quaveria.android.databinding.LayoutFragmentMsgItemInteractionBinding
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.view.VoiceView

class MsgAdapter(var context: Context, var mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<ResultForMsg.DataBean.DataBean2> = ArrayList()

    private var listener: OnItemActionListener? = null

    private fun buildLayoutParams(position: Int): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )

        params.marginStart = ViewUtils.dp2px(context, 15)
        params.marginEnd = ViewUtils.dp2px(context, 15)

        when {
            // 第一个 item
            position == 0 -> {
                params.topMargin = ViewUtils.dp2px(context, 12)
                params.bottomMargin = ViewUtils.dp2px(context, 12)
            }

            // 最后一个 item
            position == items.size - 1 -> {
                params.topMargin = 0
                params.bottomMargin =
                    ViewUtils.dp2px(context, 12) + AppConstants.navigationBarHeight
            }

            else -> {
                params.topMargin = 0
                params.bottomMargin = ViewUtils.dp2px(context, 12)
            }
        }
        return params
    }

    fun getItems(): List<ResultForMsg.DataBean.DataBean2> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].jump_type
    }

    fun setListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    //看完所有需要未读信息已读
    fun markAllRead() {
        for (i in items.indices) {
            if (items[i].is_read == 0) {
                items[i].is_read = 1
            }
            if (items[i].child != null) {
                for (item in items[i].child) {
                    if (item.is_read == 0) {
                        item.is_read = 1
                    }
                }
            }
            notifyItemChanged(i)
        }
    }

    fun updateItems(clearAll: Boolean, newItems: List<ResultForMsg.DataBean.DataBean2>?) {
        if (clearAll) {
            items.clear()
            newItems?.let { items.addAll(it) }
            notifyDataSetChanged()
        } else {
            newItems?.apply {
                val oldSize = items.size
                items.addAll(this)
                if (oldSize > 0) notifyItemChanged(oldSize - 1)
                notifyItemRangeInserted(oldSize, this.size)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MsgAdapter.MyHolder) {
            holder.bind(position)
            holder.binding.setVariable(5, items[position])
            holder.binding.executePendingBindings()
        } else if (holder is MsgAdapter.InteractionHolder) {
            holder.bind(position)
            holder.binding.setVariable(5, items[position])
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding: LayoutFragmentMsgItemInteractionBinding =
                LayoutFragmentMsgItemInteractionBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            InteractionHolder(binding)
        } else {
            val binding: LayoutFragmentMsgItemBinding = LayoutFragmentMsgItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            MyHolder(binding)
        }

    }

    inner class InteractionHolder(var binding: LayoutFragmentMsgItemInteractionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var replyAdapter: MsgReplyAdapter? = null
        private var expandAnimator: ObjectAnimator? = null
        private var collapseAnimator: ObjectAnimator? = null
        private val replies: ArrayList<ResultForMsg.DataBean.DataBean2.ChildBean> = ArrayList()
        private var position = 0;

        init {
            binding.clickListener = View.OnClickListener { v: View? ->
                when (v?.id) {
                    R.id.cons_bg -> {
                        val prop: DataBean2 = items[position]

                        if (prop.is_open) {
                            prop.is_open = false
                            collapse()
                        } else {
                            prop.is_open = true
                            expand()
                            dimRead()

                            // 收集未读的主消息和回复 id
                            val ids = ArrayList<Int>()


                            if (prop.is_read == 0) {
                                prop.is_read = 1
                                ids.add(prop.id)
                            }

                            for (childBean in prop.child) {
                                if (childBean.is_read == 0) {
                                    ids.add(childBean.id)
                                }
                            }
                            Log.e("watchsetread", "" + ids.toString())
                            listener?.onRead(
                                ids,
                                prop.jump_type, prop.extra
                            )
                        }
                    }

                    R.id.tv_main_voice_text -> {
                        binding.textSecond.maxLines = 999
                    }
                }
            }
        }

        /**
         * 获得某一回复未读的个数
         * @return
         */
        private fun getUnreadCount(): Int {
            val bean2: DataBean2 = items[this.position]
            var count = 0

            for (child in bean2.child) {
                if (child.is_read == 0) {
                    count++
                }
            }

            return count;
        }

        /**
         * 收起状态
         */
        fun collapse() {
            ViewVisibilityUtil.hide(binding.bottomLayout)
            if (expandAnimator != null && expandAnimator!!.isRunning) {
                expandAnimator!!.cancel()
            }
            val currentRotation = binding.secondImage.rotation

            if (currentRotation == 0f) return

            collapseAnimator = ObjectAnimator.ofFloat(
                binding.secondImage, "rotation", currentRotation, 0f
            )

            collapseAnimator?.duration = 200
            collapseAnimator?.interpolator = DecelerateInterpolator()
            collapseAnimator?.start()
        }

        /**
         * 把已读的回复区域标灰
         */
        fun dimRead() {
            ViewVisibilityUtil.hide(binding.middleLayout)

            binding.textThird.alpha = 0.6f

            binding.firstImage.alpha = 0.6f
        }

        // 显示未读数
        fun showUnread() {
            ViewVisibilityUtil.show(binding.middleLayout)
            val count = getUnreadCount()
            binding.textFourth.text = "" + count

            binding.textThird.alpha = 1f

            binding.firstImage.alpha = 1f
        }

        fun bind(position: Int) {

            this.position = position
            binding.card.layoutParams = buildLayoutParams(position)

            if (items[position].is_read == 0) {
                showUnread()
            } else {
                val unreadCount = getUnreadCount()
                if (unreadCount == 0) {
                    //全部已读
                    dimRead()
                } else {
                    showUnread()
                }
            }

            val isOpen = items[position].is_open
            if (isOpen) {
                expand()
            } else {
                collapse()
            }
        }

        /**
         * 展开状态
         */
        fun expand() {
            ViewVisibilityUtil.hide(binding.middleLayout)
            ViewVisibilityUtil.show(binding.bottomLayout)

            val bean2: DataBean2 = items[position]
            val voiceUrl =
                if (bean2.voice_url != null) bean2.voice_url else ""
            val duration =
                if (bean2.voice_duration != null) bean2.voice_duration else 0

            val mainVoice = binding.bottomLayout.findViewById<VoiceView>(R.id.voice_main)
            mainVoice.setVoice(voiceUrl, duration)
            replies.clear()
            replies.addAll(bean2.child)

            Log.e("watchreplyadapter", "adapter is null:" + (replyAdapter == null))
            if (replyAdapter == null) {
                replyAdapter = MsgReplyAdapter(context, listener)
                val layoutManager = LinearLayoutManager(context)
                binding.recyclerView.setLayoutManager(layoutManager)
                binding.recyclerView.setAdapter(replyAdapter)
            }

            replyAdapter?.setReplies(replies)


            if (collapseAnimator != null && collapseAnimator!!.isRunning) {
                collapseAnimator!!.cancel()
            }
            val currentRotation = binding.secondImage.rotation

            if (currentRotation == 90f) return

            expandAnimator = ObjectAnimator.ofFloat(
                binding.secondImage, "rotation", currentRotation, 90f
            )

            expandAnimator?.duration = 200
            expandAnimator?.interpolator = DecelerateInterpolator()
            expandAnimator?.start()
        }
    }

    inner class MyHolder(var binding: LayoutFragmentMsgItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var position = 0;

        init {
            binding.clickListener = View.OnClickListener { v: View? ->
                when (v!!.id) {
                    R.id.cons_bg -> {
                        val prop: DataBean2 = items[position]
                        prop.is_open = true
                        ViewVisibilityUtil.hide(binding.notReadPoint)
                        binding.contentText.maxLines = 999
                        binding.contentText.alpha = 0.6f
                        binding.imgHead.alpha = 0.6f
                        val ids = ArrayList<Int>()
                        if (prop.is_read == 0) {
                            prop.is_read = 1
                        }
                        ids.add(if (mode == 1) prop.id else prop.notice_id)
                        listener?.onRead(
                            ids,
                            prop.jump_type,
                            prop.extra
                        )
                    }
                }
            }
        }

        fun bind(position: Int) {
            this.position = position
            binding.card.layoutParams = buildLayoutParams(position)

            if (items[position].is_read == 0) {

                ViewVisibilityUtil.show(binding.notReadPoint)
                binding.contentText.alpha = 1f

                binding.imgHead.alpha = 1f
            } else {
                ViewVisibilityUtil.hide(binding.notReadPoint)
                binding.contentText.alpha = 0.6f

                binding.imgHead.alpha = 0.6f
            }
            val isOpen = items[position].is_open
            if (isOpen) {
                binding.contentText.maxLines = 999

            } else {
                binding.contentText.maxLines = 1
            }
        }
    }

    interface OnItemActionListener {

        fun onWithdraw(id: String, msgId: String)

        fun onSendLetter(id: Int, msgId: Int)

        fun onRead(
            readMinId: ArrayList<Int>, type: Int, extra: ResultForMsg.DataBean.Extra?
        )
    }
}
