/*
 * Shows withdrawal history page by page in a pager tab. Pull-to-refresh and load-more each ask the
 * view model for the page held in pageIndex. The one observer set up in initData applies every
 * reply: it stops both spinners, adds non-empty data to the adapter under the current page number
 * and advances pageIndex. An empty or failed first page shows the no-data view and disables
 * load-more, while the same on a later page only shows a toast.
 */
package com.quaveria.android.fragment.dialog

import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaveria.android.adapter.WithDrawalAdapter
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.databinding.LayoutWithdrawalListBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.WithDrawalVm
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WithDrawalFragment : ViewpagerBaseFragment(), OnRefreshLoadMoreListener {
    lateinit var binding: LayoutWithdrawalListBinding

    var adapter: WithDrawalAdapter? = null
    var viewModel: WithDrawalVm? = null

    var pageIndex: Int = 1
    var isRefresh: Boolean = true

    override fun initData() {
        viewModel = ViewModelProvider(this)[WithDrawalVm::class.java]

        viewModel?.getHistoryLiveData()?.observe(this) {

            // Both spinners are stopped on every reply, whatever its outcome, since the observer
            // does not check which gesture started the request.
            binding.refreshLayout.finishLoadMore()

            binding.refreshLayout.finishRefresh()
            if (it != null && it.status == 1) {
                if ((it.data?.data?.size ?: 0) != 0) {
                    adapter?.updateData(pageIndex, it?.data?.data)
                    ViewVisibilityUtil.hide(binding.linNoData)

                    binding.refreshLayout.setEnableLoadMore(true);

                    // Incremented only after a page with data, so an empty or failed load-more
                    // leaves pageIndex unchanged and the next pull asks for the same page again.
                    pageIndex++
                } else {
                    if (pageIndex == 1) {
                        ViewVisibilityUtil.show(binding.linNoData)
                        adapter?.updateData(pageIndex, null)
                        binding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        ToastHelper.showToast(requireContext(), "暂无更多数据")
                    }
                }
            } else {
                if (pageIndex == 1) {
                    ViewVisibilityUtil.show(binding.linNoData)
                    adapter?.updateData(pageIndex, null)

                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    ToastHelper.showToast(requireContext(), "暂无更多数据")
                }
            }
        }

    }

    override fun initView() {
        binding.recyclerWithdrawal.layoutManager = LinearLayoutManager(context)
        adapter = WithDrawalAdapter(requireContext())

        binding.recyclerWithdrawal.adapter = adapter

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun createView(): View {
        binding = LayoutWithdrawalListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupView() {

    }

    override fun onClickView(v: View?) {
    }

    override fun onFragmentShow() {

    }

    // Load the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false


        viewModel?.loadWithDrawalHistory(pageIndex)
    }

    // Pull to refresh: start again from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Without this reset the refresh would request whatever page load-more had reached, and
        // the reply would take the later-page branches.
        pageIndex = 1
        isRefresh = true

        viewModel?.loadWithDrawalHistory(pageIndex)
    }

    override fun lazyLoad() {
        Log.e("jslkdjflksdf", "1")
        // Triggering the refresh layout rather than the view model directly also shows the spinner
        // while page 1 loads.
        binding.refreshLayout.autoRefresh()
    }
}
