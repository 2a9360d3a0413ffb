/*
 * Shows a paged list of letters through MailAdapter inside a pull-to-refresh layout, loading pages
 * from MailVm and handling every result in a single observer. A refresh resets page to 1 and sets
 * isRefresh so the next result replaces the list. Load-more clears isRefresh and requests the
 * current page so its result is appended. page only advances after a successful, non-empty result.
 * EventBus events mark a letter read or remove it by id while the fragment is registered, from
 * initView until onDestroyView. Tapping an envelope opens LetterWatchActivity.
 */
package com.quaveria.android.letter.fragment

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaveria.android.MyApplication
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.bean.DelLetterById
import com.quaveria.android.bean.UpdateLetterIsRead
import com.quaveria.android.databinding.LayoutFragmentMailBinding
import com.quaveria.android.letter.LetterWatchActivity
import com.quaveria.android.letter.adapter.MailAdapter
import com.quaveria.android.letter.vm.MailVm
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewVisibilityUtil
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FragmentMail : ViewpagerBaseFragment(), MailAdapter.EnvelopeClickListener,
    OnRefreshLoadMoreListener {

    private lateinit var binding: LayoutFragmentMailBinding

    private var adapter: MailAdapter? = null

    private var viewModel: MailVm? = null

    /**
     * isRefresh decides whether the observer replaces or appends. page is the next page number to
     * request.
     */
    private var isRefresh = true
    private var page = 1

    @Subscribe
    fun UpdateLetterIsRead(data: UpdateLetterIsRead) {
        adapter?.markRead(data.id)
    }

    @Subscribe
    fun DelLetterById(data: DelLetterById) {
        adapter?.removeById(data.id)
    }

    override fun createView(): View {
        binding = LayoutFragmentMailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun lazyLoad() {
        // autoRefresh runs onRefresh, so the first load takes the same path as a manual pull.
        binding.smartRefresh.autoRefresh()
    }

    override fun initView() {
        // Paired with unregister(this) in onDestroyView.
        EventBus.getDefault().register(this)

        binding.smartRefresh.setOnRefreshLoadMoreListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = MailAdapter(requireContext())
        adapter!!.setOnEnvelopeClickListener(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {

        viewModel = ViewModelProvider(this)[MailVm::class.java]
        viewModel?.getLetterListLive()?.observe(this) {
            // Both finish calls run on every result because the fragment does not track which
            // request was pending.
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
            if (it != null && it.status == 1) {
                if ((it.data?.items?.size ?: 0) > 0) {
                    // Load-more is enabled again only after a non-empty page, since onRefresh
                    // turns it off.
                    binding.smartRefresh.setEnableLoadMore(true)
                    adapter?.addItems(isRefresh, it.data.items)
                    page++
                    ViewVisibilityUtil.hide(binding.consNull)
                } else {
                    // An empty result after the first page means the end was reached; an empty
                    // first page is handled below.
                    if (page != 1) {
                        ToastHelper.showToast(requireContext(), "已加载全部数据")
                    }
                }
            } else {
                ToastHelper
                    .showToast(requireContext(), it?.msg ?: "数据加载异常")
            }
            // page is still 1 when the first page came back empty or failed, so the list is
            // cleared and consNull is shown. A failed load-more leaves page above 1 and keeps the
            // rows already shown.
            if (page == 1) {
                adapter?.addItems(true, ArrayList())
                ViewVisibilityUtil.show(binding.consNull)
            }
        }
    }

    override fun onEnvelopeClick(sendId: Int, letterId: Int) {
        // The global AppConstants fields are set before the activity starts, so
        // LetterWatchActivity can read them.
        AppConstants.letterHandle = 1
        AppConstants.letterType = 1
        // Launches from MyApplication.currentActivity rather than from this fragment's own
        // context.
        val intent = Intent(MyApplication.currentActivity, LetterWatchActivity::class.java)
        intent.putExtra("sendId", sendId)
        intent.putExtra("letterId", letterId)
        intent.putExtra("from", "1")
        MyApplication.currentActivity.startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onClickView(view: View?) {

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        // Asks for the page after the last non-empty one; the observer appends it because
        // isRefresh is false.
        viewModel?.loadLetterList(page, 1)
    }

    override fun onFragmentShow() {

    }

    override fun setupView() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load-more stays off during a refresh so both cannot run at once; the observer turns it
        // back on.
        refreshLayout.setEnableLoadMore(false)
        isRefresh = true
        page = 1
        viewModel?.loadLetterList(1, 1)
    }
}
