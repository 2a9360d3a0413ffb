/*
 * Runs the main screen's server calls: each method calls the shared AppConstants.netModule with a
 * ResultCallback and sends the result into LiveData, preferences, UserInfoManager, TeenModeHelper
 * or EventBus posts. When netModule is null, no request is made and nothing is reported.
 * Refreshing user info stores the profile and the teen-mode flag, then either fetches today's
 * usage time or posts TeenModeChange at once. Changing the avatar runs three steps in order: get
 * an upload token, upload the file and expect HTTP 204, then report the new URL and patch the
 * cached profile. teenModeDialog keeps a single warning dialog until dismissTeenModeDialog clears
 * it.
 */
package com.quaveria.android.vm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.activity.teenmode.TeenModeSetPassworkActivity
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForGetHwUploadToken
import com.quaveria.android.bean.ResultForGetUpdateInfo
import com.quaveria.android.bean.ResultForMessageNum2
import com.quaveria.android.bean.ResultForRecordTime
import com.quaveria.android.bean.ResultForSetDeviceToken
import com.quaveria.android.bean.ResultForSetUserAvator
import com.quaveria.android.bean.ResultForTeenModeUseTime
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bean.TeenModeChange
import com.quaveria.android.bean.UpdateUserInfo
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.TeenModeHelper
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import callback.ResultCallback
import com.orhanobut.logger.Logger
import retrofit2.Response

class NewMainVm : BaseVm() {
    /**
     * Non-null while the teen-mode warning is up. showTeenModeWarning treats non-null as "already
     * showing", so only dismissTeenModeDialog lets a new warning be built.
     */
    var teenModeDialog: CommonNoAnimDialog? = null

    /**
     * A failed request sets null here, so observers must read null as "no update info" rather than
     * as a missing answer.
     */
    val updateInfoLiveData: MutableLiveData<ResultForGetUpdateInfo>? by lazy {
        MutableLiveData()
    }

    /**
     * Holds the unread-message counts from fetchMessageNum. It is set to null when the request
     * fails.
     */
    val messageNumLiveData: MutableLiveData<ResultForMessageNum2>? by lazy {
        MutableLiveData()
    }

    /**
     * Blocking progress dialog that uploadAvatar shows before the upload chain starts.
     */
    private fun showSavingTip() {
        WaitDialog.show(MyApplication.getMainActivity(), "修改中")
    }

    fun showSetFailureTip() {
        TipDialog.show("设置失败", WaitDialog.TYPE.ERROR)
    }

    fun fetchUpdateInfo() {
        AppConstants.netModule?.getUpdateInfo(object : ResultCallback<ResultForGetUpdateInfo> {
            override fun onSuccess(mData: ResultForGetUpdateInfo) {
                updateInfoLiveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                updateInfoLiveData?.value = null
            }
        })
    }

    fun fetchMessageNum() {
        AppConstants.netModule?.getMessageNum(object : ResultCallback<ResultForMessageNum2> {
            override fun onSuccess(mData: ResultForMessageNum2) {
                messageNumLiveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("setPushStatus", msg)
                messageNumLiveData?.value = null
            }
        })
    }


    /**
     * The usage time is stored only when status is 1. TeenModeChange(true) is still posted on
     * success with any status and on failure, so listeners re-check teen mode whatever the server
     * answers.
     */
    fun fetchTeenModeUseTime() {
        AppConstants.netModule?.getTeenModeUseTime(object : ResultCallback<ResultForTeenModeUseTime> {
            override fun onSuccess(mData: ResultForTeenModeUseTime) {
                if (mData.status == 1) {
                    TeenModeHelper.setTodayUseTimeFromServer(MyApplication.getCurrentActivity(), mData.data.time)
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
        })
    }

    /***
     * 更新用户信息
     */
    fun refreshUserInfo() {
        AppConstants.netModule?.getUserInfo(object : ResultCallback<ResultForUserInfo> {
            override fun onSuccess(mData: ResultForUserInfo) {
                // Saved before UpdateUserInfo is posted, so subscribers that read UserInfoManager
                // get the fresh profile.
                UserInfoManager.saveUserInfo(MyApplication.getAppContext(), mData)
                Log.e("jsdlkjfslkdfjskldf", "senupdate by getuserinfo")
                EventBus.getDefault().post(UpdateUserInfo())
                // The flag is written before any TeenModeChange goes out, so handlers read the new
                // value. With young_status 1 the event waits until fetchTeenModeUseTime has
                // handled the usage time. Any other value posts TeenModeChange(false) at once.
                TeenModeHelper.setTeenMode(MyApplication.getAppContext(), mData.data.young_status == 1)
                if (mData.data.young_status == 1) {
                    fetchTeenModeUseTime()
                } else {
                    EventBus.getDefault().post(TeenModeChange(mData.data.young_status == 1))
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            // On failure the cached profile and teen-mode flag stay as they were, and no event is
            // posted.
            override fun onFailure(msg: String) {

            }
        })
    }

    /**
     * dismissAllowingStateLoss still works after the host has saved its state. Clearing the field
     * lets showTeenModeWarning build a new dialog later.
     */
    fun dismissTeenModeDialog() {
        teenModeDialog?.dismissAllowingStateLoss()
        teenModeDialog = null
    }

    /**
     * Same usage-time fetch as fetchTeenModeUseTime, but it posts no event. It only refreshes the
     * stored time, using the application context.
     */
    fun fetchRecordTime() {
        AppConstants.netModule?.getRecordTime(object : ResultCallback<ResultForRecordTime> {
            override fun onSuccess(mData: ResultForRecordTime) {
                if (mData.status == 1) {
                    TeenModeHelper.setTodayUseTimeFromServer(MyApplication.getAppContext(), mData.data.time)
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

    /**
     * Sends AppConstants.deviceToken to the server. Every outcome is ignored, so a failed upload
     * is neither reported nor retried.
     */
    fun uploadDeviceToken() {
        AppConstants.netModule?.setDeviceToken(AppConstants.deviceToken, object : ResultCallback<ResultForSetDeviceToken> {
            override fun onSuccess(mData: ResultForSetDeviceToken) {
            }

            override fun onComplete() {
            }

            override fun onFailure(msg: String) {
            }
        })
    }

    /**
     * Sends status through removeItem. When the reply has code 1 or status 1, pushStatus2 is
     * stored as true only for the string "1": "0" stores false. A failure leaves the stored
     * preference unchanged.
     */
    fun setPushStatus(context: Context, status: String) {
        AppConstants.netModule?.removeItem(status, object : ResultCallback<ResultForCommonRsp> {
            override fun onSuccess(mData: ResultForCommonRsp) {
                if (mData.getCode() == 1 || mData.getStatus() == 1) {
                    PreferenceHelper.getInstance(context)?.put("pushStatus2", status == "1")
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

    fun setUserAvatar(url: String) {
        Log.e(" jsdlkjfslkdfjskldf", "set url=$url")
        AppConstants.netModule?.setUserAvator(url, object : ResultCallback<ResultForSetUserAvator> {
            override fun onSuccess(mData: ResultForSetUserAvator) {
                // The server message is shown when present. Otherwise a fixed text is chosen by
                // status: status 0 with a null msg shows the failure text with the error icon.
                val succeeded = mData.getStatus() == 1
                TipDialog.show(if (mData.getMsg() == null) (if (succeeded) "修改成功" else "修改失败") else mData.getMsg(), if (succeeded) WaitDialog.TYPE.SUCCESS else WaitDialog.TYPE.ERROR)
                Log.e("jsdlkjfslkdfjskldf", "result" + mData.getStatus() + mData.getMsg())
                if (mData.getStatus() == 1) {
                    // The cached profile is patched locally rather than fetched again. The avatar
                    // takes the server-returned URL and falls back to the uploaded url, and
                    // avatar_status is set to 1. If nothing is cached, info is null and both apply
                    // blocks are skipped.
                    val info = UserInfoManager.getUserInfo(MyApplication.getAppContext())
                    info?.data?.apply {
                        this.avatar = mData.getData()?.getAvatar() ?: url
                    }
                    info?.data?.apply {
                        avatar_status = 1
                    }
                    UserInfoManager.saveUserInfo(MyApplication.getAppContext(), info)
                    EventBus.getDefault().post(UpdateUserInfo())
                    Log.e("jsdlkjfslkdfjskldf", "_sendupdate")
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("jsdlkjfslkdfjskldf", "err$msg")
                showSetFailureTip()
            }
        })
    }

    fun showTeenModeWarning() {
        // Returns early when teen mode is off or a warning is already up, so repeated calls show a
        // single dialog.
        if (!TeenModeHelper.isTeenModeEnabled(MyApplication.getCurrentActivity())) {
            return
        }
        if (teenModeDialog != null) {
            return
        }
        // Fallback text, used when the young_expir_desc preference has not been stored.
        val default = "您当前处于青少年模式，每天使用时长不起过40 分钟，每日晚22时至次日早6时期间无法使用简讯，请您退出App，好好休息。"
        val sp = PreferenceHelper.getInstance(MyApplication.getCurrentActivity())
        val young_expir_desc = sp?.get("young_expir_desc", default)
        teenModeDialog = CommonNoAnimDialog()
        val warmMsgDialogView = WarmMsgDialogView(MyApplication.getAppContext(), young_expir_desc.toString())
        warmMsgDialogView.setKnowText("关闭青少年模式")
        // The dialog cannot be closed with back and shows no close icon. Its confirm button,
        // relabelled above, opens TeenModeSetPassworkActivity, and onCancel does nothing.
        warmMsgDialogView.enableCanNotBack()
        warmMsgDialogView.enableHideCloseIcon()
        warmMsgDialogView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
            override fun onConfirm() {
                val intent = Intent(MyApplication.getCurrentActivity(), TeenModeSetPassworkActivity::class.java)
                MyApplication.getCurrentActivity().startActivity(intent)
            }

            override fun onCancel() {

            }
        })
        teenModeDialog?.contentView = warmMsgDialogView
        // Attached to the current activity's fragment manager under the tag ErrorWarmView.
        teenModeDialog?.show(MyApplication.getCurrentActivity().supportFragmentManager, "ErrorWarmView")

    }

    /**
     * The progress dialog is posted to the main looper, so it is shown on the UI thread whichever
     * thread calls this. Then an upload token is requested for the PNG MIME type, and the Uri path
     * is uploaded with it. Any failure along the chain shows the failure tip.
     */
    fun uploadAvatar(data: Uri?) {
        Handler(Looper.getMainLooper()).post {
            showSavingTip()
        }
        Log.e("hsjckxkxmvcvx", "111112")
        AppConstants.netModule?.getHwUploadToken(AppConstants.pngMimeType, "1", object : ResultCallback<ResultForGetHwUploadToken> {
            override fun onSuccess(mData: ResultForGetHwUploadToken) {
                if (mData.status == 1) {
                    // Only the first token entry supplies the region, kept globally in
                    // AppConstants.obsRegion, and the URL later passed to setUserAvatar.
                    AppConstants.obsRegion = mData.data[0].region
                    val list = arrayListOf<String>()
                    // A null Uri, or one without a path, becomes an empty-string entry; the upload
                    // is still attempted.
                    list.add(data?.path.orEmpty())
                    AppConstants.netModule?.uploadFiles(mData.data, list, object : ResultCallback<Response<Void>> {
                        override fun onSuccess(mDatas: Response<Void>) {
                            Log.e("hsjckxkxmvcvx", "2")
                            // Only 204 counts as success, so a 200 reply, for example, ends in the
                            // failure tip.
                            if (mDatas.code() == 204) {
                                setUserAvatar(mData.data[0].url)
                            } else {
                                showSetFailureTip()
                            }
                        }

                        override fun onComplete() {
                            Log.e("hsjckxkxmvcvx", "4")

                        }

                        override fun onFailure(msg: String) {
                            Log.e("hsjckxkxmvcvx", "3->$msg")
                            showSetFailureTip()

                        }

                    })
                } else {
                    showSetFailureTip()
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Logger.e("add aac result error:$msg")
                showSetFailureTip()

            }
        })

    }
}
