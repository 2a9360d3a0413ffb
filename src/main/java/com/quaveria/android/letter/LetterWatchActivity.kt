/*
 * Shows letters one per page in a snapping RecyclerView, loading them through LetterBetweenVm
 * around a starting letter id taken from the intent. Pull-to-refresh and load-more both go through
 * updateLoadCursor, which turns the ends of the loaded list into letterId and loadMode before
 * calling loadBetweenLetters. The betweenLiveData observer merges each result into the adapter
 * and, on the first load, scrolls to the starting letter and marks it read. The scroll listener
 * keeps position on the visible page, which the add button uses to pick a recipient. A confirmed
 * delete removes the item and posts DelLetterById on EventBus.
 */
package com.quaveria.android.letter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.R
import com.quaveria.android.activity.BaseActivity
import com.quaveria.android.bean.DelLetterById
import com.quaveria.android.databinding.ActivityLetterWatchBinding
import com.quaveria.android.fragment.dialog.ExtraMenuDialog
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.letter.adapter.LetterWatchAdapter
import com.quaveria.android.letter.vm.LetterBetweenVm
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LetterWatchActivity : BaseActivity(), OnRefreshLoadMoreListener, LetterWatchAdapter.ExtraClickListener {
    /**
     * Starts as the intent's letter id, but updateLoadCursor overwrites it with the first or last
     * loaded id, so after the first load it acts as a paging cursor.
     */
    private var letterId = 0
    private var sendId = 0
    private var from = 1
    private var adapter: LetterWatchAdapter? = null
    /**
     * 0 while the list is empty, 1 for reloading from the top and 2 for paging from the end; it is
     * passed to both the view model and adapter.updateLetters.
     */
    private var loadMode = 0
    private var loadFromTop = true
    /**
     * Index of the page last known to be on screen; the add button reads it.
     */
    private var position = 0
    private var menuLetterId = 0
    private var menuPosition = 0
    lateinit var binding: ActivityLetterWatchBinding
    private var viewModel: LetterBetweenVm? = null

    override fun initContent() {
        viewModel = ViewModelProvider(this).get(LetterBetweenVm::class.java)
        viewModel?.betweenLiveData?.observe(this, Observer { result ->
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
            // Elvis binds tighter than <=, so a null data list counts as size 0; a null result, a
            // status other than 1 or an empty list shows the toast and leaves the adapter
            // unchanged.
            if (result == null || (result.status != 1) || (result.data?.size?:0 <= 0)) {
                ToastHelper.showToast(this@LetterWatchActivity, "已加载全部数据")
            } else {
                binding.smartRefresh.setEnableLoadMore(true)
                Log.e("sjlkdjfskljfkls", "123")
                adapter?.updateLetters(loadMode, result.data)
                // sendId defaults to -1 when the extra is missing, so only an explicit 0 keeps the
                // add button hidden.
                if (sendId != 0) {
                    ViewVisibilityUtil.show(binding.imgAdd)
                }
                // Mode 0 only happens on the first load, while the list is still empty, so the
                // search for the opened letter runs once. Example: if letter 57 sits at index 3,
                // the list scrolls to 3, 57 is marked read and position becomes 3.
                if (loadMode == 0) {
                    for (i in result.data.indices) {
                        if (result.data[i].id == letterId) {
                            // The scroll is posted 200 ms later on the main looper rather than run
                            // at once, after the adapter update above.
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.recyclerView.scrollToPosition(i)
                            }, 200)
                            Log.e("sjlkdjfskljfkls", i.toString() + "")
                            // scrollToPosition jumps without a drag, so the idle-state listener in
                            // initViews may not mark this letter; it is marked here instead.
                            viewModel?.markLetterRead(result.data[i]?.id ?: 0)
                            position = i
                            break
                        }
                    }
                }
            }
        })
        viewModel?.commonLiveData?.observe(this, Observer { result ->
            WaitDialog.dismiss()
            if (result == null || result.status != 1) {
                ToastHelper.showToast(this@LetterWatchActivity, result?.msg ?: "删除失败")
            } else {
                // result.position is the menuPosition passed to loadLetter, and result.code is the
                // id posted for other screens.
                adapter?.removeAt(result.position)
                EventBus.getDefault().post(DelLetterById(result.code))
            }
        })
        viewModel?.nickNameLiveData?.observe(this, Observer { result ->
            WaitDialog.dismiss()
            if (result == null || result.status != 1) {
                ToastHelper.showToast(this@LetterWatchActivity, "获取用户昵称失败")
            } else {
                val intent = Intent(this@LetterWatchActivity, LetterEditActivity::class.java)
                // The recipient id is sent as a string, taken from result.userId rather than from
                // the letter list.
                intent.putExtra("recipient_id", result.userId.toString())
                intent.putExtra("recipient_name", result.data?.recipient_name ?: "")
                startActivity(intent)
            }
        })
        // -1 marks a missing extra; with no letter id, no load is started.
        letterId = intent.getIntExtra("letterId", -1)
        sendId = intent.getIntExtra("sendId", -1)
        Log.e("jskldjfskldjf", "2$letterId")
        if (letterId != -1) {
            // autoRefresh leads to onRefresh, and because the list is still empty,
            // updateLoadCursor leaves loadMode at 0.
            binding.smartRefresh.autoRefresh()
            if (sendId == 0) {
                ViewVisibilityUtil.hide(binding.imgAdd)
            }
        } else {
            ToastHelper.showToast(this@LetterWatchActivity, "信件id错误$letterId")
        }
    }

    override fun initViews() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        from = intent.getIntExtra("from", 1)
        adapter = LetterWatchAdapter(this, from)
        adapter?.setOnExtraClickListener(this)
        val screenSize = ViewUtils.getScreenSize()
        // Each page is as wide as the screen, using the first entry of getScreenSize.
        adapter?.setItemWidth(screenSize[0])
        binding.recyclerView.setAdapter(adapter)
        // PagerSnapHelper makes each fling settle on a single letter.
        val helper: SnapHelper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                    // NO_POSITION is returned when no item is fully visible, so both uses below
                    // are guarded against it.
                    val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val size = adapter?.getLetterList()?.size ?: 0
                    if (size > 0 && first != RecyclerView.NO_POSITION) {
                        // A letter without an id is sent as 0.
                        viewModel?.markLetterRead(adapter?.getLetterList()?.get(first)?.id ?: 0)
                    }
                    if (first != RecyclerView.NO_POSITION) position = first
                    Log.e("skdsdhfjkshfjkds", "firstVisibility=$first")
                }
            }
        })
        binding.smartRefresh.setOnRefreshLoadMoreListener(this)
        binding.consBack.setOnClickListener(this)
        binding.imgAdd.setOnClickListener(this)
    }

    override fun createContentView(): View {
        binding = ActivityLetterWatchBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    /**
     * Reloads relative to the first loaded letter.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadFromTop = true
        updateLoadCursor()
        viewModel?.loadBetweenLetters(letterId, loadMode)
    }

    /**
     * Pages on from the last loaded letter.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadFromTop = false
        updateLoadCursor()
        viewModel?.loadBetweenLetters(letterId, loadMode)
    }

    /**
     * The letter id and list position are kept because the delete call only runs later, after the
     * confirm dialog.
     */
    override fun onExtraClick(id: Int, position: Int) {
        menuLetterId = id
        menuPosition = position
        val dialog = ExtraMenuDialog()
        // The delete choice comes back through doClickAction's R.id.lin_del branch.
        dialog.setOnDeleteClickListener(this)
        dialog.show(supportFragmentManager, "extra")
    }

    override fun doClickAction(view: View?) {
        val viewId = view?.id
        if (viewId == R.id.cons_back) {
            finish()
        } else if (viewId == R.id.img_add) {
            // getOrNull avoids a crash when position is past the end, for example after deletes.
            val letter = adapter?.getLetterList()?.getOrNull(position)
            // Replying to a letter the user sent targets its recipient, otherwise its sender.
            // Example: sender 12 is the user and recipient is 40, giving 40; with no letter the id
            // is "0".
            val recipientId = if (letter != null && letter.sender_id == UserInfoManager.getUserId(this)) {
                letter.recipient_id.toString()
            } else {
                letter?.sender_id?.toString() ?: "0"
            }
            WaitDialog.show("请稍后")
            viewModel?.loadNickName(recipientId.toInt())
        } else if (viewId == R.id.lin_del) {
            val commonNoAnimDialog = CommonNoAnimDialog()
            val warmMsgDialogView = WarmMsgDialogView(this@LetterWatchActivity, "是否删除此信件?")
            warmMsgDialogView.enableCompactLayout()
            warmMsgDialogView.setConfirmTxt("删除")
            warmMsgDialogView.setCancelTxt("取消")
            warmMsgDialogView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                override fun onConfirm() {
                    // The confirm dialog is dismissed before the wait dialog shows; the
                    // commonLiveData observer later dismisses the wait dialog.
                    commonNoAnimDialog.requestDismiss()
                    WaitDialog.show("请稍后")
                    // menuLetterId and menuPosition here come from the last onExtraClick.
                    viewModel?.loadLetter(menuLetterId, menuPosition)
                }

                override fun onCancel() {}
            })
            commonNoAnimDialog.contentView = warmMsgDialogView
            commonNoAnimDialog.styleRes = R.style.MyDialog_notFull
            commonNoAnimDialog.show(supportFragmentManager, "warmView")
        }
    }

    /**
     * Example with loaded ids [9, 8, 7]: a refresh sets letterId 9 and mode 1, a load-more sets
     * letterId 7 and mode 2, and an empty list keeps letterId and sets mode 0.
     */
    fun updateLoadCursor() {
        var loadCode = 0
        val size = adapter?.getLetterList()?.size?:0
        if (size != 0) {
            if (loadFromTop) {
                letterId = adapter?.getLetterList()?.get(0)?.id ?: 0
                loadCode = 1 //重新加载
            } else {
                letterId = adapter?.getLetterList()?.get((adapter?.getLetterList()?.size ?: 0) - 1)?.id ?: 0
                loadCode = 2 //分页加载
            }
        }
        loadMode = loadCode
    }
}
