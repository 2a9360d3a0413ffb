/*
 * Groups the app's sharing actions: fetching a share link, saving a bitmap to the gallery, and
 * sending an image or a web link through the share SDK. Every action works on MyApplication's
 * current activity, so it has to be called while an activity is in front. Saving writes the file
 * on an IO thread and reports back on the main thread, through SaveObserver, to a
 * SaveResultListener. Share results go to the caller's UMShareListener.
 */
package com.quaveria.android.util

import android.graphics.Bitmap
import com.kongzue.dialogx.dialogs.WaitDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForShareUrl
import app.config.AppConstants
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import callback.ResultCallback
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object ShareHelper {


    /**
     * 请求分享之后的的url
     */
    fun requestShareUrl(here_id: String, type: String, callBack: ResultCallback<ResultForShareUrl>) {
        // The request goes through the network module; when that module is null, nothing is sent
        // and the callback is never called.
        AppConstants.netModule?.getShareUrl(here_id, type, callBack)

    }

    /**
     * 保存图片
     */
    fun saveImage(bitmap: Bitmap?, listener: SaveResultListener?) {
        // The wait dialog is shown before saving starts; this method does not hide it.
        WaitDialog.show(MyApplication.getCurrentActivity(), "保存中")


        // The saver's result is emitted as one value, and SaveObserver reads it as a Boolean.
        Observable.create<Any> { emitter -> emitter.onNext(FileUtils.saveBitmapToCamera(bitmap, MyApplication.getCurrentActivity())) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveObserver(listener))


    }

    /**
     * 分享图片
     */
    fun shareImage(media: SHARE_MEDIA, bitmap: Bitmap?, listener: UMShareListener) {

        val umImage = UMImage(MyApplication.getCurrentActivity(), bitmap)
        // The image is sent as PNG with quality-based compression; the same bitmap also serves as
        // the thumbnail.
        umImage.compressStyle = UMImage.CompressStyle.QUALITY
        umImage.compressFormat = Bitmap.CompressFormat.PNG
        val thumb = UMImage(MyApplication.getCurrentActivity(), bitmap)
        umImage.setThumb(thumb)
        ShareAction(MyApplication.getCurrentActivity()).setPlatform(media)
                .setCallback(listener)
                .withMedia(umImage)
                .share()
    }


    /**
     * 分享网页
     */
    fun shareWeb(
            media: SHARE_MEDIA,
            listener: UMShareListener,
            url: String?,
            title: String,

            ) {

        // The thumbnail is always the app logo resource and the description text is fixed, so only
        // the link and the title change from call to call.
        val thumb = UMImage(MyApplication.getCurrentActivity(), R.mipmap.ic_logo2)
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription("来自「示例」App 的分享")
        web.setThumb(thumb)
        ShareAction(MyApplication.getCurrentActivity()).setCallback(listener).setPlatform(media).withMedia(web).share()
    }


    /**
     * Turns the save stream into one Boolean for the listener; an error reports false.
     */
    class SaveObserver(private val listener: SaveResultListener?) : Observer<Any> {
        override fun onSubscribe(d: Disposable) {

        }

        fun onResult(t: Boolean) {

            listener?.onResult(t)
        }

        override fun onNext(t: Any) {

            // Each emitted value is expected to be the saver's Boolean result.
            onResult(t as Boolean)
        }

        override fun onError(e: Throwable) {

            listener?.onResult(false)
        }

        override fun onComplete() {
        }

    }

    /**
     * 保存结果
     */
    interface SaveResultListener {
        fun onResult(result: Boolean)
    }
}
