/*
 * Shows one voice item in the discovery pages and handles the actions on it. initViews fills the
 * card from pendingData, but only when isPending is set. loadData connects the EachDiscoverVm
 * results to the view: likes, recipient nickname and voice removal. Clicks go to onViewClicked,
 * which opens dialogs or calls the view model, and some results arrive later in the observers. The
 * like state is kept in three places that must agree: the `liked` flag, LikeHelper's stored ids
 * and data.good_num. Other screens are told about pauses, deletions and danmaku through EventBus
 * posts.
 */
package com.quaveria.android.fragment.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.bean.DeleteMyVoice
import com.quaveria.android.bean.PauseMain
import com.quaveria.android.bean.PauseOther
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ResultForRemoveMyVoice
import com.quaveria.android.bean.ResultForUserLetterNickName
import com.quaveria.android.bean.VoiceComment
import com.quaveria.android.databinding.LayoutFragmentDiscoverItemBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.KnowledgePayView
import com.quaveria.android.fragment.dialog.view.RecordSpeechDialog
import com.quaveria.android.fragment.dialog.view.ReportDialogView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.letter.LetterEditActivity
import com.quaveria.android.util.LikeHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.EachDiscoverVm
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import callback.ResultCallback
import app.share.Share2FriendDialog

// 每个发现项的页面
class FragmentDiscoverItem(var reportMode: Boolean) : BaseFragment() {
    /**
     * Assigned in createView. Any member that touches it before then throws because it is
     * lateinit.
     */
    private lateinit var binding: LayoutFragmentDiscoverItemBinding
    /**
     * Copied from pendingData in initViews. Other members read it with null fallbacks, so a
     * missing item turns into id 0 or an empty string.
     */
    var data: ResultForHereNew.Data? = null
    private var content = ""
    /**
     * Holds the item's position text. loadDanmaku reaches it through this@FragmentDiscoverItem
     * because its own parameter shadows the name.
     */
    private var position = ""
    /**
     * Stops this page from sending a second like request. It starts from LikeHelper in initViews
     * and is set to true as soon as the like icon is tapped.
     */
    var liked = false
    /**
     * Stays null until loadData runs, so any `?.` call made earlier does nothing.
     */
    var viewModel: EachDiscoverVm? = null

    override fun createView(): View {
        binding = LayoutFragmentDiscoverItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun loadData() {
        // The view model is scoped to this fragment, so each item page gets its own EachDiscoverVm
        // and its own LiveData.
        viewModel = ViewModelProvider(this).get(EachDiscoverVm::class.java)
        // Receives the result of requestHereCommon, the like request. Only status 1 changes the
        // count.
        viewModel?.commonRspLiveData?.observe(this) { t: ResultForCommonRsp? ->
            if (null == t || t.status != 1) return@observe
            // The count is computed from the value before the increment. For example, good_num 4
            // shows 5, and then 5 is stored in the next step. The label is shown even if it was
            // hidden because the count was zero.
            binding.tvLikeNum.text =
                java.lang.String.valueOf((data?.good_num ?: 0) + 1)
            ViewVisibilityUtil.show(binding.tvLikeNum)
            data?.good_num = (data?.good_num ?: 0) + 1
            // The id is saved locally only after the server confirms. A later containsLikeId check
            // in initViews then restores the liked icon.
            data?.let { LikeHelper.addLike(requireContext(), it.id.toString()) }
        }
        viewModel?.userNickNameLiveData?.observe(
            this
        ) { userNickNameRsp: ResultForUserLetterNickName? ->
            WaitDialog.dismiss()
            // On a null or failed response, the server's msg is shown, or a fixed fallback if it
            // is null, and no editor opens.
            if (null == userNickNameRsp || userNickNameRsp.status != 1) {
                ToastHelper.showToast(
                    requireContext(),
                    userNickNameRsp?.msg ?: "用户别名获取失败，请重试"
                )
                return@observe
            }
            AppConstants.letterHandle = 2
            val intent =
                Intent(MyApplication.getCurrentActivity(), LetterEditActivity::class.java)
            // The recipient id comes from the response's userId, not from data.user_id.
            intent.putExtra("recipient_id", userNickNameRsp.userId.toString())
            intent.putExtra(
                "recipient_name",
                userNickNameRsp.data.recipient_name
            )
            intent.putExtra("voiceId", data?.id?.toString())
            MyApplication.getCurrentActivity().startActivity(intent)
            Log.e("sjdklfjsklfjsdf", "id=" + data?.id)
        }
        viewModel?.removeVoiceLiveData?.observe(
            this
        ) { t: ResultForRemoveMyVoice? ->
            WaitDialog.dismiss()
            // A successful removal posts DeleteMyVoice carrying the item id, or 0 if data is null,
            // so listeners elsewhere can drop the item.
            if (t != null && t.status == 1) {
                EventBus.getDefault().post(DeleteMyVoice(data?.id ?: 0))
            } else {
                ToastHelper.showToast(MyApplication.getAppContext(), "删除失败")
            }
        }
    }

    override fun initViews() {
        // SRC_IN replaces each icon's colours with #ffcc66 while keeping its shape and alpha.
        binding.imgShare.setColorFilter(
            Color.parseColor("#ffcc66"),
            PorterDuff.Mode.SRC_IN
        )
        binding.imgPriMsg.setColorFilter(
            Color.parseColor("#ffcc66"),
            PorterDuff.Mode.SRC_IN
        )
        binding.imgReply.setColorFilter(
            Color.parseColor("#ffcc66"),
            PorterDuff.Mode.SRC_IN
        )
        // Outside reportMode the report icon becomes a delete icon and private messaging is
        // hidden. The imgReport click branch checks the same flag.
        if (!reportMode) {
            binding.imgReport.setImageResource(R.mipmap.menu_del)
            ViewVisibilityUtil.hide(binding.linPriMsg)
        }
        // The reply listener is always set. The other click listeners are set only inside the
        // isPending block.
        binding.linReply.setOnClickListener(this)
        // Without pending data, every view keeps its layout defaults and only reply responds to
        // taps.
        if (isPending) {
            data = pendingData as ResultForHereNew.Data?
            Log.e("sjkdljskdfjsdf", data?.position + data?.voice_skin)
            // An empty voice_skin uses the plain background with grey text. A skin URL is loaded
            // into skinBg through Glide and gets lighter text.
            if (TextUtils.isEmpty(data?.voice_skin)) {
                ViewVisibilityUtil.show(binding.normalBg)
                ViewVisibilityUtil.hide(binding.cardSkin)
                ViewVisibilityUtil.show(binding.shapeTag)
                binding.tvVoiceWords.setTextColor(
                    Color.parseColor(
                        "#999999"
                    )
                )
            } else {
                ViewVisibilityUtil.hide(binding.normalBg)
                ViewVisibilityUtil.hide(binding.shapeTag)
                ViewVisibilityUtil.show(binding.cardSkin)
                Glide.with(
                    MyApplication.getAppContext()
                ).load(data?.voice_skin)?.into(binding.skinBg)
                binding.tvVoiceWords.setTextColor(
                    Color.parseColor(
                        "#E9E9E9"
                    )
                )
            }
            val time = data?.created_at ?: ""
            if (!TextUtils.isEmpty(time)) {
                // Keeps only the text before the first space. For example, "D T" is shown as "D".
                binding.tvTime.text = time.split(" ")[0]
            }
            binding.tvAddress?.text = data?.position ?: ""
            binding.tvAddress.isSelected = true
            position = data?.position ?: ""
            content = data?.content ?: ""
            // Empty content means speech recognition has not finished yet, so a dimmed placeholder
            // (alpha 0.6) is shown.
            if (!TextUtils.isEmpty(content)) {
                binding.tvVoiceWords?.alpha = 1f
                binding.tvVoiceWords?.text = content
            } else {
                binding.tvVoiceWords?.alpha = 0.6f
                binding.tvVoiceWords?.text = "语音文字识别中..."
            }
            // Passes the voice id. An id of 0 makes loadDanmaku return without a request.
            loadDanmaku(data?.id ?: 0)
            // Requires data with a non-null id, because the `!!` throws otherwise.
            liked = LikeHelper.containsLikeId(
                requireContext(),
                data?.id?.toString()!!
            )
            if (liked) {
                binding.imgLike.setImageResource(R.mipmap.like2)
                binding.imgLike.colorFilter = null
            } else {
                binding.imgLike.setImageResource(R.mipmap.like_before_light)
                binding.imgLike.setColorFilter(
                    Color.parseColor("#ffcc66"),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // The count label is gone at zero so it takes no space, and shown for any positive
            // count.
            if ((data?.good_num ?: 0) > 0) {
                ViewVisibilityUtil.show(binding.tvLikeNum)
                binding.tvLikeNum.text = data?.good_num.toString()
            } else {
                ViewVisibilityUtil.gone(binding.tvLikeNum)
            }
            binding.imgLike.setOnClickListener(this)
            binding.imgReport.setOnClickListener(this)
            binding.imgShare.setOnClickListener(this)
            binding.linPriMsg.setOnClickListener(this)
        }
    }

    override fun refreshData() {}
    /**
     * The parameter is the voice id, not the position text. A value of 0 skips the network call
     * entirely.
     */
    fun loadDanmaku(position: Int) {
        if (position == 0) return
        AppConstants.netModule?.getDanmaku(
            java.lang.String.valueOf(position),
            object : ResultCallback<ResultForDanmaku> {
                override fun onSuccess(mData: ResultForDanmaku) {
                    if (mData.status == 1) {
                        // Only a non-empty list is posted, as VoiceComment keyed by the voice id.
                        // An empty list with status 1 posts nothing.
                        if ((mData.data?.size ?: 0) > 0) {
                            EventBus.getDefault().post(VoiceComment(position, mData.data))
                            Log.e(
                                "jslkdfjskljdf",
                                "position=" + this@FragmentDiscoverItem.position + " ,size=" + mData.data.size
                            )
                        }
                    }
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    // Failure posts an empty ResultForDanmaku, which is a different event type
                    // from the VoiceComment sent on success.
                    EventBus.getDefault().post(ResultForDanmaku())
                }
            })
    }

    override fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.linReply -> {
                // Playback is paused before the reply recorder opens. watchMoreCloseListener posts
                // PauseMain(false) on dismissal, but only when AppConstants.currentTab returns
                // 0.
                EventBus.getDefault().post(PauseMain())
                // Other playback is paused as well, before the recorder dialog opens.
                EventBus.getDefault().post(PauseOther(false))
                val dialog = CommonNoAnimDialog()
                dialog.contentView =
                    RecordSpeechDialog(
                        requireContext(), true, data?.id ?: 0
                    )
                dialog.styleRes = R.style.MyDialog_notFull
                // Dismissing the recorder runs watchMoreCloseListener, which may resume main
                // playback.
                dialog.dismissCallback = watchMoreCloseListener()
                dialog.show(
                    childFragmentManager, "watchMoreView"
                )
            }

            R.id.imgReport -> {
                // In reportMode the report form opens for this voice id, with type "1".
                if (reportMode) {
                    val responseView: CommonNoAnimDialog = CommonNoAnimDialog()
                    responseView.keyboardEnabled = true
                    responseView.contentView =
                        ReportDialogView(
                            requireContext(), data?.id.toString(), "1"
                        )
                    responseView.styleRes = R.style.MyDialog_notFull
                    responseView.show(
                        childFragmentManager, "reportView"
                    )
                } else {
                    val dialog: CommonNoAnimDialog = CommonNoAnimDialog()
                    val warmView: WarmMsgDialogView = WarmMsgDialogView(
                        MyApplication.getAppContext(), "确认删除此条语音么？"
                    )
                    warmView.setKnowText("确认删除")
                    // On confirm the listener calls removeMyVoice. Its outcome is handled by the
                    // removeVoiceLiveData observer in loadData.
                    warmView.setOnWarmConfirmListener(DeleteConfirmListener(dialog, this))
                    dialog.contentView = warmView
                    dialog.styleRes = R.style.MyDialog_notFull
                    dialog.show(childFragmentManager, "warmView")
                }
            }

            R.id.imgLike -> {
                // The icon switches before the server replies. The count and LikeHelper update
                // only when commonRspLiveData delivers status 1.
                if (!liked) {
                    liked = true
                    binding.imgLike.setImageResource(R.mipmap.like2)
                    binding.imgLike.colorFilter = null
                    viewModel?.requestHereCommon(
                        data?.id?.toString() ?: ""
                    )
                } else {
                    ToastHelper.showToast(requireContext(), "已点赞")
                }
            }

            R.id.imgShare -> {
                val view: CommonNoAnimDialog = CommonNoAnimDialog()
                val shareView = Share2FriendDialog(requireContext())
                // Builds "In <date part> @ <position>". For example, created_at "D T" and position
                // "P" give "In D @ P".
                shareView.setShareData(
                    data?.id?.toString() ?: "",
                    "In " + (data?.created_at ?: "")
                        .split(" ")[0] + " @ " + data?.position
                )
                view.contentView = shareView
                view.styleRes = R.style.MyDialog_notFull
                view.show(childFragmentManager, "Share2FriendView")
            }

            // Three outcomes: not logged in opens UserActivity with loginAction; logged in without
            // VIP offers membership; VIP loads the recipient nickname, and the
            // userNickNameLiveData observer opens the editor.
            R.id.linPriMsg -> if (UserInfoManager.isLoggedIn(MyApplication.getAppContext())) {
                if (UserInfoManager.isVip(MyApplication.getAppContext())) {
                    // This wait dialog is dismissed by the userNickNameLiveData observer, whether
                    // or not the request succeeds.
                    WaitDialog.show("请稍后")
                    viewModel?.loadUserNickName(data?.user_id ?: 0)
                } else {
                    val dialog: CommonNoAnimDialog = CommonNoAnimDialog()
                    val warmView: WarmMsgDialogView = WarmMsgDialogView(
                        MyApplication.getAppContext(), "发私信为会员功能，是否前往开通"
                    )
                    warmView.setKnowText("去开通")
                    warmView.setOnWarmConfirmListener(vipBuyConfirmListener(dialog))
                    dialog.contentView = warmView
                    dialog.styleRes = R.style.MyDialog_notFull
                    // Shown on the current activity's fragment manager instead of
                    // childFragmentManager, so it is not attached to this fragment.
                    dialog.show(MyApplication.getCurrentActivity().getSupportFragmentManager(), "warmView")
                }
            } else {
                val intent = Intent(
                    MyApplication.getCurrentActivity(),
                    UserActivity::class.java
                )
                intent.putExtra("loginAction", true)
                MyApplication.getCurrentActivity().startActivity(intent)
            }
        }
    }

    /**
     * Resumes main playback after the reply recorder closes, but only when currentTab is 0. On any
     * other tab, playback stays paused.
     */
    private class watchMoreCloseListener internal constructor() : CommonNoAnimDialog.DismissCallback {
        override fun onDismiss(tag: String) {
            if (AppConstants.currentTab == 0) {
                EventBus.getDefault().post(PauseMain(false))
            }
        }
    }

    /**
     * Confirms deletion of the item's voice. It closes the prompt, shows a wait dialog that the
     * removeVoiceLiveData observer later dismisses, and calls removeMyVoice with the item id, or 0
     * if there is none.
     */
    class DeleteConfirmListener internal constructor(
        private val dialog: CommonNoAnimDialog,
        private val item: FragmentDiscoverItem
    ) :
        WarmMsgDialogView.WarmDialogListener {
        override fun onConfirm() {
            dialog.dismissSafely()
            WaitDialog.show("请稍候")
            item.viewModel?.removeMyVoice(item.data?.id ?: 0)
        }

        override fun onCancel() {}
    }

    /**
     * Replaces the membership prompt with a KnowledgePayView dialog shown on the current
     * activity's fragment manager. Cancelling does nothing.
     */
    internal class vipBuyConfirmListener(private val dialog: CommonNoAnimDialog) :
        WarmMsgDialogView.WarmDialogListener {
        override fun onConfirm() {
            dialog.requestDismiss()
            val vipBuyDialog = CommonNoAnimDialog()
            vipBuyDialog.contentView =
                KnowledgePayView(
                    MyApplication.getAppContext()
                )
            vipBuyDialog.styleRes = R.style.MyDialog_notFull
            vipBuyDialog.show(
                MyApplication.getCurrentActivity().getSupportFragmentManager(), "vipbuyview"
            )
        }

        override fun onCancel() {}
    }
}
