package app.audio

/**
 * Progress of AudioRecorder.stopRecording: the raw recording is closed, then an encoder reports
 * success with the encoded file or an error.
 */
interface EncodeListener {
    fun onRecordingStopped(pcmPath: String)
    fun onEncodeSuccess(path: String)
    fun onEncodeError(msg: String)
}
