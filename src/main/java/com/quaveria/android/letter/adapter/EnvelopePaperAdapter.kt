/*
 * Supplies the letter-paper pages of the envelope preview banner, each showing a paper image under
 * an editable text field. The adapter keeps one text value for all pages. Each holder's
 * TextWatcher reports edits back through onMessage, which overwrites that value, and onBindView
 * writes it into whichever page is bound, so every page shows the same text. In onBindView, bind
 * has to run before setText so the watcher already has a listener and position when the text
 * change fires.
 */
package com.quaveria.android.letter.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.quaveria.android.msg.MessageCallbacks.MessageListener
import com.youth.banner.adapter.BannerAdapter

/**
 * 预览信封时，信纸Banner对应的adapter 包含onCreateHolder和onBindView两个方法
 *
 */
class EnvelopePaperAdapter(var context: Context, mDatas: ArrayList<ResultForLetterPaperInfo.Data.LetterPaper>) :
    BannerAdapter<ResultForLetterPaperInfo.Data.LetterPaper, EnvelopePaperAdapter.BannerViewHolder>(mDatas),
    MessageListener {
    /**
     * The single text shared by all pages; only onMessage and updateText change it.
     */
    var text = ""
        private set

    override fun onMessage(position: Int, txt: String) {
        Log.e("jskljfsdfsdfsdf", "position_$position ,text=$txt")
        text = txt
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: ResultForLetterPaperInfo.Data.LetterPaper,
        position: Int,
        size: Int
    ) {
        Glide.with(holder.imageView).load(data.url).placeholder(R.mipmap.default_paper).error(R.mipmap.default_paper)
            .into(holder.imageView)
        holder.bind(position, this)
        // Setting the text here fires afterTextChanged, which calls onMessage with the same
        // string, so the shared text keeps its value.
        holder.editText.setText(text)
        Log.e("jskldjklsjdf", "real width = ${holder.imageView.width} ,heigt = ${holder.imageView.height}")
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder? {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_envelope_paper_item, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * Replaces the shared text and rebinds only the given page; other pages show the new value the
     * next time they are bound.
     */
    fun updateText(position: Int, content: String) {
        text = content
        notifyItemChanged(position)
    }

    class BannerViewHolder(bannerView: View) : RecyclerView.ViewHolder(bannerView) {
        /**
         * Both stay unset until bind runs; edits made before then reach no listener.
         */
        private var itemPosition = 0
        private var listener: MessageListener? = null
        val imageView: ImageView = bannerView.findViewById(R.id.img_envelope)
        val editText: EditText = bannerView.findViewById(R.id.et_letter)

        fun bind(position: Int, listener: MessageListener) {
            this.itemPosition = position
            this.listener = listener
        }

        init {
            // Registered once per holder in init, so a recycled holder keeps this one watcher and
            // only its bound position and listener change.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    listener?.onMessage(itemPosition, editText.text.toString())
                }
            })

        }
    }


}
