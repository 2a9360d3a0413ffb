/*
 * Records microphone PCM and streams it to an AudioSaver, with both running as tasks on the
 * AudioExecutors executor. captureTask reads blocks from the AudioRecord and enqueues copies of
 * them. stopRecording sets the volatile stopped flag, then stops and releases the recorder under
 * the same lock captureTask reads under. It then closes the saver to get its path and either
 * converts or deletes the file. The recording flag makes a second start, or a stop without a
 * start, return false.
 */
package app.audio

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import java.io.File

class AudioRecorder(context :Context){

    public var context =context
    private val logTag = "AudioRecordUtil"
    private var audioRecord : AudioRecord?=null
    private var audioSaver : AudioSaver?=null
    private var encoder: PcmToAacEncoder? =null
    private var mp3Converter: PcmToMp3Task? =null
    private var recording = false
    @Volatile
    private var stopped = false

    fun start(): Boolean {
        val audioSource = MediaRecorder.AudioSource.MIC
        val sampleRate = 44100
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        return startRecording(audioSource, sampleRate, channelConfig, audioFormat)
    }

    fun startRecording(audioSource: Int, sampleRate: Int, channelConfig: Int, audioFormat: Int): Boolean {
        if (recording) {
            Log.e(logTag,"已开始录音，不能在继续下去啦")
            return false
        }
        val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        if(minBufferSize==AudioRecord.ERROR_BAD_VALUE){
            Log.e(logTag,"获取minBufferSize失败")
            return false
        }
        Log.e(logTag,"minBufferSize=${minBufferSize}")
        // The buffer is four times the platform minimum, which leaves headroom between reads.
        audioRecord = AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, minBufferSize*4)
        // A failed init is released and cleared, and recording stays false, so start can be
        // retried.
        if (audioRecord!!.state == AudioRecord.STATE_UNINITIALIZED) {
            Log.e(logTag,"audioRecord初始化失败")
            audioRecord?.release()
            audioRecord = null
            return false
        }
        Log.e(logTag,"audioRecord初始化成功")
        audioSaver = AudioSaver(context)
        audioRecord?.startRecording()
        stopped = false
        AudioExecutors.executor().execute(captureTask)
        AudioExecutors.executor().execute(audioSaver)
        recording = true
        Log.e(logTag,"audioRecord开始录音")
        return true
    }

    /**
     * 1920 bytes of 16-bit mono audio at 44100 Hz is 960 samples, about 21.8 ms per read.
     */
    private val captureTask =Runnable {
        val audioData = ByteArray(1920)
        while (!stopped) {
            // Inside this lambda, this is the AudioRecorder, which is the lock stopRecording also
            // holds; checking stopped again inside the lock keeps read off a released recorder.
            val readSize = synchronized(this) { if (stopped) 0 else audioRecord?.read(audioData, 0, 1920)?:0 }
            val read = readSize
            when (read) {
                AudioRecord.ERROR_INVALID_OPERATION -> {
                    Log.e(logTag,"Error ERROR_INVALID_OPERATION")
                }
                AudioRecord.ERROR_BAD_VALUE -> {
                    Log.e(logTag,"Error ERROR_BAD_VALUE")
                }
                else -> if (read > 0) {
                    Log.e(logTag,"Audio captured: " + 1920)
                    // audioData is reused on each pass, so only a copy trimmed to the bytes read
                    // is queued; error codes and empty reads queue nothing.
                    audioSaver?.enqueue(audioData.copyOf(read))
                }
            }
        }
    }

    fun stopRecording(convert: Boolean,encodingListener: EncodeListener): Boolean {
        if (!recording) {
            return false
        }
        stopped = true
        synchronized(this) {
            if (audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord?.stop()
            }
            audioRecord?.release()
        }

        // The listener gets the PCM path before any conversion starts; the path is empty if there
        // was no saver.
        val pcmPath =audioSaver?.stop()?:""
        encodingListener.onRecordingStopped(pcmPath)


        audioRecord = null
        audioSaver = null
        recording = false
        Log.e(logTag,"audioRecord已停止录音")

        // PcmToMp3Task deletes the PCM file after converting; otherwise the file is deleted here.
        if (convert) {
            Log.e(logTag,"开始执行编码操作")
            this.mp3Converter =PcmToMp3Task(pcmPath,encodingListener)
            AudioExecutors.executor().execute(this.mp3Converter)
        } else {
            //删除录音文件
            val file =File(pcmPath)
            if (file.exists()){
                file.delete()
                Log.e(logTag, "已删除:$pcmPath")
            }
        }
        return true
    }

}
