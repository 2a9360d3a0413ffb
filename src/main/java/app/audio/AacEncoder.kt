package app.audio

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Log
import java.io.ByteArrayOutputStream

/**
 * Streaming AAC-LC encoder (44.1 kHz, mono, 16-bit PCM in) on MediaCodec, with the same settings
 * and 7-byte ADTS frame header as PcmToAacEncoder. encode() takes any slice of PCM and returns the
 * ADTS frames that the codec has ready after it, often none, since one AAC frame takes 1024
 * samples. It returns null when the encoder is not running (start failed or release was called)
 * or the codec fails.
 */
class AacEncoder {
    private val logTag = "AacEncoder"
    private var codec: MediaCodec? = null
    private val bufferInfo = MediaCodec.BufferInfo()
    private var presentationUs = 0L

    fun start() {
        try {
            val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1)
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            format.setInteger(MediaFormat.KEY_BIT_RATE, 96000)
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024)
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
                configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                start()
            }
            presentationUs = 0L
        } catch (e: Exception) {
            Log.e(logTag, "start failed: $e")
            codec?.release()
            codec = null
        }
    }

    fun encode(pcm: ByteArray): ByteArray? {
        val c = codec ?: return null
        val out = ByteArrayOutputStream()
        try {
            val inIndex = c.dequeueInputBuffer(TIMEOUT_US)
            if (inIndex >= 0) {
                val input = c.getInputBuffer(inIndex)!!
                input.clear()
                input.put(pcm)
                c.queueInputBuffer(inIndex, 0, pcm.size, presentationUs, 0)
                // Two bytes per mono 16-bit sample.
                presentationUs += pcm.size / 2 * 1_000_000L / SAMPLE_RATE
            } else {
                Log.e(logTag, "no input buffer free, ${pcm.size} bytes dropped")
            }
            var outIndex = c.dequeueOutputBuffer(bufferInfo, 0)
            while (outIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (outIndex >= 0) {
                    val output = c.getOutputBuffer(outIndex)
                    // The codec-config buffer (the 2-byte AudioSpecificConfig) is no audio frame.
                    if (output != null && bufferInfo.size > 0 &&
                        bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0
                    ) {
                        val frame = ByteArray(bufferInfo.size + 7)
                        writeAdtsHeader(frame, frame.size)
                        output.position(bufferInfo.offset)
                        output.get(frame, 7, bufferInfo.size)
                        out.write(frame)
                    }
                    c.releaseOutputBuffer(outIndex, false)
                }
                outIndex = c.dequeueOutputBuffer(bufferInfo, 0)
            }
        } catch (e: Exception) {
            Log.e(logTag, "encode failed: $e")
            return null
        }
        return out.toByteArray()
    }

    fun release() {
        val c = codec ?: return
        codec = null
        try {
            c.stop()
        } catch (e: Exception) {
            Log.e(logTag, "stop failed: $e")
        }
        c.release()
    }

    /** AAC LC, 44.1 kHz (index 4), mono; packetLen includes the 7 header bytes. */
    private fun writeAdtsHeader(packet: ByteArray, packetLen: Int) {
        val profile = 2
        val freqIdx = 4
        val chanCfg = 1
        packet[0] = 0xFF.toByte()
        packet[1] = 0xF1.toByte()
        packet[2] = (((profile - 1) shl 6) + (freqIdx shl 2) + (chanCfg shr 2)).toByte()
        packet[3] = (((chanCfg and 3) shl 6) + (packetLen shr 11)).toByte()
        packet[4] = ((packetLen and 0x7FF) shr 3).toByte()
        packet[5] = (((packetLen and 7) shl 5) + 0x1F).toByte()
        packet[6] = 0xFC.toByte()
    }

    private companion object {
        const val SAMPLE_RATE = 44100
        const val TIMEOUT_US = 10_000L
    }
}
