/*
 * Decodes image files at reduced size, fits them into a requested box and writes the result to a
 * cache file off the main thread. decodeSampledBitmap reads only the bounds first, takes an
 * inSampleSize from calculateInSampleSize and then decodes. scaleBitmapToFile shrinks that bitmap
 * further with a Matrix. Saving runs in an Observable subscribed on the io scheduler and observed
 * on the main thread, so the ImageSaveCallback gets the cache path on the main thread and the
 * observers recycle bitmaps only after completion.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Log
import com.quaveria.android.MyApplication
import java.io.File
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import kotlin.math.max
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object BitmapUtil {

    // 根据目标图的宽高计算出压缩比例
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 原始宽高
        val originH = options.outHeight
        val originW = options.outWidth
        Log.e("BitmapUtil", "originW=$originW,originH=$originH,reqW=$reqWidth,reqH=$reqHeight")
        // Each axis ratio is source size over requested size when the source is larger, else 1,
        // and the larger ratio is used. Example: a 4000x3000 source with a 1080x1080 request gives
        // 3.70 and 2.78, so 3.70, which toInt turns into 3.
        val scaleW = if (originW > reqWidth) originW * 1f / reqWidth else 1f
        val scaleH = if (originH > reqHeight) originH * 1f / reqHeight else 1f
        val scale = max(scaleW, scaleH).toInt()
        Log.e("BitmapUtil", "scaleW=$scaleW,scaleH=$scaleH,inSampleSize=$scale")
        return scale
    }

    //1.加载图片
    fun decodeSampledBitmap(imagePath: String?, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        // 表示BitmapFactory只解码边值，而不去解码图片
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight, and its
        // return value is ignored.
        BitmapFactory.decodeFile(imagePath, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // 这里一定要将其设置回false，因为之前我们将其设置成了true
        options.inJustDecodeBounds = false
        // The sampled bitmap can still exceed the request, because the sample size is a whole
        // divisor; scaleBitmapToFile finishes the fit.
        return BitmapFactory.decodeFile(imagePath, options)
    }

    /**
     * Decodes at full size on the calling thread and writes to the cache on io. BitmapSaveObserver
     * recycles the bitmap only in onComplete, so a failed save logs the error and leaves both the
     * callback and the recycle undone.
     */
    fun compressBitmapToFile(pathStr: String?, callback: ImageSaveCallback?) {
        val sourceBitmap: Bitmap? = BitmapFactory.decodeFile(pathStr)
        Observable.create<String> { emitter: ObservableEmitter<String> ->
            saveBitmap(
                sourceBitmap,
                pathStr,
                emitter
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(BitmapSaveObserver(sourceBitmap, callback))
    }

    private fun saveBitmap(sourceBitmap: Bitmap?, pathStr: String?, emitter: ObservableEmitter<String>) {
        val tgaPath: String = FileUtils.saveBitmapToCache(
            sourceBitmap,
            MyApplication.getCurrentActivity(),
            buildScaledFileName(pathStr ?: "")
        )
        emitter.onNext(tgaPath)
        emitter.onComplete()
    }

    // 缩放图片并保存保存
    fun scaleBitmapToFile(pathStr: String?, reqWidth: Int, reqHeight: Int, callback: ImageSaveCallback?) {
        // 1.缩放图片
        val sourceBitmap = decodeSampledBitmap(pathStr, reqWidth, reqHeight)
        // 2.两次缩放后的宽高
        val beforeW = sourceBitmap.width.toFloat()
        val beforeH = sourceBitmap.height.toFloat()
        val matrix = Matrix()
        // 缩放比
        val scaleW: Float = reqWidth / beforeW
        val scaleH: Float = reqHeight / beforeH
        // The smaller ratio keeps the aspect ratio and fits both sides. Example: a 1333x1000
        // sampled bitmap with a 1080x1080 request gives 0.81 and 1.08, so 0.81 and about 1080x810;
        // a bitmap smaller than the request gets a ratio above 1 and is enlarged.
        val finalScale = minOf(scaleW, scaleH)
        matrix.postScale(finalScale, finalScale)
        val scaledBitmap: Bitmap =
            Bitmap.createBitmap(sourceBitmap, 0, 0, beforeW.toInt(), beforeH.toInt(), matrix, true)
        Log.e(
            "BitmapUtil",
            "beforew=$beforeW,beforeh=$beforeH,finalScale=$finalScale,scaleBitmap w=${scaledBitmap.width}," +
                    "h=${scaledBitmap.height}"
        )
        Observable.create<String> { emitter: ObservableEmitter<String> ->
            saveScaledBitmap(
                scaledBitmap,
                pathStr,
                emitter
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(ScaledBitmapObserver(sourceBitmap, scaledBitmap, callback))
    }

    private fun saveScaledBitmap(scaledBitmap: Bitmap, pathStr: String?, emitter: ObservableEmitter<String>) {
        val tgaPath: String = FileUtils.saveBitmapToCache(
            scaledBitmap,
            MyApplication.getCurrentActivity(),
            buildScaledFileName(pathStr ?: "")
        )
        emitter.onNext(tgaPath)
        emitter.onComplete()
    }

    /**
     * Keeps the last '/' segment up to its first dot and appends _scale: /sdcard/a/photo.v2.jpg
     * gives photo_scale. An empty path returns an empty string with no suffix.
     */
    fun buildScaledFileName(path: String): String {
        Log.e("pathlslkvxckl", path)
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        val strings = path.split("/")
        val picName = "${strings[strings.size - 1].split(".")[0]}_scale"
        Log.e("pathlslkvxckl", "picName ->$picName")
        return picName
    }

    /**
     * The saved path goes to the callback in onNext. The bitmap is recycled only once the write
     * has completed and been delivered on the main thread.
     */
    class BitmapSaveObserver(private val originBitmap: Bitmap?, private val callback: ImageSaveCallback?) :
        Observer<String> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: String) {
            callback?.onSaved(t)
        }

        override fun onComplete() {
            originBitmap?.recycle()
        }

        override fun onError(e: Throwable) {
            Log.e("BitmapUtil", "saveBitmapToSD fail->$e")
        }
    }

    class ScaledBitmapObserver(
        private val originBitmap: Bitmap?,
        private val scaledBitmap: Bitmap?,
        private val callback: ImageSaveCallback?
    ) : Observer<String> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: String) {
            callback?.onSaved(t)
        }

        override fun onComplete() {
            originBitmap?.recycle()
            scaledBitmap?.recycle()
        }

        override fun onError(e: Throwable) {
            Log.e("BitmapUtil", "saveBitmapToSD fail->$e")
        }
    }

    interface ImageSaveCallback {
        fun onSaved(path: String)
    }

    /**
     * Only builds the path, under dravatecGlideCache in the cache directory, and neither creates
     * nor checks the file.
     */
    fun getScaledCacheFile(path: String, context: Context): File {
        val scaledFileName = buildScaledFileName(path) + ".jpg"
        return File(context.cacheDir.toString() + "/dravatecGlideCache", scaledFileName)
    }

    // 是否需要缩放
    fun needsScaling(path: String?, reqWidth: Int, reqHeight: Int): Boolean {
        val options = BitmapFactory.Options()
        // 表示BitmapFactory只解码边值，而不去解码图片
        options.inJustDecodeBounds = true
        // If decoding fails the out sizes are set to -1, so for non-negative requests the result
        // is false.
        BitmapFactory.decodeFile(path, options)
        val originH = options.outHeight
        val originW = options.outWidth
        return originW > reqWidth || originH > reqHeight
    }
}
