/*
 * Downloads over HTTP with OkHttp: plain GET requests return the body as text, and file downloads
 * resume from whatever the target file already holds. Every result is handed to the caller on the
 * main thread through a Handler, because OkHttp runs its callbacks on worker threads. All requests
 * share one client and carry the caller's tag, so cancelByTag can find them. A download first
 * reads the server's content length, then either finishes at once or calls downloadRange, which
 * writes bytes from the current file length onward.
 */
package app.http

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dravatec.appupdater.updater.AppUpdater
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class OkHttpDownloader : Downloader{

    private var logTag = "tEST"
    /**
     * Bound to the main looper, so each callback posted here runs on the UI thread.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())
    private var client: OkHttpClient? = null

    /**
     * The client is built once with 12-second connect, read and write timeouts, no proxy, and
     * retry on connection failure. Every call shares its dispatcher, and cancelByTag relies on
     * that.
     */
    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(12, TimeUnit.SECONDS)
        builder.proxy(Proxy.NO_PROXY)
        builder.readTimeout(12, TimeUnit.SECONDS)
        builder.writeTimeout(12, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        client = builder.build()
        Log.e(logTag, "okhttp init success")
    }

    override fun get2(url: String, callback:StringCallback, tag: Any) {
        val request = Request.Builder().get().url(url).tag(tag).build()
        client?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(logTag, "get fail:" + e)
                mainHandler?.post {
                    callback.onError(e)
                }
            }

            // string() reads the whole body on the OkHttp thread and closes it. A null body is
            // reported as success with an empty string, and a read exception goes to onError.
            override fun onResponse(call: Call, response: Response) {
                //解析返回的数据
                try {
                    val string = response.body?.string()
                    mainHandler?.post {
                        if (null != string) {
                            callback.success(string)
                        } else {
                            callback.success("")
                        }
                    }
                } catch (e: Exception) {
                    mainHandler?.post {
                        callback.onError(e)
                    }
                    Log.e(logTag, "get  onResponse Exception:" + e)
                }
            }
        })
    }

    /**
     * Tags are compared with equals, so every call sharing an equal tag is cancelled. Queued calls
     * are checked before running ones because a call lives in only one of the two lists.
     */
    override fun cancelByTag(tag: Any) {
        //等待的请求
        client?.dispatcher?.queuedCalls()?.forEach {
            if (tag == it?.request()?.tag()) {
                it?.cancel()
                Log.e(logTag, "cancel " + tag)
            }
        }
        //正在请求的请求
        client?.dispatcher?.runningCalls()?.forEach {
            if (tag == it?.request()?.tag()) {
                it?.cancel()
                Log.e(logTag, "cancel " + tag)
            }
        }
    }

    override fun download(url: String, targetFile: File, callback: DownloadCallback, tag: Any) {
        // Starts at the existing file's size, so a partly written file is resumed rather than
        // fetched from scratch.
        var downLoadLength: Long = 0 //已下载长度
        if (!targetFile.exists()) {
            targetFile.parentFile.mkdirs()
        } else {
            downLoadLength = targetFile.length()
        }
        try {
            //发送请求获取app的长度
            val request1 = Request.Builder().get().tag(tag).url(url).build();
            client?.newCall(request1)?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler?.post {
                        callback.onError(e)
                    }
                    Log.e(logTag, "download getTotalLengthRequest fail: " + e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A missing body counts as 0. OkHttp reports -1 when the length is unknown.
                    val conentLength = response.body?.contentLength() ?: 0L
                    // Only the length header is needed, so the body is closed unread and the file
                    // is fetched again in downloadRange.
                    response.close()
                    Log.e(logTag, "downLoadLength(" + downLoadLength + ") >>> conentLength(" + conentLength)
                    // For example, a local file of 5,000,000 bytes and a reported length of
                    // 5,000,000 count as complete: no second request is made and 100% is reported.
                    if (response.isSuccessful && conentLength >= 0 && downLoadLength == conentLength) {
                        //文件已经下载完毕了.
                        Log.e(logTag, "downLoadLength(" + downLoadLength + ") == conentLength(" + conentLength)
                        setFilePermissions(targetFile)
                        mainHandler?.post {
                            callback.onProgress(100)
                            callback.success()
                            AppUpdater.getInstance().notifier?.installApk(targetFile)
                        }
                        return
                    }
                    Log.e(logTag, "downLoadLength(" + downLoadLength + ") != conentLength(" + conentLength)
                    // An unknown length, or a local file longer than the server's (6 MB against 5
                    // MB), means the partial data cannot be trusted, so the download restarts from
                    // 0.
                    if (conentLength < 0 || downLoadLength > conentLength) {
                        targetFile.delete()
                        downLoadLength = 0
                    }
                    // The length is passed as end and used only to compute the progress
                    // percentage.
                    downloadRange(url, downLoadLength, conentLength, targetFile, callback, tag)
                }
            })
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

    }

    private fun downloadRange(url: String, start: Long, end: Long, targetFile: File, callback: DownloadCallback, tag: Any) {
        var request = Request.Builder().get().url(url).tag(tag)
                .addHeader("RANGE", "bytes=$start-").build()
        val call = client?.newCall(request)
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler?.post {
                    callback.onError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                Log.e(logTag, "conentLength2 :" + response.body?.contentLength());
                var inputStream:InputStream? = null
                var rf : RandomAccessFile? = null
                try {
                    inputStream= response.body?.byteStream()
                    if (!response.isSuccessful) {
                        throw IOException("HTTP " + response.code)
                    }
                    // A 206 reply honours the range, so writing continues at start. A 200 reply
                    // carries the whole file, so writing begins at 0. setLength drops any bytes
                    // past that offset.
                    val offset = if (response.code == 206) start else 0L
                   rf = RandomAccessFile(targetFile, "rw")
                    rf.setLength(offset)
                    rf.seek(offset)//文件数据写到哪个位置
                    val buffer = ByteArray(1024 * 8)
                    var len:Int
                    var sum = 0
                    var progress = -1
                    while (true){
                        // Checked before each 8 KB read so that a cancelByTag stops writing
                        // between buffers.
                        if(call.isCanceled()){
                            break
                        }
                        len = inputStream!!.read(buffer);
                        if(len == -1){
                            break;
                        }
                        rf.write(buffer,0,len);
                        //下载进度
                        sum += len;
                        // For example, with offset 2,000,000, sum 500,000 and end 5,000,000,
                        // progress is 50. A new value is posted only when the whole percentage
                        // changes.
                        var currentProgress = ((sum + offset) * 1.0f/end*100).toInt();
                        if(currentProgress != progress){
                            mainHandler?.post {
                                callback.onProgress(currentProgress)
                            }
                            progress = currentProgress
                        }
                        Log.e("123123123","$sum  , $start ,$end")
                    }
                    // After cancellation neither success nor error is posted, and the partial file
                    // stays on disk for a later resume.
                    if(!call.isCanceled()){
                        setFilePermissions(targetFile)
                        mainHandler?.post {
                            callback.success()
                            AppUpdater.getInstance().notifier?.installApk(targetFile)
                        }
                    }
                } catch (e: Exception) {
                    // Cancelling closes the stream, which can throw here, so errors are only
                    // reported for calls that were not cancelled.
                    if(!call.isCanceled()) {
                        e.printStackTrace()
                        mainHandler?.post {
                            callback.onError(e)
                        }
                    }
                } finally {
                    inputStream?.close()
                    rf?.close()
                }
            }
        })
    }

    /**
     * Makes the file readable and executable by everyone and writable only by its owner. The first
     * setWritable removes write access for all, and the next grants it back to the owner. Failures
     * are printed and otherwise ignored.
     */
    private fun setFilePermissions(file: File) {
        try {
            file.setExecutable(true, false);
            file.setWritable(false, false);
            file.setWritable(true, true);
            file.setReadable(true, false);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }


}
