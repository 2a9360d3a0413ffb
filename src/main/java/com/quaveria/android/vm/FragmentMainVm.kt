/*
 * Holds the main screen's network-backed state and the dialogs it raises. The here list, config
 * and message count each arrive through a request method that writes the result into LiveData, or
 * null on failure. User config and user info both set teen mode from young_status. When teen mode
 * is on, the use-time request follows and its callback posts TeenModeChange; otherwise
 * TeenModeChange(false) is posted at once. The dialog field is shared by showTeenModeWarning and
 * dismissDialog, so a new warning can appear only after a dismiss.
 */
package com.quaveria.android.vm

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.config.AppConstants

import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.activity.teenmode.TeenModeSetPassworkActivity
import com.quaveria.android.bean.ResultForConfig
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForMsgNum
import com.quaveria.android.bean.ResultForTeenModeUseTime
import com.quaveria.android.bean.ResultForUserConfig
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bean.TeenModeChange
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.BuyVipView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.UserInfoManager

import org.greenrobot.eventbus.EventBus

import callback.ResultCallback

class FragmentMainVm : BaseVm() {

    /**
     * Each lazy initializer always builds an instance, so the safe calls below reach it. Assigning
     * value uses setValue, which LiveData permits only on the main thread.
     */
    val hereLiveData: MutableLiveData<ResultForHere?>? by lazy {
        MutableLiveData()
    }

    val configLiveData: MutableLiveData<ResultForConfig?>? by lazy {
        MutableLiveData()
    }

    val msgNumLiveData: MutableLiveData<ResultForMsgNum?>? by lazy {
        MutableLiveData()
    }

    /**
     * On success the config is published; on failure null is published, so observers must treat
     * null as a failed load.
     */
    fun requestConfig() {
        AppConstants.netModule?.getConfig(object : ResultCallback<ResultForConfig> {
            override fun onSuccess(mData: ResultForConfig) {
                configLiveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                configLiveData?.value = null
            }

        })
    }

    fun requestHere() {
        AppConstants.netModule?.getHereList(object : ResultCallback<ResultForHere> {
            override fun onSuccess(mData: ResultForHere) {
                hereLiveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")

            }

            override fun onFailure(msg: String) {
                // Null tells the observer the list load failed; the message itself is only logged.
                hereLiveData?.value = null
                Log.e("skjfks", msg)
            }

        })
    }

    fun requestMsgNum() {
        AppConstants.netModule?.getMsgNum(object : ResultCallback<ResultForMsgNum> {
            override fun onSuccess(mData: ResultForMsgNum) {
                msgNumLiveData?.value = mData
            }

            override fun onComplete() {
            }

            override fun onFailure(msg: String) {
                // Null tells observers the count request failed, so they should not keep showing
                // an old count as current.
                msgNumLiveData?.value = null
            }

        })
    }

    /**
     * The nested callback owns posting the teen-mode event for this path, so callers that take
     * this branch do not post it themselves.
     */
    fun requestTeenModeUseTime() {
        AppConstants.netModule?.getTeenModeUseTime(TeenModeUseTimeCallback())
    }

    fun requestUserConfig() {
        AppConstants.netModule?.getUserConfig(object : ResultCallback<ResultForUserConfig> {
            override fun onSuccess(mData: ResultForUserConfig) {
                // Only a response with code 1 is applied; any other code leaves teen mode and the
                // event untouched.
                if (mData.code == 1) {
                    TeenModeHelper.setTeenMode(
                        MyApplication.getCurrentActivity(),
                        mData.data.young_status == 1
                    )
                    // With young_status 1 the event waits until the use time is fetched and
                    // stored; any other value posts TeenModeChange(false) immediately.
                    if (mData.data.young_status == 1) {
                        requestTeenModeUseTime()
                    } else EventBus.getDefault().post(TeenModeChange(mData.data.young_status == 1))
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("setPushStatus", msg)
            }

        })
    }

    fun requestUserInfo() {
        AppConstants.netModule?.getUserInfo(object : ResultCallback<ResultForUserInfo> {
            override fun onSuccess(mData: ResultForUserInfo) {
                // Unlike requestUserConfig there is no code check here, so the info is saved and
                // teen mode is set on every success.
                UserInfoManager.saveUserInfo(MyApplication.getAppContext(), mData)
                TeenModeHelper.setTeenMode(
                    MyApplication.getCurrentActivity(),
                    mData.data.young_status == 1
                )
                if (mData.data.young_status == 1) {
                    requestTeenModeUseTime()
                } else
                    EventBus.getDefault().post(TeenModeChange(mData.data.young_status == 1))
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            // A failure changes nothing and posts no event, so teen mode keeps its previous state.
            override fun onFailure(msg: String) {
            }

        })
    }

    /**
     * This runs only after teen mode was found on, so both success and failure post
     * TeenModeChange(true). The server time is stored only when status is 1.
     */
    class TeenModeUseTimeCallback : ResultCallback<ResultForTeenModeUseTime> {
        override fun onSuccess(mData: ResultForTeenModeUseTime) {
            if (mData.status == 1) {
                TeenModeHelper.setTodayUseTimeFromServer(
                    MyApplication.getCurrentActivity(),
                    mData.data.time
                )
            }
            EventBus.getDefault().post(TeenModeChange(true))
        }

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onFailure(msg: String) {
            Log.e("setPushStatus", msg)
            EventBus.getDefault().post(TeenModeChange(true))
        }

    }

    /**
     * Clearing the field lets showTeenModeWarning build a new dialog next time.
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity's
     * state is saved.
     */
    fun dismissDialog() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    fun openLogin(context: Context) {
        val intent = Intent(context, UserActivity::class.java)
        intent.putExtra("loginAction", true)
        context.startActivity(intent)
    }

    /**
     * maxId is kept as a field, so after each call it holds the first entry's id from the last
     * list checked.
     */
    var maxId = 0
    fun isWithinLast24Min(here: ResultForHere?): Boolean {
        // A null list means there is nothing to compare, so the result is false.
        if (here == null) return false
        // 1. 获取本地存储的last24MinId
        val last24MinId = Last24IdStore.getLast24MinId(MyApplication.getAppContext())
        // 2. 获取当前刷新后的“最大ID”（List第一条数据的ID）
        maxId = here.data[0]?.id?:0
        // For example, ids [50, 40, 30] give maxId 50 and minId 40 (index size minus 2). A stored
        // 45 then returns true, while 50 or 30 returns false. A one-entry list makes minId equal
        // maxId, an empty range, so the result is false.
        val minId = if (here.data.size > 1)  here.data[here.data.size - 2]?.id ?: 0 else maxId
        Log.e("mmmmmaax", "last24MinId=$last24MinId ,maxId=$maxId ,minId=$minId")

        // 3. 核心判定：本地存储的ID落在 [minId, maxId) 区间内
        return minId <= last24MinId && last24MinId < maxId
    }

    /**
     * Only the teen-mode warning uses this field. showBuyDialog keeps no reference, so
     * dismissDialog does not close a buy dialog.
     */
    var dialog: CommonNoAnimDialog? = null
    fun showBuyDialog() {
        val buyDialog = CommonNoAnimDialog()
        buyDialog.contentView = BuyVipView(MyApplication.getCurrentActivity())
        buyDialog.styleRes = R.style.MyDialog_notFull
        buyDialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "showBuyDialog")
    }
    fun showTeenModeWarning() {
        if (TeenModeHelper.isTeenModeEnabled(MyApplication.getCurrentActivity())) {
            // While a warning is tracked, further calls return without building another one.
            if (dialog != null) return
            // The text is read from the preference key young_expir_desc, with the built-in text as
            // the default.
            val teenModeWarmTxt = PreferenceHelper.getInstance(MyApplication.getCurrentActivity())
                ?.get("young_expir_desc", "您当前处于青少年模式，每天使用时长不起过40 分钟，每日晚22时至次日早6时期间无法使用简讯，请您退出App，好好休息。")
            dialog = CommonNoAnimDialog()
            val view = WarmMsgDialogView(MyApplication.getAppContext(), teenModeWarmTxt.toString())
                .apply {
                    setKnowText("关闭青少年模式")
                    enableCanNotBack()
                    enableHideCloseIcon()
                    setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                        // Confirming opens TeenModeSetPassworkActivity but does not dismiss the
                        // dialog, so it stays tracked until dismissDialog runs.
                        override fun onConfirm() {
                            MyApplication.getCurrentActivity().startActivity(
                                Intent(
                                    MyApplication.getCurrentActivity(),
                                    TeenModeSetPassworkActivity::class.java
                                )
                            )
                        }

                        // Cancel does nothing, so the warning stays shown and tracked.
                        override fun onCancel() {

                        }
                    })
                }
            dialog?.contentView = view
            dialog?.show(
                MyApplication.getCurrentActivity().supportFragmentManager,
                "ErrorWarmView"
            )
        }
    }
}
