/*
 * Shows one type of message as a paged list with pull-to-refresh and load-more. onRefresh and
 * onLoadMore ask MsgFragmentVm for a page number, and the observer set up in initData fills
 * MsgAdapter and advances the page counter. Item actions from the adapter come back through
 * OnItemActionListener: they mark messages read, open letter or reward screens, or fetch a
 * nickname before opening the letter editor. EventBus delivers mark-all-read and background music
 * events from initView until onDestroyView. binding is lateinit, so createView must inflate it
 * before initView, initData, lazyLoad or any observer touches it.
 */
package com.quaveria.android.msg.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.RewardRecordActivity
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.bean.CurrentPlayUrl
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.RefreshMsgNum
import com.quaveria.android.bean.RefreshTotalMsg
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.bean.ResultForUserLetterNickName
import com.quaveria.android.bean.SetAllMsgRead
import com.quaveria.android.databinding.LayoutFragmentMsgBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.RewardProductPayView
import com.quaveria.android.letter.LetterActivity
import com.quaveria.android.letter.LetterEditActivity
import com.quaveria.android.msg.adapter.MsgAdapter
import com.quaveria.android.msg.vm.MsgFragmentVm
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewVisibilityUtil

import app.config.AppConstants

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MsgFragment(var type: Int = 1) : ViewpagerBaseFragment(), OnRefreshLoadMoreListener,
    MsgAdapter.OnItemActionListener {
    private lateinit var binding: LayoutFragmentMsgBinding
    private var viewModel: MsgFragmentVm? = null
    private var adapter: MsgAdapter? = null
    /**
     * Next page to request. It rises only after a successful, non-empty page: after onRefresh() asks for 1
     * and items arrive, page becomes 2 and onLoadMore() asks for "2".
     */
    private var page = 1
    /**
     * True while the pending response follows onRefresh()'s reset; onLoadMore() sets it false before asking for the
     * next page.
     */
    private var refreshing = true
    override fun onClickView(view: View?) {
    }

    override fun onFragmentShow() {
    }

    /**
     * The view model is scoped to this fragment. Both refresh and load-more indicators are
     * finished on every response, whichever one started the request.
     */
    override fun initData() {
        viewModel = ViewModelProvider(this)[MsgFragmentVm::class.java]
        viewModel?.msgData?.observe(this) { result ->
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            // A successful, non-empty page hides the empty view and hands its items to the adapter
            // together with the refreshing flag. The page counter then advances.
            if (result != null && result.status == 1 && result.data.data.isNotEmpty()) {
                ViewVisibilityUtil.hide(binding.consNull)
                adapter?.updateItems(refreshing, result.data.data)
                page++
            } else if (refreshing || page == 1) {
                ViewVisibilityUtil.show(binding.consNull)
                adapter?.updateItems(true, null)
            } else if (result?.data?.data?.size == 0) {
                ToastHelper.showToast(requireContext(), "已加载全部数据")
            }
        }
        // Dismisses the wait dialog opened by onSendLetter. On success it sets letterHandle to 2
        // and opens the letter editor from the current activity with the recipient's id and name.
        // Otherwise it shows the server's message or a fallback text.
        viewModel?.nicknameData?.observe(this) { result ->
            WaitDialog.dismiss()
            if (result != null && result.status == 1) {
                AppConstants.letterHandle = 2
                val intent = Intent(MyApplication.currentActivity, LetterEditActivity::class.java)
                intent.putExtra("recipient_id", result.userId.toString())
                intent.putExtra("recipient_name", result.data.recipient_name)
                MyApplication.currentActivity.startActivity(intent)
            } else {
                ToastHelper.showToast(requireContext(), result?.msg ?: "用户别名获取失败，请重试")
            }
        }
    }

    override fun setupView() {
    }

    override fun createView(): View {
        binding = LayoutFragmentMsgBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun initView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView; keep the two calls together.
        EventBus.getDefault().register(this)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = MsgAdapter(requireContext(), type).apply {
            setListener(this@MsgFragment)
        }
        binding.recycler.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    /**
     * Subscriber named like its event class; it marks every row in the adapter as read.
     */
    @Subscribe
    fun SetAllMsgRead(setAllMsgRead: SetAllMsgRead) {
        adapter?.markAllRead()
    }

    override fun lazyLoad() {
        binding.refreshLayout.autoRefresh()

    }

    /**
     * Posts RefreshTotalMsg, then restarts at page 1. Type 1 and type 2 use different loaders, and
     * any other type sends no request.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        EventBus.getDefault().post(RefreshTotalMsg())
        refreshing = true
        page = 1
        when (type) {
            1 -> {
                viewModel?.loadMsgsForPage(page.toString())
            }

            2 -> {
                viewModel?.loadCurrentMsgs(page.toString())
            }
        }
    }

    /**
     * Requests the current value of page, which the observer has already advanced past the last
     * page that loaded.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshing = false
        when (type) {
            1 -> {
                viewModel?.loadMsgsForPage(page.toString())
            }

            2 -> {
                viewModel?.loadCurrentMsgs(page.toString())
            }
        }
    }

    /**
     * Marks each id read with one view model call per id, then posts the fragment's type and the
     * number of ids.
     */
    override fun onRead(ids: ArrayList<Int>, jumpType: Int, extra: ResultForMsg.DataBean.Extra?) {
        for (id in ids) {
            viewModel?.markMessagesRead(id, type)
        }
        EventBus.getDefault().post(RefreshMsgNum(type, ids.size))
        Log.e("wakjtkljklgd", "jumptype=$jumpType")
        if (jumpType == 2) {
            val intent = Intent(requireContext(), LetterActivity::class.java)
            // letter_type is converted to a zero-based tab index, so letter_type 3 gives 2, and a
            // missing extra gives 0. Any jumpType other than 2 or 3 does not navigate.
            intent.putExtra("defaultItem", (extra?.letter_type ?: 1) - 1)
            startActivity(intent)
        } else if (jumpType == 3) {
            //跳转到购买记录
            val intent = Intent(requireContext(), RewardRecordActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onWithdraw(userId: String, commentId: String) {
        val fragment = CommonNoAnimDialog()
        fragment.contentView = RewardProductPayView(requireContext(), userId, commentId)
        fragment.styleRes = R.style.MyDialog_notFull
        fragment.show(childFragmentManager, "showBuyDialog")
    }

    /**
     * This parameter type shadows the fragment's type field, and the caller's value is what gets
     * sent to fetchUserNickname.
     */
    override fun onSendLetter(userId: Int, type: Int) {
        WaitDialog.show("请稍后")
        viewModel?.fetchUserNickname(userId, type)
    }


    @Subscribe
    fun musicPause(event: MusicPause) {
        // Reacts only to events tagged "other", and clears the current play URL by posting an
        // empty one.
        if (event.tag == "other") {
            Log.e("jskldfjklsjdfklsf", "1")
            EventBus.getDefault().post(CurrentPlayUrl(""))
        }
    }

    @Subscribe
    fun musicEnd(event: MusicEnd) {
        if (event.tag == "other") {
            Log.e("jskldfjklsjdfklsf", "2")
            EventBus.getDefault().post(CurrentPlayUrl(""))
            // When playback ends, it also asks the music service to remove the "other" play URL.
            val data = MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null)
            EventBus.getDefault().post(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Once this fragment stops receiving events, it asks the music service to release the
        // "other" player.
        val data = MusicActionBean(MusicServiceHelper.ACTION_RELEASE, "other", "")
        EventBus.getDefault().post(data)

    }
}
