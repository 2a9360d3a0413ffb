package listener

/**
 * Events of RecordView's press-to-record button, in the order they happen.
 */
interface RecordListener {
    /** Asked when the button is pressed; false refuses the recording. */
    fun canRecord(): Boolean

    /** The press was accepted. */
    fun onRecordPrepared()

    /** The ready animation before the recording starts has begun. */
    fun onReadyAnimationStart()

    /** The recording has started. */
    fun onStart()

    /** The recording ended; duration is its length in milliseconds (0 when nothing counts). */
    fun onRecordFinished(duration: Long)
}
