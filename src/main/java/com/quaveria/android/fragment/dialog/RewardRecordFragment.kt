/*
 * Shows reward records page by page in a pager tab, with the refresh layout calling back into this
 * class for pull-to-refresh and load-more. Both callbacks ask the view model for the page in
 * pageIndex. The single observer set in initData handles every reply: it stops both spinners,
 * hands non-empty data to the adapter under the current page number, then advances pageIndex, so
 * the counter always names the next page to fetch. The first fetch comes from lazyLoad triggering
 * a refresh.
 */
package com.quaveria.android.fragment.dialog

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.adapter.RewardRecordAdapter
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.databinding.LayoutRewardRecordListBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.RewardRecordVm
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RewardRecordFragment : ViewpagerBaseFragment(), OnRefreshLoadMoreListener {
    lateinit var binding: LayoutRewardRecordListBinding

    var adapter: RewardRecordAdapter? = null
    var viewModel: RewardRecordVm? = null

    var pageIndex: Int = 1
    var isRefresh: Boolean = true

    override fun initData() {

        viewModel = ViewModelProvider(this)[RewardRecordVm::class.java]

        viewModel?.getRecordListResult()?.observe(this) {

            binding.refreshLayout.finishLoadMore()

            binding.refreshLayout.finishRefresh()
            // A null reply or any status other than 1 falls to the else branch below and is
            // handled like an empty page.
            if (it != null && it.status == 1) {
                if ((it.data?.data?.size ?: 0) != 0) {
                    // Example: after a refresh pageIndex is 1, so a page of ten items goes in as
                    // page 1 and pageIndex becomes 2 for the next load-more.
                    adapter?.updateData(pageIndex, it?.data?.data)
                    ViewVisibilityUtil.hide(binding.linNoData)

                    binding.refreshLayout.setEnableLoadMore(true);

                    pageIndex++
                } else {
                    if (pageIndex == 1) {
                        ViewVisibilityUtil.show(binding.linNoData)
                        adapter?.updateData(pageIndex, null)
                        // With nothing on page 1 there is no next page to ask for, so load-more
                        // stays off until a refresh brings data back.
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
        binding.recyclerRecord.layoutManager = LinearLayoutManager(context)
        adapter = RewardRecordAdapter(requireContext())

        binding.recyclerRecord.adapter = adapter

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        binding.tvReply.setOnClickListener(this)
    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun createView(): View {
        binding = LayoutRewardRecordListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupView() {

    }

    override fun onClickView(v: View?) {


        when (v?.id) {
            R.id.tv_reply -> {
                val intent = Intent(MyApplication.currentActivity, NewMainActivity::class.java)
                // Opens the main screen from whatever activity MyApplication currently holds, not
                // from this fragment's own host.
                MyApplication.currentActivity.startActivity(intent)
            }
        }
    }

    override fun onFragmentShow() {

    }

    // Load the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false


        viewModel?.fetchRecords(pageIndex)
    }

    // Pull to refresh: start again from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before fetching so the reply takes the page-1 branches in initData.
        pageIndex = 1
        isRefresh = true

        viewModel?.fetchRecords(pageIndex)
    }

    override fun lazyLoad() {
        Log.e("jslkdjflksdf", "1")
        // autoRefresh plays the refresh animation and calls onRefresh, which resets to page 1 and
        // fetches.
        binding.refreshLayout.autoRefresh()
    }
}
