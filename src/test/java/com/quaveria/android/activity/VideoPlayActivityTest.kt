/*
 * Checks the video player screen through ShadowVideoView. The path from the url extra must be set
 * on the view and playback started. The spinner hides once the video is prepared, pause and resume
 * follow the activity lifecycle, and completion closes the screen. A playback error shows a toast
 * and also hides the spinner. The listeners are called by hand, since nothing plays under
 * Robolectric.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.view.View
import android.widget.VideoView
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityTest {
    /**
     * A local file path is passed under the url extra, and the view must receive it unchanged.
     */
    private val url = "/storage/emulated/0/DCIM/Camera/clip.mp4"

    @Before
    fun setUp() = AppTestSupport.pointAppAtServer()

    /**
     * Returns the controller before setup so a test can keep it and drive pause and resume later.
     */
    private fun start() = Robolectric.buildActivity(VideoPlayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java).putExtra("url", url))

    @Test
    fun playsTheGivenVideoAndClosesAtItsEnd() {
        val controller = start().setup()
        val activity = controller.get()
        val video = shadowOf(activity.findViewById<VideoView>(R.id.gpVideo))
        assertEquals(url, video.videoPath)
        assertEquals(ShadowVideoView.START, video.currentVideoState)

        // Calls the screen's prepared listener with null as the player, which must be enough to
        // hide the spinner.
        video.onPreparedListener.onPrepared(null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
        controller.pause()
        assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
        controller.resume()
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        video.onCompletionListener.onCompletion(null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedPlaybackToastsAndStopsTheSpinner() {
        val activity = start().setup().get()
        val video = shadowOf(activity.findViewById<VideoView>(R.id.gpVideo))
        // The error handler must return false for this error.
        assertFalse(video.onErrorListener.onError(null, 1, 0))
        assertEquals("Playback failed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
    }
}
