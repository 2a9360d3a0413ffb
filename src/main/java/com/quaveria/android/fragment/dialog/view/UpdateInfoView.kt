/*
 * Presents an update notice built from a ResultForGetUpdateInfo and carries out the update.
 * setupContent sizes tag1 and wires both buttons, and setupListeners fills in the version and text
 * and bounces imgHot into place. When data.data.isNeed_updated is set, the update is forced: the
 * secondary button exits the app, and the primary button downloads the package in place and shows
 * progress. Otherwise the primary button hands off to an app store or the update service and
 * closes the dialog, and the secondary button only closes it.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import com.dravatec.appupdater.updater.AppUpdater
import com.umeng.analytics.AnalyticsConfig
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForGetUpdateInfo
import com.quaveria.android.databinding.LayoutDialogUpdateInfoBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import app.http.DownloadCallback
import java.io.File
import kotlin.system.exitProcess

/**
 * FileName: UpdateInfoView
 */
class UpdateInfoView(context:Context,data:ResultForGetUpdateInfo):BaseNoAnimView(context){

    var data = data

    private lateinit var binding : LayoutDialogUpdateInfoBinding

    /**
     * Drives the primary button through its download states by setting the label, whether it
     * accepts clicks, and a dimmed alpha while busy.
     */
    private fun setButtonState(btn_name:String,clickable:Boolean,alpha:Float){
        binding.btnToUpdate.run {
            text = btn_name
            isClickable = clickable
            this.alpha = alpha
        }
    }


    override fun createContentView(): View {
        binding =  LayoutDialogUpdateInfoBinding.inflate(LayoutInflater.from(context),null,false)
        return binding.root
    }


    override fun isCancelableByTouch(): Boolean = data.data.isNeed_updated

    override fun onWindowReady() {
    }

    override fun setupContent() {
        // 6/11 of (90% of the screen width - 20dp), minus 35dp
        val laySize = 0.54545456f * (ViewUtils.getScreenSize()[0] * 0.9 - ViewUtils.dp2px(MyApplication.getAppContext(), 20)) - ViewUtils.dp2px(MyApplication.getAppContext(), 35)
        // Worked example, assuming getScreenSize()[0] is 1080 and dp2px returns 60 and 105: (972 -
        // 60) * 6/11 - 105 ≈ 392.45, which toInt truncates to 392 px.
        val testLayParams = binding.tag1.layoutParams
        testLayParams.height = laySize.toInt()
        binding.tag1.layoutParams = testLayParams
        binding.btnToKnow.setOnClickListener(this)
        binding.btnToUpdate.setOnClickListener(this)

    }

    override fun setupListeners() {
        binding.tvUpdateInfo.text = data.data.content
        binding.tvVersion.text = data.data.version
        // In forced mode the secondary button is relabelled, because its click exits the process
        // instead of dismissing.
        if(data.data.isNeed_updated){
            binding.btnToKnow.text = "退出"
        }

        // imgHot starts 20dp lower and settles at 0 with an overshoot over 600 ms.
        val fromDistance = ViewUtils.dp2px(MyApplication.getAppContext(), 20)
        ObjectAnimator.ofFloat(binding.imgHot,"translationY",fromDistance * 1.0f,0.0f).apply {
            duration = 600
            interpolator = OvershootInterpolator()
            start()
        }
    }

    override fun unbind() {

    }

    override fun getOutAnim(): Animator? = null

    override fun handleClick(v: View?) {
        when (v?.id) {
            R.id.btn_to_update -> {
                //外部有公司或者商店，直接跳转，不做后续处理
                val appUpdater = AppUpdater.getInstance()
                // A true result means a store took over, so nothing further is done here; in
                // forced mode the dialog stays open.
                val hasAppMarket =  appUpdater.notifier.openStore(context, AnalyticsConfig.getChannel(context) ?: "", "com.quaveria.android")
                if(hasAppMarket){
                    if(!data.data.isNeed_updated) commonListener?.requestDismiss()
                    return
                }

                // For an optional update, the download is handed to the updater's service and the
                // dialog closes at once.
                if(!data.data.isNeed_updated){
                    appUpdater.notifier.bindUpdateService(R.mipmap.ic_logo2,"黑耳",data.data.url)
                    commonListener?.requestDismiss()
                    return
                }

                binding.progressBar.run { ViewVisibilityUtil.show(this) }
                binding.tvProgress.run { ViewVisibilityUtil.show(this) }
                // The button is disabled while downloading, so repeated taps do not start a second
                // download.
                setButtonState("下载中",false,0.2f)
                // The cache file takes the last path segment of the URL, e.g. a/b/app.apk is saved
                // as app.apk in cacheDir.
                val splitLists = data.data.url.split("/")
                val file  = File(context?.cacheDir, "${splitLists.last()}")

                appUpdater.downloader.download(data.data.url, file, object : DownloadCallback {
                    override fun success() {
                        // Re-enables the button; a later tap goes through this same branch again.
                        setButtonState("立即更新",true,1.0f)
                    }

                    override fun onError(error: Throwable) {
                        Log.e("updateApp", "fail ->$error")
                        ToastHelper.showToast(context, "下载失败")
                        setButtonState("重试",true,1.0f)
                    }

                    override fun onProgress(progress: Int) {
                        Log.e("updateApp", "progress ->$progress")
                        binding.progressBar.run { setProgress(progress	)}
                        binding.tvProgress
                            .run {
                                // Shows the percent below 100 and a completion label at 100 or
                                // more.
                                text = if(progress<100) "$progress %" else "已完成"
                            }

                    }
                }, "update")

            }
            R.id.btn_to_know -> {
                if(data.data.isNeed_updated){
                    // Declining a forced update ends the process with status 0.
                    exitProcess(0)
                }else{
                    commonListener?.requestDismiss()
                }
            }
        }
    }
}
