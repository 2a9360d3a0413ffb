/*
 * Shows a paged, pull-to-refresh list of letters backed by MailVm LiveData. onRefresh and
 * onLoadMore set isRefresh and pageIndex, then request a page. The list observer replaces or
 * appends the items and advances pageIndex. Tapping an envelope with status 3 opens
 * LetterWatchActivity directly. Statuses 1 and 4 instead chain two requests, letter details and
 * then the recipient nickname, under a WaitDialog, ending in LetterEditActivity; EventBus events
 * received between initView and onDestroyView update or remove rows.
 */
package com.quaveria.android.letter.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConstants
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.bean.DelLetterById
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForLetterDetails
import com.quaveria.android.bean.ResultForLetterList
import com.quaveria.android.bean.ResultForUserLetterNickName
import com.quaveria.android.bean.UpdateLetterStatus
import com.quaveria.android.databinding.LayoutFragmentSendLetterBinding
import com.quaveria.android.letter.LetterEditActivity
import com.quaveria.android.letter.LetterWatchActivity
import com.quaveria.android.letter.adapter.SendAdapter
import com.quaveria.android.letter.vm.MailVm
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewVisibilityUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FragmentSendLetter : ViewpagerBaseFragment(), OnRefreshLoadMoreListener, SendAdapter.OnItemActionListener {
    /**
     * Assigned in createView; initView and lazyLoad read it, so reading it before createView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutFragmentSendLetterBinding
    private var adapter: SendAdapter? = null
    private var viewModel: MailVm? = null
    private var isRefresh = true
    /**
     * The next page to request: reset to 1 by onRefresh and advanced only after a successful
     * non-empty page, so after the first refresh returns items it is 2 and onLoadMore asks for
     * page 2.
     */
    private var pageIndex = 1

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun onClickView(view: View?) {
    }

    override fun initData() {
        viewModel = ViewModelProvider(this).get(MailVm::class.java)
        viewModel?.getLetterListLive()?.observe(this, Observer<ResultForLetterList?> {
            // Both finish calls run on every result, so whichever spinner is active stops on
            // success and on failure alike.
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()

            if(it != null && it.status==1 && (it.data?.items?.size?:0)>0){
                // Load-more is turned back on only after a non-empty page, since onRefresh
                // disables it while reloading.
                binding.smartRefresh.setEnableLoadMore(true)
                // isRefresh, set by onRefresh or onLoadMore before the request, decides whether these items replace
                // the list or are appended.
                adapter?.submitItems(isRefresh, it.data.items)
                pageIndex++
                ViewVisibilityUtil.hide(binding.nullLayout)
            }else {
                if(it!=null && it.status==1){
                    // Past the first page an empty success means the end of the list; on the first
                    // page the list is cleared and the empty layout is shown instead.
                    if(pageIndex != 1){
                        ToastHelper.showToast(requireContext(), "已加载全部数据")
                    } else {
                        it.data?.items?.let { items -> adapter?.submitItems(true, items) }
                    }
                }else {
                    ToastHelper.showToast(requireContext(), it?.msg?:"数据加载异常")
                }
                // The empty layout is shown only on page 1, so a failed or empty later page leaves
                // the loaded rows visible.
                if (pageIndex == 1) ViewVisibilityUtil.show(binding.nullLayout)
            }
        })

        viewModel?.getCommonRspLive()?.observe(this) { it: ResultForCommonRsp? ->
            if(it != null && it.status==1){
                // The position carried in the response selects which adapter row markDraft
                // changes.
                adapter?.markDraft(it.position)
            }
        }

        viewModel?.getLetterDetailsLive()?.observe(this){ it: ResultForLetterDetails? ->
            if(it != null && it.status == 1 && it.data != null){
                // The WaitDialog stays open on success; the nickname observer closes it when the
                // second request answers.
                viewModel?.loadRecipientNickName(it)
            }else {
                WaitDialog.dismiss()
                ToastHelper.showToast(requireContext(), it?.msg?:"请稍后重试")
            }
        }

        viewModel?.getNickNameLive()?.observe(this){ it: ResultForUserLetterNickName? ->
            WaitDialog.dismiss()
            if(it != null && it.status==1){
                // The whole details result is serialized to JSON and passed to the edit screen as
                // the editInfo extra.
                val data = Gson().toJson(it.letterDetails)
                val intent = Intent(MyApplication.currentActivity, LetterEditActivity::class.java)
                Log.e("sdfsdfsdfsdfs", data)
                intent.putExtra("recipient_id", it.letterDetails.data.recipient_id.toString())
                intent.putExtra("recipient_name", it.data.recipient_name)
                intent.putExtra("editInfo", data)
                MyApplication.currentActivity.startActivity(intent)
            }else {
                ToastHelper.showToast(requireContext(), it?.msg?:"请稍后重试")
            }
        }
    }

    override fun createView(): View {
        binding = LayoutFragmentSendLetterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setLayoutManager(layoutManager)
        adapter = SendAdapter(requireContext())
        adapter?.setListener(this)
        binding.recyclerView.setAdapter(adapter)
        binding.smartRefresh.setOnRefreshLoadMoreListener(this)
    }

    override fun setupView() {
    }

    override fun onFragmentShow() {
    }

    @Subscribe
    fun UpdateLetterStatus(status: UpdateLetterStatus) {
        // Changes the status of the row whose id matches the event.
        adapter?.updateStatus(status.id, status.status)
    }

    @Subscribe
    fun DelLetterById(u: DelLetterById) {
        adapter?.removeById(u.id)
    }

    // Pull to refresh: reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load-more is disabled while pageIndex is reset, so a load-more cannot be requested
        // mid-reload.
        refreshLayout.setEnableLoadMore(false)
        isRefresh = true
        pageIndex=1
        viewModel?.loadLetterList(pageIndex, 2)
    }

    // Load the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        viewModel?.loadLetterList(pageIndex, 2)
    }

    override fun lazyLoad() {
        Log.e("jsldjfkds", "1")
        // autoRefresh triggers onRefresh through the listener set in initView, so the first load
        // takes the same path as a pull.
        binding.smartRefresh.autoRefresh()
    }

    override fun onCancel(id: Int) {
        MessageDialog.show("温馨提示", "确认撤回当前信件么", "确定", "取消").setOkButtonClickListener { _, _ ->
            viewModel?.updateLetterStatus(id)
            false
        }
    }

    override fun onEnvelopeClick(data: ResultForLetterList.Data.Items) {
        // The letter handle and type are set to 2 before any screen is opened from this list.
        AppConstants.letterHandle=2
        AppConstants.letterType=2
        // Any status other than 1 to 4 does nothing.
        when(data.status){
            1, 4->{
                WaitDialog.show("请稍后")
                // Starts the details-then-nickname chain; each failure path dismisses the
                // WaitDialog and shows a toast.
                viewModel?.loadLetterDetails(data.id)
            }
            2->{
                // Status 2 only shows a toast and opens nothing.
                ToastHelper.showToast(requireContext(), "寄送中信件不能查看操作")
            }
            3->{
                val intent = Intent(MyApplication.currentActivity, LetterWatchActivity::class.java)
                intent.putExtra("letterId", data.id)
                intent.putExtra("from", "2")
                MyApplication.currentActivity.startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
