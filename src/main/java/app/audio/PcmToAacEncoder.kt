/*
 * Encodes a finished 44100 Hz mono 16-bit PCM file into an ADTS-framed AAC file beside it, using a
 * MediaCodec encoder, and runs once as a Runnable. The constructor opens the input, creates the
 * output path and configures the codec. encode feeds the file in 1920-byte reads and drains
 * whatever output is ready after each read. It then sends end-of-stream and drains until the codec
 * flags it. Each output buffer is written with a 7-byte ADTS header in front, and release closes
 * everything and deletes the source PCM after success or a thrown error.
 */
package app.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer

class PcmToAacEncoder(pcmFilePath:String,listener: EncodeListener?) : Runnable{

    var pcmFilePath =pcmFilePath
    val listener =listener
    private val logTag = "AudioRecordUtil"

    var aacFilePath =""
    var rawPcmPath =""

    private var inputStream : InputStream ?=null
    private var outputStream : OutputStream ?=null
    private var codec :MediaCodec?=null

    init {
        try {
            inputStream = FileInputStream(pcmFilePath)
            this.rawPcmPath =pcmFilePath
            // replace swaps every "pcm" in the path, so /d/pcm/1.pcm becomes /d/aac/1.aac; if
            // either file cannot be opened, its stream stays null and encode reports an error.
            aacFilePath=rawPcmPath.replace("pcm","aac")
            outputStream= FileOutputStream(aacFilePath)
        } catch (e : FileNotFoundException) {
            e.printStackTrace()
            Log.e(logTag,e.toString())
        }
        configureCodec()
    }

    /**
     * Fills the 7-byte ADTS header, without CRC, for a frame whose total length including the
     * header is packetLen. For packetLen 307, byte 2 is (1 shl 6)+(4 shl 2)=80, byte 3 is (1 shl
     * 6)+0=64, byte 4 is (307 and 0x7FF) shr 3=38 and byte 5 is (3 shl 5)+0x1F=127, which spreads
     * the 13-bit length over bytes 3 to 5.
     */
    fun writeAdtsHeader(packet: ByteArray, packetLen: Int) {
        val profile = 2 //AAC LC
        val freqIdx = 4 //44.1KHz
        val chanCfg = 1 //mono

        // fill in ADTS data
        packet[0] = 0xFF.toByte()
        packet[1] =0xF1.toByte()
        packet[2] =(((profile - 1) shl 6) + (freqIdx shl 2) + (chanCfg shr 2)).toByte()
        packet[3] =(((chanCfg and 3) shl 6) + (packetLen shr 11)).toByte()
        packet[4] =((packetLen and 0x7FF) shr 3).toByte()
        packet[5] =(((packetLen and 7) shl 5) + 0x1F).toByte()
        packet[6] =0xFC.toByte()
    }

    fun configureCodec() {
        val bufferSize =
            AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val mediaFormat =
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1)
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 96000)
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize*8)
        try {
            // audio/mp4a-latm is the AAC MIME type; any failure here is only printed, and a null
            // codec makes encode stop early.
            codec= MediaCodec.createEncoderByType("audio/mp4a-latm")
            codec?.configure(mediaFormat,null,null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    fun release(){
        inputStream?.close()
        inputStream =null
        outputStream?.flush()
        outputStream?.close()
        outputStream =null
        codec?.stop()
        codec?.release()
        codec =null
        Log.e(logTag,"release MediaCodec")

        val file =File(rawPcmPath)
        if (file.exists()){
            file.delete()
            Log.e(logTag, "已删除:$rawPcmPath")
        }
    }

    fun encode() {
        Log.e(logTag, "开始编码")
        // This early exit closes only the open resources and does not call release, so the PCM
        // file is kept.
        if (codec == null || inputStream == null || outputStream == null) {
            Log.e(logTag, "初始化异常，返回")
            inputStream?.close()
            outputStream?.close()
            codec?.release()
            listener?.onEncodeError("初始化异常")
            return
        }
        codec?.start()
        var inputBuffer: ByteBuffer? =null
        var outputBufferIndex = -1
        var outputBuffer : ByteBuffer?
        val mBufferInfo =MediaCodec.BufferInfo()

        var read: Int
        try {
            val bytes = ByteArray(1920)
            val startTimeMills = System.currentTimeMillis()
            // read is the byte count of this chunk, at most 1920; the last chunk may be shorter.
            while (inputStream?.read(bytes)!!.also {  read = it } != -1) {
                Log.e(logTag,"1920,"+read)
                // A timeout of -1 waits until the codec frees an input buffer.
                val index =codec?.dequeueInputBuffer(-1)?:-1
                if (index>=0){
                    inputBuffer=codec?.getInputBuffer(index)
                    inputBuffer?.clear()
                    inputBuffer?.put(bytes, 0, read)
                    codec?.queueInputBuffer(
                        index,
                        0,
                        read,
                        System.nanoTime(),
                        0
                    )
                }
                // A timeout of 0 drains only output that is ready now; a negative index, including
                // the try-again and format-change codes, ends the inner loop.
                outputBufferIndex = codec?.dequeueOutputBuffer(mBufferInfo, 0) ?: -1
                while (outputBufferIndex >= 0) {
                    outputBuffer = codec?.getOutputBuffer(outputBufferIndex)
                    if (outputBuffer != null) {

                        var outDataSize = outputBuffer.limit() + 7
                        // A 2-byte payload (size 9 with the header) is skipped, and the log calls
                        // it the first output; every other buffer is written as header plus
                        // payload.
                        if(outDataSize!=9){
                            val outData = ByteArray(outDataSize)
                            //添加ADTS头部
                            writeAdtsHeader(outData, outDataSize)
                            outputBuffer.get(outData, 7, outputBuffer.limit())
                            outputStream?.write(outData) //写入文件
                        }else{
                            Log.e(logTag,"丢弃第一次输出》》》》》》》》》》》》》》》")
                        }
                        codec?.releaseOutputBuffer(outputBufferIndex, false)
                        outputBufferIndex = codec?.dequeueOutputBuffer(mBufferInfo, 0) ?: -1
                    }
                }

            }
            // End of stream is sent as an empty input buffer, and then output is awaited without a
            // timeout until a buffer carries the flag.
            val eosIndex = codec?.dequeueInputBuffer(-1) ?: -1
            if (eosIndex >= 0) {
                codec?.queueInputBuffer(eosIndex, 0, 0, System.nanoTime(), MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            }
            var eos = false
            while (!eos) {
                outputBufferIndex = codec?.dequeueOutputBuffer(mBufferInfo, -1) ?: -1
                if (outputBufferIndex >= 0) {
                    outputBuffer = codec?.getOutputBuffer(outputBufferIndex)
                    if (outputBuffer != null) {
                        val outDataSize = outputBuffer.limit() + 7
                        // Empty buffers, such as one that carries only the end flag, have size 7
                        // and are not written.
                        if (outDataSize > 7 && outDataSize != 9) {
                            val outData = ByteArray(outDataSize)
                            writeAdtsHeader(outData, outDataSize)
                            outputBuffer.get(outData, 7, outputBuffer.limit())
                            outputStream?.write(outData)
                        }
                    }
                    eos = (mBufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                    codec?.releaseOutputBuffer(outputBufferIndex, false)
                }
            }
            Log.e(logTag, "编码完成,耗时-毫秒=" + (System.currentTimeMillis() - startTimeMills))
            //执行完成后，回调aac的文件路径
            listener?.onEncodeSuccess(aacFilePath)
        } catch (e: Exception) {
            Log.e(logTag, "错误：$e")
            listener?.onEncodeError(e.toString())
        } finally {
            release()
        }
    }

    override fun run() {
        encode()
    }
}
