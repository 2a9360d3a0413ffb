/*
 * Runs a letter editor in which the user picks an envelope and a letter paper from two swipeable
 * banners, writes on the selected paper, and either sends the letter or has it saved as a draft.
 * The paper catalogue comes from LetterPaperManager's cache or from EditLetterVm. bindPaperInfo
 * fills both adapters and preselects the pages that match a letter being edited. buildSendInfo
 * then reads the current pages and text into a LetterSendInfo, which goes to saveLetter. Results
 * come back through LiveData observers. Drafts use status 1 and are saved every 10 s by a
 * self-reposting main-thread runnable; sending uses status 2.
 */
package com.quaveria.android.letter

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.R
import com.quaveria.android.activity.BaseActivity
import com.quaveria.android.bean.DelLetterById
import com.quaveria.android.bean.LetterSendInfo
import com.quaveria.android.bean.ResultForLetterDetails
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.quaveria.android.bean.UpdateLetterStatus
import com.quaveria.android.databinding.ActivityEditLetterBinding
import com.quaveria.android.fragment.dialog.ExtraMenuDialog
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.letter.adapter.EnvelopeAdapter
import com.quaveria.android.letter.adapter.EnvelopePaperAdapter
import com.quaveria.android.letter.adapter.TopTransformer
import com.quaveria.android.letter.vm.EditLetterVm
import com.quaveria.android.util.KeyboardUtils
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import letterpaper.LetterPaperManager
import org.greenrobot.eventbus.EventBus

class LetterEditActivity : BaseActivity() {

    private lateinit var binding: ActivityEditLetterBinding
    private var viewModel: EditLetterVm? = null
    private var envelopeAdapter: EnvelopeAdapter? = null
    private var envelopePaperAdapter: EnvelopePaperAdapter? = null

    /**
     * Stays 0 until a draft save returns an id. buildSendInfo overwrites it with the edited
     * letter's id whenever letterDetails is set.
     */
    private var letterId: Int = 0
    private var recipientId: String = ""
    private var recipientName: String = ""
    private var senderName: String = ""
    /**
     * replyCommentId and voiceId come unchanged from the intent and are passed through to every
     * saveLetter call.
     */
    private var replyCommentId: String = ""
    private var voiceId: String = ""
    /**
     * Non-null only when the intent carried editInfo. It decides the banner preselection and the
     * text written back onto the paper.
     */
    private var letterDetails: ResultForLetterDetails? = null
    /**
     * Baseline for change detection, compared by toString. While it is still null its string is
     * "null", so any snapshot counts as a change.
     */
    private var lastSendInfo: LetterSendInfo? = null
    private var handler = Handler(Looper.getMainLooper())

    private var autoSaveEnabled = true

    /**
     * Each run saves only if something changed, then posts itself again 10,000 ms later. The chain
     * ends only through removeCallbacks or the cleanup in onDestroy.
     */
    private val autoSaveTask = object : Runnable {
        override fun run() {
            saveDraftIfChanged()
            handler.postDelayed(this, 10000) // 10秒
        }
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.cons_back -> {
                finish()
            }

            R.id.lin_send -> {
                // Status 2 marks a real send. Autosaved drafts build the same object with status
                // 1.
                val info = buildSendInfo(2)
                // Content is trimmed first, so text made only of whitespace is rejected here like
                // empty text.
                if (TextUtils.isEmpty(info.content.trim().toString())) {
                    ToastHelper.showToast(this, "请填写寄信内容")
                    return
                }
                // Autosave is stopped while the confirm dialog is open. onCancel restarts it, and
                // a successful send in the saveLiveData observer stops it for good.
                handler.removeCallbacks(autoSaveTask)
                val lettersenderView = CommonNoAnimDialog()
                val alertView = WarmMsgDialogView(
                    this,
                    "确认发送信件么？"
                )
                alertView.setKnowText("确认")
                alertView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                    override fun onConfirm() {
                        lettersenderView.requestDismiss()
                        WaitDialog.show("请稍后")
                        val userInfo = UserInfoManager.getUserInfo(this@LetterEditActivity)
                        // The reply arrives in saveLiveData. There, status 1 with sendStatus 2
                        // posts UpdateLetterStatus and closes the screen.
                        viewModel?.saveLetter(
                            info.letter_id.toString(),
                            info.recipient_id,
                            info.recipient_name,
                            info.content,
                            info.status.toString(),
                            info.letter_paper.toString(),
                            info.envelopeId.toString(),
                            userInfo?.data?.nickname ?: senderName ?: "匿名网友",
                            replyCommentId,voiceId
                        )
                    }
                    override fun onCancel() {
                        // Because the task was removed before the dialog opened, reposting here
                        // leaves a single autosave chain.
                        handler.postDelayed(autoSaveTask, 10000) // 10秒
                    }
                })
                lettersenderView.contentView = alertView
                lettersenderView.styleRes = R.style.MyDialog_notFull
                lettersenderView.show(supportFragmentManager, "lettersenderView")
            }

            R.id.img_extra-> {
                val extra = ExtraMenuDialog()
                extra.setOnDeleteClickListener(this)
                extra.show(supportFragmentManager, "extra")
            }
            R.id.lin_del->{
                val lettersenderView = CommonNoAnimDialog()
                val alertView = WarmMsgDialogView(
                    this,
                    "是否删除此信件?"
                )
                alertView.enableCompactLayout()
                alertView.setConfirmTxt("删除")
                alertView.setCancelTxt("取消")
                alertView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                    override fun onConfirm() {
                        lettersenderView.requestDismiss()
                        WaitDialog.show("请稍后")
                        // Uses the edited letter's id when present, otherwise the draft id. The
                        // result is handled by the commonLiveData observer, which posts
                        // DelLetterById and finishes on status 1.
                        viewModel?.loadLetter(letterDetails?.data?.id?:letterId)
                    }
                    override fun onCancel() {
                    }
                })
                lettersenderView.contentView = alertView
                lettersenderView.styleRes = R.style.MyDialog_notFull
                lettersenderView.show(supportFragmentManager, "warmView")
            }
        }
    }

    override fun initContent() {
        // Missing extras become empty strings, so the header and saves never see null.
        recipientId = intent.getStringExtra("recipient_id") ?: ""
        recipientName = intent.getStringExtra("recipient_name") ?: ""
        replyCommentId = intent.getStringExtra("replyCommentId") ?: ""
        voiceId = intent.getStringExtra("voiceId") ?: ""
        Log.e("sjdfjlksdjflsdf",replyCommentId+"123")
        val editInfo = intent.getStringExtra("editInfo")
        // editInfo holds a ResultForLetterDetails as JSON. Its presence switches the screen into
        // edit mode and shows the extra menu button.
        if (!editInfo.isNullOrEmpty()) {
            letterDetails = Gson().fromJson(editInfo, ResultForLetterDetails::class.java)
            ViewVisibilityUtil.show(binding.imgExtra)
        }

        binding.tvMailTo.setText("To:$recipientName(ID:${recipientId})")

        viewModel = ViewModelProvider(this)[EditLetterVm::class.java]

        // One observer serves both autosaves and sends; sendStatus tells them apart. A failed
        // draft save is silent, and only a failed send shows a toast.
        viewModel?.saveLiveData?.observe(this) {
            WaitDialog.dismiss()
            Log.e("sjdklfjsklfjsdf", "back save status=${it?.status}")
            if (it?.status == 1) {
                ViewVisibilityUtil.show(binding.imgExtra)
                if (it.sendStatus == 2) {
                    ToastHelper.showToast(this, it?.msg ?: "发送成功")
                    handler.removeCallbacks(autoSaveTask) // ✅ 直接清除任务
                    autoSaveEnabled = false
                    EventBus.getDefault().post(UpdateLetterStatus(it.data.id,2))
                    finish()
                } else {
                    // Storing the returned id makes later autosaves update the same draft rather
                    // than creating new ones.
                    letterId = it.data?.id?:0  // ✅ 自动保存成功后更新草稿 ID
                    senderName = it.data.sender_name
                    Log.e("sjdklfjsklfjsdf", "save id=${letterId}")
                }
            } else {
                if (it?.sendStatus == 2) {
                    ToastHelper.showToast(this, it?.msg ?: "发送失败")
                }
            }
        }
        viewModel?.commonLiveData?.observe(this) {
            WaitDialog.dismiss()
            ToastHelper.showToast(this, it?.msg ?: "删除失败")
            if (it?.status == 1) {
                EventBus.getDefault().post(DelLetterById(it.position))
                finish()
            }
        }
        // senderName is taken from the recipient_name field of this response.
        viewModel?.nickNameLiveData?.observe(this){
            if(it?.status == 1){
                senderName = it.data?.recipient_name?:""
            }
        }

        // Without a catalogue neither banner can be filled, so a failed load closes the screen.
        viewModel?.paperInfoLiveData?.observe(this) {
            WaitDialog.dismiss()
            if (it?.status == 1) {
                LetterPaperManager.saveLetterPaperInfo(it)
                bindPaperInfo(it)
            } else {
                ToastHelper.showToast(this, "信纸获取失败，请稍后再试")
                finish()
            }
        }

        // ✅ 判断缓存数据是否存在
        val cache = LetterPaperManager.cachedPaperInfo()
        // A cached catalogue is bound at once without waiting for the network; otherwise
        // bindPaperInfo runs from the observer above.
        if (cache == null) {
            Log.e("sjlkdflsdf", "信纸数据为空，重新获取")
            WaitDialog.show("请稍后")
            viewModel?.loadPaperInfo()
        } else {
            bindPaperInfo(cache)
        }
    }

    private fun bindPaperInfo(cache: ResultForLetterPaperInfo) {
        envelopeAdapter?.setDatas(cache.data.envelope)
        // With the banner loop enabled, position 1 shows the first real item, hence the +1.
        // Example: envelopes with values [5, 7, 9] and a saved envelope of 7 give indexOfFirst 1,
        // so position 2. A value not in the list gives -1, which maps to 1. A new letter also
        // starts at 1.
        binding.letterBanner.setCurrentItem(
            if (letterDetails == null) 1 else cache.data.envelope.indexOfFirst {it.value == letterDetails?.data?.envelope?.value}.let { if (it < 0) 1 else it + 1 },
            false
        )
        envelopeAdapter?.notifyDataSetChanged()

        envelopePaperAdapter?.setDatas(cache.data.letter_paper)
        val index = if (letterDetails == null) 1 else cache.data.letter_paper.indexOfFirst {it.value == letterDetails?.data?.letter_paper?.value}.let { if (it < 0) 1 else it + 1 }
        binding.letterPaperBanner.setCurrentItem(index, false)
        envelopePaperAdapter?.notifyDataSetChanged()

        if(letterDetails != null){
            // Writes the saved content back onto the preselected paper page so the user keeps
            // editing the old text.
            envelopePaperAdapter?.updateText(index,letterDetails?.data?.content?:"")
        }
        // The baseline snapshot is taken 1 s after binding, once the pages hold their initial
        // state. The first autosave comes 10 s after that and only saves if the user changed
        // something.
        handler.postDelayed({
            lastSendInfo = buildSendInfo(1)
            handler.postDelayed(autoSaveTask, 10_000)
        }, 1000)

        // The response sets senderName through nickNameLiveData.
        viewModel?.loadNickName(UserInfoManager.getUserId(this))

        // 监听键盘弹出隐藏
        KeyboardUtils.addKeyboardListener(
            window.decorView.rootView,
            object : KeyboardUtils.KeyboardVisibilityListener {
                override fun onVisibilityChanged(shown: Boolean) {
                    // While the keyboard is up, swiping is turned off so typing cannot switch the
                    // paper. When it hides, focus moves to etFocus and leaves the paper's text
                    // field.
                    binding.letterPaperBanner.viewPager2?.setUserInputEnabled(!shown)
                    if (!shown) {
                        binding.etFocus.requestFocus()
                    }
                }
            }
        )
    }

    override fun initViews() {
        binding.imgBack.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)

        // ✅ 设置信封 Banner（带动画、预览）
        binding.letterBanner.apply {
            // The adapters start empty and are filled by bindPaperInfo. buildSendInfo and
            // bindPaperInfo reach them only through ?., so a call made before this point does
            // nothing.
            envelopeAdapter = EnvelopeAdapter(this@LetterEditActivity, arrayListOf())
            isAutoLoop(false)
            setBannerGalleryMZ(30)
            setPageTransformer(TopTransformer())
            setAdapter(envelopeAdapter, true)
            addBannerLifecycleObserver(this@LetterEditActivity)
        }

        // ✅ 设置信纸 Banner
        binding.letterPaperBanner.apply {
                envelopePaperAdapter = EnvelopePaperAdapter(this@LetterEditActivity, arrayListOf())
                isAutoLoop(false)
                setBannerGalleryMZ(30, 1f)
                setPageTransformer(AlphaPageTransformer())
                setAdapter(envelopePaperAdapter, true)
                setOnBannerListener { _, _ -> }
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {
                        Log.e("jsldjkflskf;ls","state=$state")
                        // State 1 is the ViewPager dragging state. Moving focus away when a drag
                        // starts keeps the text field from holding focus while pages slide.
                        if(state == 1){
                            binding.etFocus.requestFocus()
                        }
                    }
                    override fun onPageSelected(position: Int) {
                        // All pages are refreshed on every selection change, not only the newly
                        // selected one.
                        envelopePaperAdapter?.notifyDataSetChanged()
                        Log.e("jskljfsdfsdfsdf","onPageSelected="+envelopePaperAdapter?.getRealPosition(position))
                    }
                })
                addBannerLifecycleObserver(this@LetterEditActivity)

            // The height follows the width. Example: a 1080 px screen at density 3 loses 240 px,
            // giving w = 840 and h = (840 / 0.63243246).toInt() = 1328.
            val w = ViewUtils.getScreenSize()[0] - ViewUtils.dp2px(this@LetterEditActivity, 80)
            val h = (w/0.63243246f).toInt()

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    h
                )
        }

        // 点击事件绑定
        binding.linBack.setOnClickListener(this)
        binding.linSend.setOnClickListener(this)
        binding.imgExtra.setOnClickListener(this)
    }

    /**
     * Besides building the object, this syncs letterId from letterDetails. Content is the paper
     * adapter's text. Envelope and paper are the real items at each banner's currentItem, and 0 is
     * used when an adapter or item is missing.
     */
    private fun buildSendInfo(status:Int):LetterSendInfo{
        letterId = letterDetails?.data?.id?:letterId
        val info = LetterSendInfo(
            status,
            letterId,
            recipientId,
            recipientName,
            envelopePaperAdapter?.text?:"",
            envelopeAdapter?.getRealData(binding.letterBanner.currentItem)?.value?:0,
            envelopePaperAdapter?.getRealData(binding.letterPaperBanner.currentItem)?.value?:0
        )
        Log.e("watjkwhekjhjket",info.toString())
        return info
    }

    /**
     * binding is lateinit, so this inflation must happen before initViews or initContent touch any
     * view.
     */
    override fun createContentView(): View {
        binding = ActivityEditLetterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing every message removes the autosave chain and the delayed baseline snapshot, so
        // neither runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onPause() {
        super.onPause()
        // Leaving the screen triggers an immediate draft check. This is skipped after a successful
        // send, which clears autoSaveEnabled before finish.
        if (autoSaveEnabled) {
            saveDraftIfChanged() // 在暂停时也检查一次
        }
    }

    /**
     * Equality is by toString, so the comparison depends on LetterSendInfo's string form covering
     * every field. If only the text changed, the strings differ, one save is sent, and
     * lastSendInfo moves forward, so the next tick sees no change.
     */
    private fun saveDraftIfChanged() {
        val now = buildSendInfo(1)
        if (now.toString() == lastSendInfo.toString()) {
            Log.e("sjkdjflskjdfklsjd","数据一致")
            return
        }
        Log.e("sjkdjflskjdfklsjd","数据不同 now="+now+"  ,incontent="+lastSendInfo)
        lastSendInfo = now

        // letterId was just refreshed by buildSendInfo. Unlike a send, senderName is used here
        // without the profile nickname fallback.
        viewModel?.saveLetter(
            letterId.toString(),
            now.recipient_id,
            now.recipient_name,
            now.content,
            now.status.toString(),
            now.letter_paper.toString(),
            now.envelopeId.toString(),
            senderName,
            replyCommentId,
            voiceId
        )
    }
}
