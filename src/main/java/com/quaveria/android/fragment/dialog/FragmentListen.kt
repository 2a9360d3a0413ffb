/*
 * Shows one already-listened voice record: its date, position and recognized text, with the text
 * first clipped to two lines. initViews fills the views from pendingData and posts applyEllipsis,
 * so the clip check runs only after the text view is laid out. When the text was cut,
 * applyEllipsis rewrites it as two lines plus "..." and makes it tappable. A tap then reaches
 * onViewClicked, which opens a dialog with the full text. loadData wires the container so a tap
 * posts a ViewpagerClick carrying beanId.
 */
package com.quaveria.android.fragment.dialog

import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.quaveria.android.R
import com.quaveria.android.bean.AlreadyListenBean
import com.quaveria.android.bean.ViewpagerClick
import com.quaveria.android.databinding.LayoutFragmentListenBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WatchMoreDialog
import org.greenrobot.eventbus.EventBus

class FragmentListen : BaseFragment() {
    private lateinit var binding: LayoutFragmentListenBinding

    var beanId: Int = 0
    private var content: String = ""

    private fun postViewpagerClick(view: View) {
        // Publishes the record id on the default EventBus; what happens next is up to
        // ViewpagerClick subscribers.
        EventBus.getDefault().post(ViewpagerClick(beanId))
    }


    // 文字超出两行时改为三行显示，并可点击查看全文
    private fun applyEllipsis() {
        // Counts the characters cut from the second line (index 1); before the first layout,
        // layout is null and the count falls back to 0, so nothing changes.
        val ellipsisCount = binding.tvVoiceWords.layout?.getEllipsisCount(1) ?: 0
        Log.e("jksljdlkfskdlf", ellipsisCount.toString())
        if (ellipsisCount != 0) {
            binding.tvVoiceWords.maxLines = 3
            var contentInfo =
                if (TextUtils.isEmpty(content)) {
                    "此条语音暂无文字识别"
                } else {
                    // The full-text listener is attached only when there is real content that was
                    // clipped.
                    binding.tvVoiceWords.setOnClickListener(this@FragmentListen)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // For example, 100 characters with 40 cut from line two keeps the first
                        // 60, then adds a newline and "...".
                        content.substring(0, content.length - ellipsisCount) + "\n..."
                    } else {
                        // On older versions, the string is cut at the offset where the second line
                        // ends, not by the ellipsis count.
                        var end1 = binding.tvVoiceWords.layout.getLineEnd(1)// 第二行末尾的下标
                        Log.e("jksljdlkfskdlf", "end1 ,$end1")
                        content.substring(0, end1) + "\n..."


                    }
                }
            binding.tvVoiceWords.text = contentInfo
            // Makes the container measure again for the taller three-line text.
            binding.container.requestLayout()
        }
    }


    override fun loadData() {
        binding.container.setOnClickListener { postViewpagerClick(it) }
    }

    override fun initViews() {
        if (isPending) {
            // Missing fields fall back to an empty string or id 0.
            var alreadyListenBean = pendingData as AlreadyListenBean?
            val replace =
                (alreadyListenBean?.created_at ?: "").replace("-", ".")
            content = alreadyListenBean?.content ?: ""
            beanId = alreadyListenBean?.id ?: 0
            if (!TextUtils.isEmpty(replace)) {
                // Dashes in created_at become dots, and only the part before the first space (the
                // date) is shown.
                binding.tvTime.text = replace.split(" ")[0]
            }
            Log.e("createtttt", beanId.toString())
            binding.tvAddress.text = alreadyListenBean?.position ?: ""
            binding.tvVoiceWords.ellipsize = TextUtils.TruncateAt.END
            binding.tvVoiceWords.maxLines = 2
            if (!TextUtils.isEmpty(content)) {
                binding.tvVoiceWords.alpha = 1f
                binding.tvVoiceWords.text = content
            } else {
                binding.tvVoiceWords.alpha = 0.5f
                binding.tvVoiceWords.text = "此条语音暂无文字识别"
            }

            // Deferred until after layout, because applyEllipsis needs the text layout to exist.
            binding.tvVoiceWords.post {
                applyEllipsis()
            }


        }

    }

    override fun createView(): View {
        binding = LayoutFragmentListenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewClicked(v: View?) {
        // Only the voice text view opens the full-text dialog, and it gets a listener only from
        // applyEllipsis.
        if(v?.id== R.id.tv_voice_words){
            CommonNoAnimDialog().apply {
                contentView = WatchMoreDialog(requireContext()).apply {
                    setHereTxt(content)
                }
                styleRes = R.style.MyDialog_notFull
            }.show(childFragmentManager, "watchMoreView")
        }
    }

    override fun refreshData() {

    }

}
