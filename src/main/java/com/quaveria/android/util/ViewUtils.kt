/*
 * Provides view and screen helpers in a singleton object whose only state is lastClickTime for
 * isFastClick. It converts units between dp, px and sp from the display metrics and measures the
 * screen and system bars. It also captures views, scroll containers and whole RecyclerView
 * contents into bitmaps, counts and truncates strings where characters above 255 count double, and
 * offers small file, package and keyboard helpers. getScreenSize reads
 * MyApplication.currentActivity, so it needs a current activity; MapMarkerHelper.zoomToMeters
 * depends on it for the half screen width.
 */
package com.quaveria.android.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.collection.LruCache
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.MyApplication
import java.io.File
import java.io.FileInputStream

object ViewUtils {
    private var lastClickTime: Long = 0
    /**
     * The view must already be measured, since the bitmap takes its measured size. RGB_565 stores
     * no alpha, so transparent areas come out black.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    fun dp2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel; for example, 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 将文件转成base64 字符串
     * @param imgPath
     * @throws Exception
     */
    fun fileToBase64(imgPath: String): String? {
        // The stream is opened outside the try, so a missing file throws. Read or encode failures
        // are swallowed and return an empty string. NO_WRAP yields a single line with no line
        // breaks.
        val file = File(imgPath)
        val `in` = FileInputStream(file)
        var base64 = ""
        try {
            val data = ByteArray(file.length().toInt())
            `in`.read(data)
            base64 = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
        } finally {
            `in`.close()
        }
        return base64
    }

    fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        // Looks up the platform's navigation_bar_height dimension by name in the "android"
        // package.
        return resources.getDimensionPixelSize(
            resources.getIdentifier(
                "navigation_bar_height", "dimen", "android"
            )
        )
    }

    fun captureNestedScrollView(scrollView: NestedScrollView): Bitmap? { //scrollView调用绘制view时
        // The bitmap height is the sum of the child heights, so content scrolled out of view is
        // included.
        var h = 0
        var bitmap: Bitmap? = null
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
        }
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    fun scaleByScreenWidth(width: Float): Float {
        // Maps a size designed for a 1080 px wide screen to the current one; for example, 100 on a
        // 720 px screen gives about 66.7.
        return getScreenSize()[0] * 1f / 1080 * width
    }

    fun getRealScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getRealSize includes the system decorations, unlike the plain display height.
        wm.defaultDisplay.getRealSize(point)
        return point.y
    }

    fun getScreenHeightWithNavBar(activity: Activity): Int {
        return activity.windowManager.defaultDisplay.height + getNavigationBarHeight(activity)
    }

    fun getStatusBarHeight(context: Context): Int {

        /**
         * 获取状态栏高度
         *
         * @param context context
         * @return 状态栏高度
         */
        var result = 0
        try {
            // Reads the internal status_bar_height resource id by reflection. Any failure, or a
            // result of 0, falls back to 20 px.
            val c = Class.forName("com.android.internal.R\$dimen")
            val o = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = field[o].toString().toInt()
            result = context.resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (result == 0) {
            result = 20
        }
        return result
    }

    /**
     * 判断应用是否安装
     * @param context 上下文
     * @param packName 应用包名
     * @return 是否安装的boolean值
     */
    fun isPackageInstalled(context: Context, packName: String?): Boolean {
        // A null or empty name counts as not installed. The uninstalled-package flag is chosen by
        // SDK level, and only NameNotFoundException means absent.
        if (packName == null || "" == packName) {
            return false
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.packageManager
                    .getApplicationInfo(packName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
            } else {
                context.packageManager.getApplicationInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES)
            }
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * 计算字符串的长度
     *
     * @param s s
     * @return 长度
     */
    fun getStringWidth(s: String): Int {
        var length = 0
        var i = 0
        val n = s.length
        while (i < n) {
            // Reads the code point at each char index, so a character outside the BMP is counted
            // at both of its surrogates and adds 4. For example, "ab中" gives 1 + 1 + 2 = 4.
            val codePoint = s.codePointAt(i)
            length = if (codePoint < 0 || codePoint >= 0x100) {
                length + 2
            } else {
                length + 1
            }
            i++
        }
        return length
    }

    /**
     * 获取屏幕尺寸
     *
     * @return 设备屏幕尺寸
     */
    fun getScreenSize(): IntArray {
            val ints = IntArray(2)
            val metric = DisplayMetrics()
            // getRealMetrics gives the full physical resolution, including system bars.
            MyApplication.currentActivity.windowManager.defaultDisplay.getRealMetrics(metric) //通过 getRealMetrics（） 得到屏幕的物理分辨率。
            val width = metric.widthPixels // 得到宽度
            val height = metric.heightPixels // 得到高度
            val tips = "width=" + width + " ,height=" + height
            ints[0] = width
            ints[1] = height
            Log.e("w_h", tips)
            return ints
    }

    fun hideKeyboard(context: Context, edit: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null) {
            // The keyboard is hidden only when the input method reports itself active.
            val isOpen = inputManager.isActive() // 判断键盘是否打开
            if (isOpen) {
                inputManager.hideSoftInputFromWindow(edit.windowToken, 0) // 隐藏键盘
            }
        }
    }

    /**
     * 是否是快速点击
     *
     */
    fun isFastClick(): Boolean =
        if (System.currentTimeMillis() - lastClickTime < 500) {
            // Both branches record the current time, so the 500 ms window is measured from the
            // previous call. Calls at 0, 300 and 600 ms return false, true, true.
            lastClickTime = System.currentTimeMillis()
            true
        } else {
            lastClickTime = System.currentTimeMillis()
            false
        }

    /**
     * 是否显示了虚拟导航
     * @param context context
     * @return 是否显示
     */
    fun isNavigationBarShown(context: Context?): Boolean {
        // A null or non-Activity context returns false.
        if (context == null) {
            return false
        }
        val rect = Rect()
        try {
            (context as Activity).window.decorView.getWindowVisibleDisplayFrame(rect)
        } catch (e: ClassCastException) {
            e.printStackTrace()
            return false
        }
        val usableHeight = rect.height()
        val statusBarHeight = getStatusBarHeight(context)
        val realScreenSize = getRealScreenHeight(context)
        val navBarHeight = getNavigationBarHeight(context as Activity)
        // The bar counts as shown only when the visible frame is exactly the real height minus the
        // status and navigation bars.
        return usableHeight == realScreenSize - statusBarHeight - navBarHeight
    }

    fun px2dp(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun px2dp(context: Context, pxValue: Float): Float {
        return pxValue / context.resources.displayMetrics.density
    }

    fun px2sp(context: Context, pxValue: Float): Int {
        // Uses scaledDensity so that the user's font size setting is honoured, and adds 0.5 to
        // round.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun captureRecyclerView(recyclerView: RecyclerView): Bitmap? {

        var result: Bitmap? = null

        val height: Int
        // A null adapter skips everything and returns null.
        val adapter = recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        adapter?.apply {
            val count = itemCount
            val paint = Paint()
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
            val cacheSize = maxMemory / 8
            // The androidx LruCache counts each entry as size 1 by default, so cacheSize limits
            // the number of cached items.
            val bmCache = LruCache<String, Bitmap>(cacheSize)
            var weight = 0
            for (i in 0 until count) {
                // Each item is created and bound in a fresh holder, measured at the list's width
                // with unbounded height, then laid out. This lets off-screen items be drawn too.
                val holder = createViewHolder(recyclerView, getItemViewType(i))
                onBindViewHolder(holder, i)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                holder.itemView.measure(widthSpec, heightSpec)
                holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
                holder.itemView.isDrawingCacheEnabled = true
                holder.itemView.buildDrawingCache()
                val drawingCache = holder.itemView.drawingCache
                if (drawingCache != null) {
                    bmCache.put(i.toString(), drawingCache)
                }
                weight += holder.itemView.measuredHeight
            }
            height = weight
            result = Bitmap.createBitmap(recyclerView.measuredWidth, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result!!)
            val bgDrawable = recyclerView.background
            // Only a ColorDrawable background is painted; other backgrounds leave the bitmap
            // transparent.
            if (bgDrawable is ColorDrawable) {
                val lastBgColor = bgDrawable.color
                canvas.drawColor(lastBgColor)
            }
            var top = 0f
            for (i in 0 until count) {
                val bmp = bmCache[i.toString()]
                if (bmp != null) {
                    canvas.drawBitmap(bmp, 0f, top, paint)
                    top += bmp.height.toFloat()
                    // Each cached bitmap is recycled once it has been drawn.
                    bmp.recycle()
                }
            }
        }
        return result
    }

    fun sp2px(context: Context, spValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)
    }

    /**
     * 按照长度截取字符串
     * @param length 截取的长度
     */
    fun truncateByWidth(s: String?, length: Int): String? {
        var s = s
        if (s != null && s.length != 0) {
            var count = 0
            val dst = StringBuilder()
            for (element in s) {
                val c = element
                // Characters above 255 count as 2. For example, with "ab中文" and a length of 4, the
                // counts run 1, 2, 4 and then 6, so the result is "ab中". Null or empty input is
                // returned unchanged.
                if (c.toInt() > 255) {
                    count += 2
                } else {
                    count += 1
                }
                if (count > length) {
                    s = dst.toString()
                    break
                }
                dst.append(c)
            }
        }
        return s
    }

    fun scaleBitmap(
        bgimage: Bitmap,
        newWidth: Double,
        newHeight: Double
    ): Bitmap? { // 获取图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 使用Matrix来缩放图片
        val matrix = Matrix()
        // The factors are the target size over the current size, and the filter flag smooths the
        // result.
        matrix.postScale(
            newWidth.toFloat() / width,
            newHeight.toFloat() / height
        )
        return Bitmap.createBitmap(
            bgimage,
            0,
            0,
            width.toInt(),
            height.toInt(),
            matrix, true
        )
    }
}
