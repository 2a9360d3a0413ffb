package com.quaveria.android.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    private const val TAG = "FileUtils"

    /**
     * Writes the bitmap as a JPEG named "<name>.jpg" in the app's cache folder and returns its
     * path; an empty name takes the current time. Returns "" when there is nothing to write or
     * the write fails.
     */
    fun saveBitmapToCache(bitmap: Bitmap?, context: Context?, name: String): String {
        if (bitmap == null || context == null) return ""
        val fileName = (if (name.isEmpty()) System.currentTimeMillis().toString() else name) + ".jpg"
        val file = File(context.externalCacheDir ?: context.cacheDir, fileName)
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            Log.e(TAG, "saveBitmapToCache failed: $e")
            ""
        }
    }

    /**
     * Saves the bitmap into the photo gallery (DCIM/Camera) as a JPEG. Returns whether it was
     * written.
     */
    fun saveBitmapToCamera(bitmap: Bitmap?, context: Context?): Boolean {
        if (bitmap == null || context == null) return false
        val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera")
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                dir.mkdirs()
                val file = File(dir, fileName)
                val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                if (written) {
                    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                }
                written
            }
        } catch (e: Exception) {
            Log.e(TAG, "saveBitmapToCamera failed: $e")
            false
        }
    }

    /**
     * Decodes a drawable resource at its own pixel size, without density scaling.
     */
    fun decodeResourceNoScale(context: Context?, resId: Int): Bitmap? {
        context ?: return null
        val options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(context.resources, resId, options)
    }

    /**
     * Appends one timestamped line to today's log file ("<yyyy-MM-dd>.txt") in dir.
     */
    fun appendLog(dir: String, text: String) {
        try {
            val folder = File(dir)
            folder.mkdirs()
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())
            File(folder, getCurrentDate() + ".txt").appendText("$time $text\n")
        } catch (e: Exception) {
            Log.e(TAG, "appendLog failed: $e")
        }
    }

    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
}
