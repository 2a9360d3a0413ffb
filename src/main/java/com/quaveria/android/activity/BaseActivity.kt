/*
 * Common base for screens. It registers with EventBus for the activity's lifetime, makes the bars
 * full-screen and transparent, and builds the screen by calling createContentView, initViews and
 * initContent in that order. createContentView may return a layout resource id or a View. Clicks
 * pass through ViewUtils.isFastClick before reaching doClickAction. On each resume after the first
 * launch, unless the user has closed push, it compares the system notification setting with the
 * stored "pushStatus2" and reports any change to the server.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.UMShareAPI
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.util.LoginHelper2
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ViewUtils

import app.config.AppConstants

import org.greenrobot.eventbus.Subscribe

import callback.ResultCallback

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    abstract fun createContentView(): Any
    abstract fun initContent()
    abstract fun doClickAction(v: View?)
    abstract fun initViews()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results to UMShareAPI, so share or login flows started from any subclass
        // get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        doClickAction(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }

        //全屏显示
        ImmersionBar.with(this).fullScreen(true)
            .transparentNavigationBar()
            .navigationBarDarkIcon(false)
            .navigationBarAlpha(0.0f)
            .init()

        val contentView = createContentView()
        // An Int is used as a layout resource and a View is set directly; a value of any other
        // type sets no content.
        if (contentView is Int) {
            setContentView(contentView)
        } else if (contentView is View) {
            setContentView(contentView)
        }
        // initViews runs before initContent, so views are set up before content loading uses them.
        initViews()
        initContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    open fun  getStatusBarColor(): Int {
        return Color.parseColor("")
    }
    open fun  isDarkStatusBar() : Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // "launchFirst1" defaults to true, so the push sync is skipped until that flag has been
        // stored as false.
        val launchFirst = PreferenceHelper.getInstance(this)?.get("launchFirst1", true) as Boolean
        if (launchFirst) {
            return
        }
        val u_close_push = PreferenceHelper.getInstance(this)?.get("u_close_push", false) as Boolean

        Log.e("", "3-u_close_push=" + u_close_push)
        if (u_close_push) {
            return
        }
        val enabled = LoginHelper2.isNotificationEnabled(this)
        Log.e("", "4")
        val pushStatus = PreferenceHelper.getInstance(this)?.get("pushStatus2", true) as Boolean
        // For example, if stored true and notifications are now off, false is stored and
        // removeItem("0") is sent.
        if (pushStatus != enabled) {
            PreferenceHelper.getInstance(this)?.put("pushStatus2", enabled)
            Log.e("", "3->set pushStatus2 = " + enabled)
            AppConstants.netModule?.removeItem(
                if (enabled) "1" else "0",
                object : ResultCallback<ResultForCommonRsp> {
                    override fun onSuccess(mData: ResultForCommonRsp) {
                        // A reply code other than 1 restores the previous value, so the next
                        // resume sees a mismatch again and retries; onFailure only logs and keeps
                        // the new value.
                        if (mData.code != 1) {
                            PreferenceHelper.getInstance(this@BaseActivity)
                                ?.put("pushStatus2", pushStatus)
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

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("", "2")
        // Any permission result closes PermissionHelper's warm dialog, whatever the request code
        // or outcome.
        PermissionHelper.dismissWarmDialog()
    }

    @Subscribe
    fun test(str: String) {

    }

}
