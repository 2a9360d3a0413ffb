/*
 * Shows a paged order list with pull-to-refresh and load-more. Refresh resets pageNumber to 1 and
 * load-more keeps it; both ask the view model for that page. The observer replaces or appends
 * items according to isRefresh and advances pageNumber after each non-empty response. initContent
 * starts an automatic refresh, which runs onRefresh.
 */
package com.quaveria.android.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaveria.android.R
import com.quaveria.android.adapter.OrderItemAdapter
import com.quaveria.android.databinding.ActivityOrderManageBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.OrderVm
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

//订单管理
class OrderManageActivity : BaseActivity(), OnRefreshLoadMoreListener {

    private lateinit var binding:ActivityOrderManageBinding

    private var adapter: OrderItemAdapter? = null

    private var viewModel: OrderVm? = null

    /**
     * Holds the next page to request; it starts at 1 and grows by one after each successful
     * response.
     */
    private var pageNumber = 1

    /**
     * Tells the observer whether the response should replace the list (true) or be appended
     * (false).
     */
    private var isRefresh = true
    override fun createContentView(): View {

        this.binding = ActivityOrderManageBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initViews() {

        viewModel = ViewModelProvider(this)[OrderVm::class.java]

        viewModel?.ordersLiveData?.observe(this){ data ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Success needs status 1 and items that are null or non-empty. Example: status 1 with
            // 5 items after requesting page 1 shows them and moves pageNumber to 2; status 1 with
            // an empty list goes to the else branch.
            if (data?.status == 1 && (data.data?.items == null || data.data?.items?.size!=0)){

                binding.refreshLayout.setEnableLoadMore(true)
                ViewVisibilityUtil.hide(binding.linNullData)

                adapter?.updateItems(isRefresh,data.data?.items)

                pageNumber++

            }else{
                // An empty or failed result on a refresh or first page shows the empty view and
                // clears the list; on later pages it only shows a toast saying everything is
                // loaded.
                if (isRefresh || pageNumber == 1){
                    //表示没有数据
                    ViewVisibilityUtil.show(binding.linNullData)

                    adapter?.updateItems(true,null)

                }else{
                    ToastHelper.showToast(this, "已加载全部数据")

                }

            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = OrderItemAdapter(this)

        binding.recyclerView.adapter = adapter

        binding.linClose.setOnClickListener(this)

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

    }

    override fun doClickAction(v: View?) {

        when(v?.id){

            R.id.lin_close -> finish()
        }
    }

    override fun initContent() {
        binding.refreshLayout.autoRefresh()
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {

        isRefresh = false

        viewModel?.fetchOrders(filter = pageNumber)

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        // Load-more stays off until a successful response turns it back on, so an empty first page
        // leaves it disabled.
        refreshLayout.setEnableLoadMore(false)

        isRefresh = true

        pageNumber = 1

        viewModel?.fetchOrders(filter = pageNumber)
    }


}
