/*
 * Hosts a one-page message screen and keeps the unread counters in AppConstants in step with
 * server results and EventBus events. initContent observes two ViewModel streams: msgNumData,
 * which refreshes both counters, and messageReadData, which clears them and broadcasts
 * SetAllMsgRead. RefreshTotalMsg events trigger a new count fetch, and RefreshMsgNum events with
 * type 2 lower the notice counter. Tapping tv_read opens a confirm dialog only while
 * noticeMsgCount is positive. Confirming runs fetchMessageRead, and its result comes back through
 * the messageReadData observer.
 */
package com.quaveria.android.msg

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quaveria.android.R
import com.quaveria.android.activity.BaseActivity
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.bean.RefreshMsgNum
import com.quaveria.android.bean.RefreshTotalMsg
import com.quaveria.android.bean.SetAllMsgRead
import com.quaveria.android.databinding.ActivityMsgBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.msg.adapter.UserEachInfoAdapter
import com.quaveria.android.msg.fragment.MsgFragment
import com.quaveria.android.msg.vm.MsgActivityVm
import com.quaveria.android.util.ToastHelper
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MsgActivity : BaseActivity() {
    /**
     * Assigned in createContentView, so initViews and the click handlers depend on that method
     * having run first.
     */
    lateinit var binding: ActivityMsgBinding
    /**
     * Stays null until initContent runs; every use goes through ?., so an event that arrives
     * earlier is silently skipped.
     */
    private var viewModel: MsgActivityVm? = null
    override fun initContent() {
        viewModel = ViewModelProvider(this).get(MsgActivityVm::class.java)
        viewModel?.msgNumData?.observe(this, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }
            // If status is not 1, data is null or total is 0, the old counts are kept. For
            // example, a reply with total 0 leaves a stale noticeMsgCount of 3 unchanged.
            if (it.status == 1 && it.data != null) {
                if (it.data.total > 0) {
                    // personMsgCount receives person_num and noticeMsgCount receives notice_num. The
                    // tv_read check reads noticeMsgCount.
                    AppConstants.personMsgCount = it.data.person_num
                    AppConstants.noticeMsgCount = it.data.notice_num
                }
            }

        })

        // A null result goes to the else branch too, so a failed request also shows the toast and
        // leaves the counters untouched.
        viewModel?.messageReadData?.observe(this, androidx.lifecycle.Observer {
            if (it != null && it.status == 1) {
                // Both counters are cleared before SetAllMsgRead is posted on the EventBus.
                AppConstants.personMsgCount = 0
                AppConstants.noticeMsgCount = 0
                EventBus.getDefault().post(SetAllMsgRead())

            } else {
                ToastHelper.showToast(this, "操作失败")
            }
        })
    }

    override fun initViews() {
        val list = ArrayList<ViewpagerBaseFragment>()
        list.add(MsgFragment(2))
        val titleList = ArrayList<String>()
        titleList.add("公告")
        val adapter = UserEachInfoAdapter(this, supportFragmentManager, list, titleList)
        binding.viewpager2.adapter = adapter
        // Triple the inner RecyclerView's touch slop so swipes are less sensitive
        try{
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerView.isAccessible = true
            val recyclerViewInstance: RecyclerView = recyclerView.get(binding.viewpager2) as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            val slop = touchSlop.get(recyclerViewInstance) as Int
            touchSlop.set(recyclerViewInstance, slop * 3)
        }catch (exception : Exception) {

        }

        binding.linClose.setOnClickListener(this)
        binding.tvRead.setOnClickListener(this)

        val drawable = resources.getDrawable(R.mipmap.back)
        // mutate() gives this drawable its own state, so the tint does not change other drawables
        // loaded from R.mipmap.back.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrappedDrawable, resources.getColor(R.color.new_icon_bg))
        binding.imgBack.setImageDrawable(wrappedDrawable)
    }


    @Subscribe
    fun RefreshMsgNum(d: RefreshMsgNum) {
        // Any type other than 2 is only logged and changes no counter.
        Log.e("RefreshMsgNum", "type=" + d.type)
        // Only type 2 changes the count. With loseNum 3 and noticeMsgCount 5, the count becomes 2.
        // Nothing stops it from going below zero.
        when (d.type) {
            2 -> {
                AppConstants.noticeMsgCount =
                    AppConstants.noticeMsgCount - d.loseNum
            }
        }
    }

    @Subscribe
    fun RefreshTotalMsg(d: RefreshTotalMsg) {
        // The new counts arrive later through the msgNumData observer set up in initContent.
        viewModel?.fetchMsgNum()

    }

    override fun createContentView(): View {
        binding = ActivityMsgBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun doClickAction(valueIn: View?) {
        when (valueIn?.id) {
            R.id.lin_close -> {
                finish()
            }
            R.id.tv_read -> {
                // The early return shows a toast and opens no dialog.
                if (AppConstants.noticeMsgCount <= 0){
                    ToastHelper.showToast(this,"暂时没有未读信息")
                    return
                }
                // The dialog is added to supportFragmentManager under the tag "warmView". Its
                // content view and style are set before show is called.
                val confirmDialog = CommonNoAnimDialog()
                val warmPrivacyView = WarmMsgDialogView(this, "确认设置所有消息为已读么?")
                warmPrivacyView.enableCompactLayout()
                warmPrivacyView.setConfirmTxt("确定")
                warmPrivacyView.setCancelTxt("取消")
                warmPrivacyView.setOnWarmConfirmListener(ReadAllConfirmListener(confirmDialog, this))
                confirmDialog.contentView = warmPrivacyView
                confirmDialog.styleRes = R.style.MyDialog_notFull
                confirmDialog.show(supportFragmentManager, "warmView")
            }
        }
    }

    /**
     * Holds the dialog and the activity, so confirming can both close the dialog and reach the
     * activity's ViewModel.
     */
    private class ReadAllConfirmListener(
        private val dialog: CommonNoAnimDialog,
        private val activity: MsgActivity
    ) : WarmMsgDialogView.WarmDialogListener {
        override fun onConfirm() {
            // The dialog is dismissed before the request starts. The success or failure toast
            // therefore appears after the dialog has closed.
            dialog.requestDismiss()
            activity.viewModel?.fetchMessageRead()
        }

        /**
         * Cancel makes no request and leaves the counters unchanged.
         */
        override fun onCancel() {}
    }
}
