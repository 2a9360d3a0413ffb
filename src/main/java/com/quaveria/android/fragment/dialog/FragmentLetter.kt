/*
 * Shows the user's letters as a paged, pull-to-refresh list and routes row actions to the edit,
 * watch or withdraw flows. initView registers with EventBus and wires the adapter and refresh
 * layout, and initData creates the view model and observes its results. A refresh resets
 * pageNumber to 1, and each non-empty page increments it, so load-more asks for the next page.
 * Editing is a chain: details are fetched, then the nickname, and only the nickname result
 * launches the editor. EventBus events patch single rows in place.
 */
package com.quaveria.android.fragment.dialog

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.adapter.LetterAdapter
import com.quaveria.android.base.fragment.HomeViewpagerFragment
import com.quaveria.android.bean.DelLetterById
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.bean.UpdateLetterIsRead
import com.quaveria.android.bean.UpdateLetterStatus
import com.quaveria.android.databinding.FragmentHomeLetterBinding
import com.quaveria.android.letter.LetterEditActivity
import com.quaveria.android.letter.LetterWatchActivity
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.NewLetterVm
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FragmentLetter : HomeViewpagerFragment(), OnRefreshLoadMoreListener, LetterAdapter.OnLetterActionListener {
    private lateinit var binding: FragmentHomeLetterBinding
    private var viewModel: NewLetterVm? = null
    private var adapter: LetterAdapter? = null
    /**
     * Set by loadData, so login events trigger a reload only after the first load.
     */
    private var isResumed: Boolean = false
    /**
     * Tells the adapter whether a page replaces the list or is appended.
     */
    private var isRefresh: Boolean = true
    /**
     * Next page to request; while it is 1, no page has succeeded since the last refresh.
     */
    private var pageNumber = 1

    override fun createView(): View {
        binding = FragmentHomeLetterBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * autoRefresh ends in onRefresh through the listener set in initView.
     */
    override fun loadData() {
        Log.e("sjkdlfjslkdfjslkd","3")
        isResumed = true
        binding.refreshLayout.autoRefresh()
    }

    override fun onFragmentShow() {
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        Log.e("sjkdlfjslkdfjslkd","3_initview")

        // Change animations are turned off so rows updated in place by events are not cross-faded.
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = LetterAdapter(requireContext())
        adapter?.listener = this
        binding.recycler.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onClickView(view: View?) = Unit

    override fun initData() {
        viewModel = ViewModelProvider(this)[NewLetterVm::class.java]

        // One observer serves both refresh and load-more, so both spinners are finished on every
        // response.
        viewModel?.getLetterDataLiveData()?.observe(this) { rsp ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (rsp != null && rsp.status == 1 && (rsp.getData()?.items?.size ?: 0) > 0) {
                binding.refreshLayout.setEnableLoadMore(true)
                adapter?.refreshItems(isRefresh, rsp.getData()!!.items)
                // After a successful refresh pageNumber becomes 2, so the next load-more fetches
                // page 2.
                pageNumber++
                ViewVisibilityUtil.hide(binding.consNull)
            } else if (rsp == null || rsp.status != 1) {
                ToastHelper.showToast(requireContext(), rsp?.msg ?: "数据加载异常")
            } else if (pageNumber != 1) {
                ToastHelper.showToast(requireContext(), "已加载全部数据")
            } else {
                adapter?.refreshItems(true, ArrayList())
            }
            // pageNumber is still 1 only when the first page failed or came back empty, so the
            // empty placeholder shows in exactly those cases.
            if (pageNumber == 1) {
                ViewVisibilityUtil.show(binding.consNull)
            }
        }

        // A successful action result resets the row at the position it carries.
        viewModel?.getCommonRspLiveData()?.observe(this) {
            if (it?.status == 1) {
                adapter?.resetStatus(it.position)
            }
        }


        // First step of the edit chain: valid details go on to the nickname lookup with the wait
        // dialog still up. Otherwise the dialog is closed here.
        viewModel?.getLetterDetailsLiveData()?.observe(this) {
            if (it != null && it.status == 1 && it.data != null) {
                viewModel?.fetchNickName(it)
            } else {
                WaitDialog.dismiss()
                ToastHelper.showToast(requireContext(), it?.msg ?: "请稍后重试")
            }
        }

        // Final step of the chain: the wait dialog closes either way. On success the details are
        // serialized to JSON and sent with the recipient id and name to the editor.
        viewModel?.getNickNameLiveData()?.observe(this) {
            WaitDialog.dismiss()
            if (it != null && it.status == 1) {
                val json = Gson().toJson(it.letterDetails)
                val intent = Intent(MyApplication.getAppContext(), LetterEditActivity::class.java)
                Log.e("sdfsdfsdfsdfs", json)
                intent.putExtra("recipient_id", it.letterDetails.data.recipient_id.toString())
                intent.putExtra("recipient_name", it.data.recipient_name)
                intent.putExtra("editInfo", json)
                startActivity(intent)
            } else {
                ToastHelper.showToast(requireContext(), it?.msg ?: "请稍后重试")
            }
        }
    }


    @Subscribe
    fun LoginChange(hei: LoginChange) {
        // Reloads only once the tab has been shown; before that, loadData does the first
        // load.
        if (isResumed){
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * These handlers change single rows by letter id without reloading the list.
     */
    @Subscribe
    fun UpdateLetterStatus(hei: UpdateLetterStatus) {
        adapter?.updateStatus(hei.id, hei.status)
    }

    @Subscribe
    fun UpdateLetterIsRead(hei:  UpdateLetterIsRead) {
        adapter?.markAsRead(hei.id)
    }
    @Subscribe
    fun DelLetterById(hei:  DelLetterById) {
        adapter?.removeItem(hei.id)
    }


    /**
     * Load-more stays off until a non-empty first page turns it back on, so it is also off after a
     * failed or empty refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.setEnableLoadMore(false)
        isRefresh = true
        pageNumber = 1
        viewModel?.fetchLetterList(pageNumber)
    }

    /**
     * Requests pageNumber as it stands, already advanced by the last successful page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        viewModel?.fetchLetterList(pageNumber)
    }

    /**
     * Sets the shared handle and type to 2 before branching, even for statuses that match no
     * branch. Status 1 or 4 starts the edit chain, 2 is refused with a toast, and 3 opens the
     * watch screen.
     */
    override fun onSend(item: ResultForLetterData.Data.Items) {
        AppConstants.letterHandle = 2
        AppConstants.letterType = 2
        when (item.status) {
            1, 4 -> {
                WaitDialog.show("请稍后")
                viewModel?.fetchLetterDetails(item.id)
            }

            2 -> ToastHelper.showToast(requireContext(), "寄送中信件不能查看操作")
            3 -> {
                val intent = Intent(MyApplication.getAppContext(), LetterWatchActivity::class.java)
                intent.putExtra("letterId", item.id)
                intent.putExtra("from", "2")
                startActivity(intent)
            }
        }
    }

    /**
     * Unlike onSend, this sets the handle and type to 1 and passes the status under the sendId
     * key.
     */
    override fun onOpen(status: Int, id: Int) {
        AppConstants.letterHandle = 1
        AppConstants.letterType = 1
        val intent = Intent(MyApplication.getAppContext(), LetterWatchActivity::class.java)
        intent.putExtra("sendId", status)
        intent.putExtra("letterId", id)
        intent.putExtra("from", "1")
        startActivity(intent)
    }


    /**
     * Pairs with the register in initView. Otherwise a recreated view would register the same
     * instance twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun createAnimation(enter: Boolean): Animation? = null


    override fun onDelete(value: Int) {
        // Only the OK button runs the action with the given value. Cancel does nothing.
        MessageDialog.show("温馨提示", "确认撤回当前信件么", "确定", "取消").setOkButtonClickListener { baseDialog, v ->
            viewModel?.performAction(value)
            return@setOkButtonClickListener false
        }

    }
}
