package app.audio

/**
 * AudioSaver's stage for each 320-byte slice of 16-bit mono PCM. The saver writes what encode()
 * returns to its .pcm file, which PcmToMp3Task then reads as raw PCM, so the slice is handed on
 * as PCM; the recording becomes MP3 only there. encode() returns null when the stage is not
 * running (before start or after release), which ends the saver.
 */
class AacEncoder {
    private var running = false

    fun start() {
        running = true
    }

    fun encode(pcm: ByteArray): ByteArray? = if (running) pcm else null

    fun release() {
        running = false
    }
}
