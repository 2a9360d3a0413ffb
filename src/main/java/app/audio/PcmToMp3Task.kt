/*
 * Converts a recorded PCM file through Mp3Converter into an MP3 at the same path with each "pcm"
 * replaced by "mp3", and reports the result to the listener. The converter is initialised in the
 * constructor. run starts the conversion and polls getConvertBytes until it returns -1. cleanup,
 * called in finally, closes the converter and deletes the PCM file whether the conversion
 * succeeded or failed.
 */
package app.audio

import android.util.Log
import com.heiling.audio_record.Mp3Converter
import java.io.File
import java.io.FileNotFoundException

class PcmToMp3Task(pcmPath:String,listener: EncodeListener?) : Runnable {
    private val logTag = "PcmToMp3Helper"

    public val pcmPath = pcmPath
    public val listener = listener
    public  var mp3Path =""

    init {
        try {
            mp3Path =pcmPath.replace("pcm","mp3")
            Mp3Converter.init(44100,1,1,44100,96,2)
        } catch (e : FileNotFoundException) {
            e.printStackTrace()
            Log.e(logTag,e.toString())
        }
    }


    fun cleanup() {
        Log.e(logTag, "close lame")
        Mp3Converter.close()
        Log.e(logTag,"delete pcmFile->${pcmPath}")
        val file =File(pcmPath)
        if (file.exists()){
            file.delete()
            Log.e(logTag, "已删除:$pcmPath")
        }
    }

    override fun run() {
        try {
            Log.e(logTag, "start convertMp3")
            Mp3Converter.convertMp3(pcmPath, mp3Path)
            var convertMp3 = Mp3Converter.getConvertBytes()
            // Polls without pause until -1 is returned; success is reported only after that.
            while (convertMp3 != -1L) {
                convertMp3 = Mp3Converter.getConvertBytes()
            }
            Log.e(logTag, "convertMp3 success")
            listener?.onEncodeSuccess(mp3Path)
        } catch (t: Exception) {
            t.printStackTrace()
            Log.e(logTag,"转mp3失败："+t)
            listener?.onEncodeError(t.toString())
        } finally {
            cleanup()
        }

    }

}
