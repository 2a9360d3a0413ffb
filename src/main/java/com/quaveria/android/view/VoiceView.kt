/*
 * Shows one voice message as a play button, a loading indicator and its length, and keeps playback
 * in step with other instances over EventBus. A tap posts a MusicActionBean to pause or start the
 * clip, and on start it also posts a PauseMain and a CurrentPlayUrl carrying this view's URL. Each
 * registered instance receives that CurrentPlayUrl. The instance whose URL matches shows the pause
 * icon and the loader, and every other instance resets to play. setVoice gives the URL and the
 * duration label their values.
 */
package com.quaveria.android.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quaveria.android.R
import com.quaveria.android.bean.CurrentPlayUrl
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.PauseMain
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.view.voice.AVLoadingIndicatorView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VoiceView : FrameLayout, View.OnClickListener {

    private var playIcon: ImageView? = null;
    private var loadingIndicator: AVLoadingIndicatorView? = null;
    private var timeText: TextView? = null;
    private var isPlaying: Boolean = false;
    private var voice_url: String = "";
    private var duration: Int = 0;

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var view: View =
            LayoutInflater.from(context).inflate(R.layout.layout_msg_voice_play, null, false);
        bindViews(view as ViewGroup);
        var lp: FrameLayout.LayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        view?.layoutParams = lp
        addView(view)
    }

    @Subscribe
    fun PauseOther(url: CurrentPlayUrl) {
        // Runs on every attached instance, including the one that posted. For the posting view
        // this only repeats the state its click has already set.
        if (voice_url == url.url) {

            playIcon?.setImageResource(R.mipmap.reply_pause);
            loadingIndicator?.smoothToShow();
            isPlaying=true

        } else {

            playIcon?.setImageResource(R.mipmap.reply_play);
            loadingIndicator?.stopAnimation();
            isPlaying=false

        }
    }

    fun bindViews(view: ViewGroup) {
        playIcon = view.findViewById(R.id.img_play);
        loadingIndicator = view.findViewById(R.id.loading);
        timeText = view.findViewById(R.id.tv_record_time)
        // duration is still 0 at construction, so the label reads 0" until setVoice replaces it.
        // The format is the number followed by a double quote, e.g. 12 gives 12".
        timeText?.setText(duration.toString() + "\"");
        Log.e("sjkldjfklsdf", "2")
        playIcon?.setOnClickListener(this)
    }

    fun setVoice(voice_url: String, duration: Int) {
        this.voice_url = voice_url;
        this.duration = duration;
        Log.e("sjkldjfklsdf", "1")
        timeText?.setText(duration.toString() + "\"");
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts only while the view is attached, so a detached view misses
        // CurrentPlayUrl posts and keeps the icon it had.
        EventBus.getDefault().register(this);
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)

    }

    override fun onClick(v: View?) {
        // Clicks that ViewUtils.isFastClick flags are dropped before any state changes.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v?.id == R.id.img_play) {
            if (isPlaying) {
                playIcon?.setImageResource(R.mipmap.reply_play);
                loadingIndicator?.stopAnimation();
                EventBus.getDefault().post(
                    MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", "")
                );
                isPlaying = false
            } else {
                // PauseMain is posted before the MusicActionBean with action 0 and voice_url.
                // CurrentPlayUrl is posted last, after isPlaying is set, so that the other views
                // reset in response to this start.
                EventBus.getDefault().post(
                    PauseMain()
                );
                playIcon?.setImageResource(R.mipmap.reply_pause);
                loadingIndicator?.smoothToShow();
                EventBus.getDefault().post(
                    MusicActionBean(0, "other", voice_url)
                );
                isPlaying = true

                EventBus.getDefault().post(
                    CurrentPlayUrl(voice_url)
                )
            }

        }
    }
}
