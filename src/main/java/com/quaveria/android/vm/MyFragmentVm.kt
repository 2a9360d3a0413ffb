/*
 * Runs one screen's view animations, map camera moves, photo pick-and-crop flow and two network
 * fetches. Each fetch writes its response into its own LiveData, which the screen reads through a
 * getter; a failed fetch posts null, so observers must read null as an error. pickPhoto passes the
 * first chosen photo's URI to startCrop, which starts UCrop from the given activity, so the
 * cropped result comes back to that activity and not to this ViewModel. slideInView reposts itself
 * with view.post until the view has a width, because the slide starts one full width to the right.
 */
package com.quaveria.android.vm

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.util.MediaPickConfig
import com.quaveria.android.util.ViewVisibilityUtil
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import com.huantansheng.easyphotos.EasyPhotos
import app.config.AppConstants
import com.huantansheng.easyphotos.callback.SelectCallback
import callback.ResultCallback
import java.io.File

class MyFragmentVm : ViewModel() {
    /**
     * Holds the latest message page, or null after a failed fetchMessages.
     */
    private val msgLiveData = MutableLiveData<ResultForMsg?>()

    /**
     * Animates alpha from 1 to 0 linearly over 1000 ms, so alpha is 0.5 at 500 ms, then hides the
     * view through ViewVisibilityUtil once the animation ends.
     */
    fun fadeOutView(view: View) {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            updateAlpha(view, it)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            // A cancelled ValueAnimator also reports an end, so a cancelled fade still hides the
            // view.
            override fun onAnimationEnd(animation: Animator) {
                ViewVisibilityUtil.hide(view)
            }
        })
        animator.interpolator = LinearInterpolator()
        animator.duration = 1000
        animator.start()
    }

    private fun updateAlpha(view: View, animator: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        val value = animator.animatedValue as Float
        view.alpha = value
    }

    /**
     * GONE also frees the view's layout space; slideOutView calls this when its animation
     * finishes.
     */
    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Centres the map on the data's lat/lng at zoom 4.5 with an 800 ms animation; a null map
     * leaves the camera unchanged.
     */
    fun moveCamera(datas: ResultForHereNew.Data, map: HuaweiMap?) {
        val cameraUpdate =
            CameraUpdateFactory.newLatLngZoom(LatLng(datas.lat, datas.lng), 4.5f)
        if (map != null) {
            map.animateCamera(cameraUpdate, 800, null)
        }
    }

    fun fetchHere() {
        AppConstants.netModule?.getHereNew(object :
            ResultCallback<ResultForHereNew> {
            override fun onSuccess(mData: ResultForHereNew) {
                // Uses value, which LiveData allows only on the main thread, so this callback must
                // arrive on the main thread.
                hereLiveData.value = mData
            }

            override fun onFailure(msg: String) {
                hereLiveData.value = null
            }

            override fun onComplete() {}
        })
    }

    /* ---------- Here Data ---------- */
    private val hereLiveData = MutableLiveData<ResultForHereNew?>()
    /**
     * Returns the mutable holder itself, so callers can also post into it.
     */
    fun getHereLiveData() = hereLiveData

    /**
     * The page number is passed on as a string, unchanged.
     */
    fun fetchMessages(current_page: String) {
        AppConstants.netModule
            ?.getMsgDetail(current_page,object : ResultCallback<ResultForMsg> {
                override fun onSuccess(mData: ResultForMsg) {
                    msgLiveData.value = mData
                }
                override fun onFailure(msg: String) {
                    msgLiveData.value = null
                }
                override fun onComplete() {}
            })
    }

    fun getMsgLiveData() = msgLiveData

    /**
     * Crops to a square PNG at quality 80, capped at 800x800 pixels, written to a new file in the
     * activity's cache directory.
     */
    fun startCrop(activity: Activity, uri: Uri) {
        val options = UCrop.Options().apply {
            setCompressionQuality(80)
            setCompressionFormat(Bitmap.CompressFormat.PNG)
            setAllowedGestures(3, 3, 3)
            setToolbarColor(ContextCompat.getColor(activity, R.color.dracula_primary))
            setStatusBarColor(ContextCompat.getColor(activity, R.color.dracula_primary_dark))
            setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.white))
            // Index 0 selects the only aspect option, 1:1, and the bottom controls are hidden, so
            // the user cannot switch away from a square.
            setAspectRatioOptions(
                0,
                AspectRatio("ASPECT", 1f, 1f)
            )
            setHideBottomControls(true)
        }

        // A timestamp file name gives each crop its own file, so an earlier result is not
        // overwritten.
        UCrop.of(uri, Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}.png")))
            .withMaxResultSize(800, 800)
            .withOptions(options)
            .start(activity)
    }

    /**
     * Over 200 ms the view moves right by its own width while fading out and shrinking to 90%,
     * then becomes GONE.
     */
    fun slideOutView(view: View) {
        view.animate().translationX(view.width.toFloat()).alpha(0f).scaleX(0.9f).scaleY(0.9f)
            .setDuration(200).setInterpolator(DecelerateInterpolator())
            .withEndAction { hideView(view) }.start()
    }

    /**
     * Only the first photo in the result is sent on to startCrop; cancelling does nothing.
     */
    fun pickPhoto(activity: Activity) {
        EasyPhotos.createAlbum(activity, false, false, MediaPickConfig.imageEngine())
            .setFileProviderAuthority("com.quaveria.android.fileprovider").setOriginalMenu(false, true, "")
            .setPuzzleMenu(false).start(object : SelectCallback() {
                override fun onCancel() {}
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    photos?.get(0)?.uri?.let { startCrop(activity, it) }
                }
            })
    }

    // Re-run the slide-in once the view has been laid out
    private fun showViewDeferred(view: View) {
        slideInView(view)
    }

    /**
     * If the view has no width yet it is not laid out, so the method retries after the next layout
     * pass. Otherwise it starts one width to the right, transparent and at 90% scale; for a 400 px
     * view it moves from translationX 400 to 0 over 300 ms.
     */
    fun slideInView(view: View) {
        if (view.width == 0) {
            // A GONE view is never measured, so its width would stay 0; INVISIBLE lets layout give
            // it a size while it stays unseen.
            if (view.visibility == View.GONE) view.visibility = View.INVISIBLE
            view.post { showViewDeferred(view) }
            return
        }

        view.visibility = View.VISIBLE
        view.translationX = view.width.toFloat()
        view.alpha = 0f
        view.scaleX = 0.9f
        view.scaleY = 0.9f

        view.animate()
            .translationX(0f)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
