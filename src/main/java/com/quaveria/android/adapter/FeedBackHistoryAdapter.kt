/*
 * Shows the user's feedback history. Each row has the message and its time, either the reply or a
 * waiting notice, the reply time, and links to the attachments. addItems appends entries and
 * refreshes all rows. A tap on an attachment link is passed to OnFileClickListener with the tapped
 * view and that side's file list. context is lateinit and onCreateViewHolder reads it, so it must
 * be set, normally through the secondary constructor, before the first row is created.
 */
package com.quaveria.android.adapter

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForGetFeedBackList
import com.quaveria.android.util.ViewVisibilityUtil

/**
 * 历史反馈适配器
 */
class FeedBackHistoryAdapter() : RecyclerView.Adapter<FeedBackHistoryAdapter.MyHolder>() {

    /**
     * Sets context and starts with a fresh empty list.
     */
    constructor(context: Context) : this() {
        this.context = context
        items = ArrayList()
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private var clipboardManager: ClipboardManager? = null
    var items: MutableList<ResultForGetFeedBackList.DataBean.ItemsBean> = ArrayList()
    private var listener: OnFileClickListener? = null

    /**
     * Returns the adapter's own list rather than a copy.
     */
    fun getItemList(): List<ResultForGetFeedBackList.DataBean.ItemsBean>? {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(
            R.layout.layout_feedback_history_item,
            parent,
            false
        )
        return MyHolder(layout)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.getContentText().text = items[position].content

        holder.getCreatedText().text = items[position].created_at

        // A null reply is treated like an empty one.
        val replyContent = items[position].reply_content ?: ""

        // Without a reply, the reply block is hidden and replaced by a waiting text. With a reply,
        // the reverse happens.
        if (TextUtils.isEmpty(replyContent)) {
            ViewVisibilityUtil.gone(holder.getReplyLayout())
            ViewVisibilityUtil.visible(holder.getNoReplyText())
            holder.getNoReplyText().text = "请等待回复"
        } else {
            ViewVisibilityUtil.gone(holder.getNoReplyText())
            ViewVisibilityUtil.visible(holder.getReplyLayout())
            holder.getReplyText().text = replyContent
        }

        // This is set even when there is no reply.
        holder.getReplyTimeText().text = items[position].updated_at


        // The attachment link is visible only when files is non-null and non-empty. For example,
        // files = [] makes it invisible, and INVISIBLE keeps the row height steady.
        if (items[position].files != null) {
            val files = items[position].files
            if (files == null || files.size != 0) {
                ViewVisibilityUtil.visible(holder.getFilesText())
            } else {
                ViewVisibilityUtil.invisible(holder.getFilesText())
            }
        } else {
            ViewVisibilityUtil.invisible(holder.getFilesText())
        }

        // The position is captured at bind time. Because addItems only appends, existing positions
        // stay valid.
        holder.getFilesText().setOnClickListener {
            if (listener != null) {
                listener!!.onFileClick(
                    holder.getFilesText(),
                    items[position].files
                )
            }
        }


        // Follows the same rule as the user's own attachments, applied to the reply's files.
        if (items[position].reply_file != null) {
            val replyFile = items[position].reply_file
            if (replyFile == null || replyFile.size != 0) {
                ViewVisibilityUtil.visible(holder.getReplyFilesText())
            } else {
                ViewVisibilityUtil.invisible(holder.getReplyFilesText())
            }
        } else {
            ViewVisibilityUtil.invisible(holder.getReplyFilesText())
        }


        // Passes the reply's file list, not the user's. That lets the listener tell the two sides
        // apart by which view it receives.
        holder.getReplyFilesText().setOnClickListener {
            if (listener != null) {
                listener!!.onFileClick(
                    holder.getReplyFilesText(),
                    items[position].reply_file
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only calls super, so holders keep their listeners until they are bound again.
     */
    override fun onViewRecycled(holder: MyHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Looks up each row's views once per inflated layout and exposes them through getters.
     */
    class MyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val contentText: TextView = itemView.findViewById(R.id.tv_feedback_content)
        private val replyText: TextView = itemView.findViewById(R.id.tv_reply_content)
        private val createdText: TextView = itemView.findViewById(R.id.tv_feedback_time)
        private val filesText: TextView = itemView.findViewById(R.id.tv_watch_fujian)
        private val replyFilesText: TextView = itemView.findViewById(R.id.tv_watch_reply_fujian)
        private val replyLayoutView: ConstraintLayout =
            itemView.findViewById(R.id.cons_have_reply)
        private val noReplyText: TextView = itemView.findViewById(R.id.tv_no_reply_content)
        private val replyTimeText: TextView = itemView.findViewById(R.id.tv_reply_time)

        fun getReplyLayout(): ConstraintLayout {
            return replyLayoutView
        }

        fun getContentText(): TextView {
            return contentText
        }

        fun getCreatedText(): TextView {
            return createdText
        }

        fun getNoReplyText(): TextView {
            return noReplyText
        }

        fun getReplyText(): TextView {
            return replyText
        }

        fun getReplyTimeText(): TextView {
            return replyTimeText
        }

        fun getFilesText(): TextView {
            return filesText
        }

        fun getReplyFilesText(): TextView {
            return replyFilesText
        }
    }

    /**
     * Adds to the end of the existing entries instead of replacing them. Every row is rebound
     * afterwards.
     */
    fun addItems(data: List<ResultForGetFeedBackList.DataBean.ItemsBean>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Passing null makes attachment taps do nothing.
     */
    fun setOnFileClickListener(listener: OnFileClickListener?) {
        this.listener = listener
    }

    /**
     * view is the attachment text that was tapped, and files is the matching list of file strings.
     */
    interface OnFileClickListener {
        fun onFileClick(view: View,files:List<String>)
    }
}
