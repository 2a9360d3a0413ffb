/*
 * Plays the video whose address comes in the "url" intent extra in gpVideo. A progress view stays
 * up until the video is prepared or fails, and a failure also shows a short toast. The screen
 * closes when playback completes or linClose is tapped. Playback pauses in onPause, starts again
 * in onResume and stops in onDestroy.
 */
package com.quaveria.android.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import com.quaveria.android.R
import com.quaveria.android.databinding.ActivityVideoPlayBinding
import com.quaveria.android.util.ViewVisibilityUtil

class VideoPlayActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoPlayBinding

    var player: ExoPlayer? = null
    override fun createContentView(): View {
      binding = ActivityVideoPlayBinding.inflate(layoutInflater)
      return binding.root
    }

    override fun initViews() {
        // SRC_IN keeps the icon's shape from its alpha but paints it entirely in the given colour.
        binding.imgBack.setColorFilter(
            Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN
        )
        binding.linClose.setOnClickListener(this)
        val url = intent.getStringExtra("url")
        binding.gpVideo.setVideoPath(url)
        binding.gpVideo.setOnErrorListener { mp, what, extra ->
            Toast.makeText(this,R.string.Playback_failed,Toast.LENGTH_SHORT).show()
            ViewVisibilityUtil.hide(binding.progress)
            // Returning false tells the caller that this listener did not fully handle the error.
            false
        }
        binding.gpVideo.setOnPreparedListener {
             ViewVisibilityUtil.hide(binding.progress)
        }
        binding.gpVideo.setOnCompletionListener {
            finish()
        }
        binding.gpVideo.start()
    }

    override fun initContent() {

    }

    override fun doClickAction(v: View?) {
        when(v?.id){
            R.id.lin_close->{
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            player!!.release()
            player = null
        }
        binding.gpVideo.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        binding.gpVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        // The check keeps start from being called again while the video is already playing.
        if(!binding.gpVideo.isPlaying){
            binding.gpVideo.start()
        }
    }

}
