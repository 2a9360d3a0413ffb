/*
 * Runs a paged message list inside a home view pager, with pull-to-refresh and load-more.
 * onRefresh resets pageIndex to 1 and onLoadMore keeps it. Both ask the view model for that page,
 * and the msgData observer ends both spinners, hands items to the adapter and advances pageIndex.
 * Adapter callbacks mark messages read, open a reward pay dialog, or fetch a nickname whose result
 * launches the letter editor. EventBus subscribers relay playback events tagged "other" as
 * CurrentPlayUrl events. initView must run before loadData, whose autoRefresh starts the first
 * load and unlocks refreshes on login changes.
 */
package com.quaveria.android.fragment.dialog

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
import com.quaveria.android.base.fragment.HomeViewpagerFragment
import com.quaveria.android.bean.CurrentPlayUrl
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.RefreshMsgNum
import com.quaveria.android.bean.RefreshTotalMsg
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.databinding.FragmentHomeMsgBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.RewardProductPayView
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

class FragmentMsg : HomeViewpagerFragment(), MsgAdapter.OnItemActionListener, OnRefreshLoadMoreListener {

    private lateinit var binding: FragmentHomeMsgBinding

    private var adapter: MsgAdapter? = null

    private var viewModel: MsgFragmentVm? = null
    override fun initData() {
        viewModel = ViewModelProvider(this)[MsgFragmentVm::class.java]
        // One observer serves both refresh and load-more, so it closes both states whatever the
        // result.
        viewModel?.msgData?.observe(this) {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            if (it?.status == 1 && it.data.data.isNotEmpty()) {//有数据
                ViewVisibilityUtil.hide(binding.consNull)
                // isRefresh tells the adapter whether this page came from a pull-to-refresh or
                // from load-more.
                adapter?.updateItems(isRefresh, it.data.data)
                // After a refresh requests page "1" and it succeeds, pageIndex becomes 2, so the
                // next load-more asks for "2".
                pageIndex += 1//下次的标记

            } else {

                // On a later load-more page, the toast appears only when the list is present but
                // empty; a failed later page shows nothing.
                if (!isRefresh && pageIndex != 1) {
                    if (it?.data?.data?.size == 0) {
                        ToastHelper.showToast(requireContext(), "已加载全部数据")
                    }
                } else {
                    // A refresh or first page without data shows the empty view and clears the
                    // adapter.
                    ViewVisibilityUtil.show(binding.consNull)
                    adapter?.updateItems(true, null)
                }


            }
        }

        viewModel?.nicknameData?.observe(this) {
            // Dismisses the wait dialog that onSendLetter opened, for both success and failure.
            WaitDialog.dismiss()
            if (it?.status == 1) {
                AppConstants.letterHandle = 2
                // The editor is started from MyApplication.currentActivity, not from this
                // fragment, and receives ids as strings.
                val intent = Intent(MyApplication.currentActivity, LetterEditActivity::class.java)
                intent.putExtra("recipient_id", it.userId.toString())
                intent.putExtra(
                    "recipient_name",
                    it.data.recipient_name
                )
                intent.putExtra("replyCommentId", it.replyCommentId.toString())

                MyApplication.currentActivity.startActivity(intent)
            } else {
                // Uses the server message when present, otherwise a fixed retry text.
                ToastHelper.showToast(requireContext(), it?.msg ?: "用户别名获取失败，请重试")
            }
        }

    }

    override fun initView() {
        // This is paired with unregister(this) in onDestroyView, so both follow the view lifecycle.
        EventBus.getDefault().register(this)
        Log.e("sjkdlfjslkdfjslkd", "2_initview")
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = MsgAdapter(requireContext(), 1)
        adapter!!.setListener(this)
        binding.recycler.adapter = adapter
        //下拉刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    /**
     * Set only by loadData; until then, LoginChange does not trigger a refresh.
     */
    private var refreshed: Boolean = false

    @Subscribe
    fun LoginChange(event: LoginChange) {
        // Login changes are ignored until loadData has run once.
        if (this.refreshed)
            binding.refreshLayout.autoRefresh()

    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    @Subscribe
    fun PlayInfoBean(playInfoBean: PlayInfoBean) {
        // Only events tagged "other" are handled; the playing URL is rebroadcast as
        // CurrentPlayUrl.
        if (playInfoBean.tag == "other") {
            Log.e("jskldfjklsjdfklsf", "0")
            EventBus.getDefault().post(CurrentPlayUrl(playInfoBean.currentPlayUrl))
        }

    }


    override fun createView(): View {
        binding = FragmentHomeMsgBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun loadData() {
        Log.e("sjkdlfjslkdfjslkd", "2")
        this.refreshed = true
        binding.refreshLayout.autoRefresh()
    }

    override fun onWithdraw(userId: String, commentId: String) {
        CommonNoAnimDialog().apply {
            contentView = RewardProductPayView(this@FragmentMsg.requireContext(), userId, commentId)
            styleRes = R.style.MyDialog_notFull
        }.show(MyApplication.currentActivity.supportFragmentManager, "showBuyDialog")
    }

    private var isRefresh = true
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Every pull-to-refresh also asks subscribers to refresh the total message count before
        // the list reloads.
        EventBus.getDefault().post(RefreshTotalMsg())
        isRefresh = true
        pageIndex = 1
        viewModel?.loadMsgsForPage(pageIndex.toString())
    }

    /**
     * The next page to request; it starts at 1 and is reset by each refresh.
     */
    private var pageIndex: Int = 1
    override fun onSendLetter(userId: Int, attachmentId: Int) {
        // Stays up until the nicknameData observer answers.
        WaitDialog.show("请稍后")
        viewModel?.fetchUserNickname(userId, attachmentId)
    }

    override fun onClickView(view: View?) {

    }

    @Subscribe
    fun musicEnd(end: MusicEnd) {
        if (end.tag == "other") {
            Log.e("jskldfjklsjdfklsf", "2")

            // On end, the current URL is cleared and the music service is told to drop the "other"
            // URL; a pause only clears the current URL.
            EventBus.getDefault().post(CurrentPlayUrl(""))
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null))
        }
    }

    @Subscribe
    fun musicPause(pause: MusicPause) {
        if (pause.tag == "other") {
            Log.e("jskldfjklsjdfklsf", "1")
            EventBus.getDefault().post(CurrentPlayUrl(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in initView, so a recreated view registers again without
        // duplicates.
        EventBus.getDefault().unregister(this)
    }
    override fun onFragmentShow() {

    }

    override fun onRead(
        ids: ArrayList<Int>,
        jumpType: Int,
        extra: ResultForMsg.DataBean.Extra?
    ) {
        ids.forEach {
            // Sends one read request per id, each with the flag 1.
            viewModel?.markMessagesRead(it, 1)
        }
        // Tells subscribers how many messages were just marked read.
        EventBus.getDefault().post(RefreshMsgNum(1, ids.size))
        Log.e("wakjtkljklgd", "jumptype=" + jumpType)
        if (jumpType == 3) {//跳转到记录界面
            startActivity(Intent(requireContext(), RewardRecordActivity::class.java))
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        // Requests pageIndex as it stands, which the last successful load already advanced.
        viewModel?.loadMsgsForPage(pageIndex.toString())
    }
}
