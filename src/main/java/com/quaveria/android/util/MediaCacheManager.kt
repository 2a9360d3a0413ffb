/*
 * Copies the media behind content URIs into the app cache directory and returns the local path for
 * each, along with whether its MIME type names video. Each file is named by the MD5 of its URI
 * string, so a URI that was already copied is reused without reading it again. cacheMedias does
 * the work on the IO dispatcher. processImages runs it on the object's own scope and passes the
 * result back on the main thread. cancel stops that scope for good.
 */
package com.quaveria.android.util

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.quaveria.android.bean.CacheBean
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MediaCacheManager {

    /**
     * SupervisorJob keeps one failing launch from cancelling the other jobs on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun cacheMedias(context: Context, uris:List<Uri>): List<CacheBean>{
        return withContext(Dispatchers.IO){
            // A URI whose copy failed yields null and is dropped, so the result can be shorter
            // than the input while keeping the input order.
            val list= uris.mapNotNull { uri->
                cacheMedia(context, uri)
            }
            list
        }

    }

    private fun cacheMedia(context: Context, uri: Uri): CacheBean? {
        try {
            val contentResolver = context.contentResolver
            val uriString=uri.toString()
            // The 16 digest bytes become 32 hex characters, so an image/jpeg URI is stored as
            // those 32 characters plus ".jpg".
            val fileName = uriString.md5()
            val type=contentResolver.getType(uri)
            val fileTypeExtension=MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?:"tmp"
            val finalFileName="$fileName.$fileTypeExtension"
            val isVideo=type?.contains("video")?:false
            Log.e("MediaCacheManager", "uristring="+uriString+" ,mimetype="+type+" ,filename="+finalFileName)
            val outFile = File(context.cacheDir, finalFileName)
            // Only a non-empty file counts as cached, so an empty leftover file is overwritten by
            // a fresh copy.
            if (outFile.exists()&&outFile.length()>0) {
                Log.e("MediaCacheManager", "已经缓存过，直接返回路径")
                return CacheBean(outFile.absolutePath ?: "", isVideo)
            } else {
                Log.e("MediaCacheManager", "开始缓存")
                contentResolver.openInputStream(uri)?.use { input ->
                    try {
                        FileOutputStream(outFile).use { output ->
                            input.copyTo(output)
                        }
                    } catch (e: Exception) {
                        // Removing the partial file keeps the next call from treating it as a
                        // finished cache entry.
                        outFile.delete()
                        throw e
                    }
                }
            }
            return CacheBean(outFile.absolutePath ?: "", isVideo)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a rethrown copy error, ends here as null.
            return null
        }
    }

    fun String.md5(): String {
        val bytes = MessageDigest.getInstance("MD5").digest(toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    fun processImages(context: Context, uris :List<Uri>, onResult : (List<CacheBean>)->Unit){
        scope.launch {
            val paths =cacheMedias(context,uris)
            // onResult always runs on the main thread, so it can touch views directly.
            withContext(Dispatchers.Main) {
                onResult(paths)
            }
        }
    }

    /**
     * A cancelled scope cannot be restarted, so later processImages calls never run their
     * callback.
     */
    fun cancel() {
        scope.cancel()
    }
}
