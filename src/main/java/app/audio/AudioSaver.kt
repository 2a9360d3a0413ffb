/*
 * Consumes PCM blocks queued by AudioRecorder on its own executor thread. It passes each 320-byte
 * piece through an AacEncoder and appends the results to a timestamped .pcm file in the external
 * ringtones directory. The constructor opens the file and starts the encoder, and run loops on the
 * blocking queue while running is true. stop ends the loop, closes the stream and releases the
 * encoder; it shares the saver's lock with run, so neither step happens mid-write.
 */
package app.audio

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ArrayBlockingQueue

class AudioSaver(myContext: Context) : Runnable {
    private val logTag = "AudioRecordUtil"
    private var outputStream : OutputStream ?=null
    /**
     * The queue holds up to 5760 blocks, and enqueue blocks its caller while the queue is full.
     */
    private val queue: ArrayBlockingQueue<ByteArray?> = ArrayBlockingQueue<ByteArray?>(6 * 960)
    private val pcmPath: String
    private var aacEncoder : AacEncoder?=null
    private var running = false

    init {
        val externalFilesDir = myContext.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)
        pcmPath = externalFilesDir.toString() + "/" + System.currentTimeMillis() + ".pcm"
        outputStream = FileOutputStream(pcmPath)
        running = true
        aacEncoder =AacEncoder()
        aacEncoder?.start()
        Log.e(logTag,"初始化完成：pcmPath=$pcmPath")
    }

    fun enqueue(bArray: ByteArray?) {
        try {
            queue.put(bArray)
        } catch (e: Exception) {
            Log.e(logTag,e.toString())
        }
    }

    public fun stop(): String {
        running = false
        Log.e(logTag,"queue size =" + queue.size)
        queue.clear()
        // The empty array wakes run if it is blocked in take; run skips it and then finds running
        // false.
        queue.offer(ByteArray(0))
        synchronized(this) {
        outputStream?.flush()
        outputStream?.close()
        outputStream =null

        aacEncoder?.release()
        }

        Log.e(logTag,"停止保存,释放mFileStream")
        return pcmPath
    }

    override fun run() {
        try {
            while (running) {
                Log.e(logTag, "开始获取")
                val byteArray = queue.take() as ByteArray
                if (byteArray.size == 0) {
                    continue
                } else synchronized(this) {
                    if (!running) return
                    // Trailing bytes short of 320 are dropped: a 1000-byte block yields three
                    // pieces and loses 40 bytes, while a 1920-byte block yields six.
                    byteArray.asSequence().chunked(320).filter { it.size == 320 }
                        .forEach {
                            val each = it.toByteArray()
                            //开始写入音频文件到本地
                            val encode = aacEncoder?.encode(each)
                            if(encode!=null){
                                outputStream?.run { write(encode) }
                            }else{
                                Log.e(logTag, "each 不满足320byte大小>>>>>>>>>>>>>>>>>>>>>>>>>")
                                // A null result from the encoder ends run, so nothing more is
                                // written.
                                return
                            }
                        }

                    Log.e(logTag, "保存完成")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
