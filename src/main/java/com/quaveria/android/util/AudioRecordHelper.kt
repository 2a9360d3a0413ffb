/*
 * Wraps one lazily created AudioRecorder so recording can be started and later stopped with a
 * result. startRecording builds the recorder on first use and reuses it afterwards. stopRecording
 * gives it a listener that writes the encode outcome and the raw PCM file size to LogWriter, and
 * passes the outcome on to the caller's progress callback. If startRecording has never run,
 * encoder is null and stopRecording stops nothing.
 */
package com.quaveria.android.util

import android.util.Log
import app.audio.AudioRecorder
import app.audio.EncodeListener
import app.callback.PhotoCallbacks
import com.quaveria.android.MyApplication
import java.io.FileInputStream

class AudioRecordHelper {

    private val tag = "RecordHelper"
    private var encoder: AudioRecorder? = null;

    /**
     * 开始录音
     */
    fun startRecording() {
        if (encoder == null) {

            encoder = AudioRecorder(MyApplication.getAppContext())
        }
        // start() reports success as a Boolean; a null encoder and a false result both reach the
        // failure log.
        if (encoder?.start() == true) {
            Log.e(tag, "开始录音")
        } else {
            Log.e(tag, "audiorecord 初始化失败")
        }


    }

    /**
     * 结束录音
     */
    fun stopRecording(isNormal: Boolean, callback: PhotoCallbacks.ProgressCallback?) {
        LogWriter.writeLog("录音结束", "isNormal=$isNormal")
        // success stays null when no recorder exists yet.
        val success = encoder?.stopRecording(isNormal, object : EncodeListener {
            override fun onEncodeError(error: String) {
                LogWriter.writeLog("encodingFail", error?:"")
                Log.e(tag, "转码失败:$error")
                // An encode failure is signalled to the caller through onStart, without any path.
                callback?.onStart()
            }

            override fun onEncodeSuccess(outPath: String) {
                LogWriter.writeLog("encodingSuccess", outPath)
                // On success the encoded file path is handed over in onProgress, with 0 as the
                // progress value.
                callback?.onProgress(outPath,0L)
            }

            override fun onRecordingStopped(pcmPath: String) {
                var fis: FileInputStream? = null
                try {
                    fis = FileInputStream(pcmPath)
                    // available() on a freshly opened stream gives the readable byte count, which
                    // is logged as the file size.
                    val text = fis.available().toString()
                    LogWriter.writeLog("pcm录音文件大小", text ?: "0b")
                } catch (e: Exception) {
                    LogWriter.writeLog("pcm录音文件异常", "${e.toString()}")
                } finally {
                    fis?.close()
                }

            }


        })
        Log.e(tag, "停止录音success:$success")
    }


}
