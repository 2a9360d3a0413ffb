/*
 * A photo-preview page that saves its displayed image to the device gallery when the string
 * "gpreviewSave" arrives over EventBus. savePic shows a wait dialog and loads the bitmap with
 * Glide inside an RxJava Observable subscribed on the IO scheduler. FileUtils writes the bitmap,
 * and the result is reported with a tip dialog on the main thread. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroyView. In onViewCreated it takes its
 * UserViewInfo from the base class.
 */
package com.quaveria.android.zoompreview

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.previewlibrary.view.BasePhotoFragment
import com.quaveria.android.R
import com.quaveria.android.util.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.orhanobut.logger.Logger

class UserFragment : BasePhotoFragment(){

    companion object{
        /**
         * Emits one boolean per load: false when Glide fails, otherwise the result of saving the
         * bitmap; onComplete is not called, so the subscription stays open afterwards.
         */
        fun loadUserPic(userFragment: UserFragment, emitter: ObservableEmitter<Boolean>) {
            Glide.with(userFragment.requireContext())
                .asBitmap()
                .dontAnimate()
                .placeholder(R.mipmap.loading)
                .load(userFragment.viewInfo?.url ?: "")
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        emitter.onNext(false)
                        // Returning false leaves Glide's normal failure handling for the target in
                        // place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger.e("图片加载完毕")
                        //保存到相册
                        val m =
                            FileUtils.saveBitmapToCamera(resource, userFragment.context)
                        emitter.onNext(m)
                        return false
                    }


                }).submit()

        }
    }


    var viewInfo: UserViewInfo? = null
    fun savePic() {
        WaitDialog.show("保存中")
        // The source is typed Boolean but observed as Any, which is why onNext casts back to
        // Boolean.
        Observable.create<Boolean> { emitter ->
            loadUserPic(this, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {}
                // Exceptions thrown inside the create block, such as requireContext on a detached
                // fragment, are routed by RxJava to this handler.
                override fun onError(e: Throwable) {
                    TipDialog.show("保存失败")
                }


                override fun onNext(t: Any) {
                    val re = t as Boolean
                    if (re) {
                        showSaveSuccess(true)
                    } else {
                        TipDialog.show("保存失败")
                    }
                }

                private fun showSaveSuccess(bool: Boolean) {
                    TipDialog.show("保存成功")
                }
            })

    }

    /**
     * Every registered instance receives the post, but only the page being viewed saves its
     * picture. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SaveUserPic(s: String) {
        if ("gpreviewSave" == s && isResumed && userVisibleHint) {
            savePic()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is paired with unregister in onDestroyView; registering the same subscriber twice
        // without unregistering makes EventBus throw.
        EventBus.getDefault().register(this)

        return inflater.inflate(R.layout.layout_userfragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the base class holds a different bean type; until
        // this runs, viewInfo is null.
        viewInfo = beanViewInfo as UserViewInfo
        imageView.setOnLongClickListener(View.OnLongClickListener {
            Log.d("SmoothImageView", "onLongClick")
            // Returning false leaves the long press unconsumed, so other long-press handling can
            // still run.
            false
        })
    }

}
