/*
 * Shows up to two voice items, a main item and a reply, each with a date, a play toggle and a
 * label marking whether it belongs to the current user. A tap posts EventBus commands tagged
 * "other" and flips the local mainPlaying or otherPlaying flag at once. The @Subscribe handlers
 * then realign both flags and icons from PlayInfoBean, MusicEnd and MusicPause events that carry
 * the same tag. The view receives those events only while attached, because it registers on attach
 * and unregisters on detach. bindData must run before a tap, since it supplies the urls that are
 * posted.
 */
package com.quaveria.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaveria.android.R
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PauseMain
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LetterVoiceView : FrameLayout, View.OnClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_lettervoice, null, false)
        bindViews(contentView as ViewGroup)

        contentView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        addView(contentView)
        Log.e("jslkdjflksdjfklsdf","2_")
    }

    private var mainInfo: ResultForLetterData.Data.Items.Here? = null
    private var commentInfo: ResultForLetterData.Data.Items.HereComment? = null

    private var mainPlayButton: ImageView? = null
    private var mainTimeView: TextView? = null
    private var mainMineView: TextView? = null

    private var otherPlayButton: ImageView? = null
    private var otherTimeView: TextView? = null
    private var otherMineView: TextView? = null

    private var mainContainer: LinearLayout? = null
    private var replyContainer: LinearLayout? = null

    /**
     * These flags track which item's icon shows as playing; here marker_play is shown while
     * playing and mark_pause while paused.
     */
    private var mainPlaying = false
    private var otherPlaying = false

    /**
     * Changes the icon only when the state actually changes, so repeated events for the same state
     * do nothing.
     */
    private fun setMainPlayOrPause(isPlay: Boolean) {
        if (isPlay) {
            if (mainPlaying) return

            mainPlaying = true

            mainPlayButton?.setImageResource(R.mipmap.marker_play)
        } else {
            if (!mainPlaying) return

            mainPlaying = false
            mainPlayButton?.setImageResource(R.mipmap.mark_pause)
        }
    }

    private fun setOtherPlayOrPause(isPlay: Boolean) {
        if (isPlay) {
            if (otherPlaying) return

            otherPlaying = true
            otherPlayButton?.setImageResource(R.mipmap.marker_play)
        } else {
            if (!otherPlaying) return

            otherPlaying = false
            otherPlayButton?.setImageResource(R.mipmap.mark_pause)
        }
    }

    private fun bindViews(contentView: ViewGroup) {
        mainPlayButton = contentView.findViewById(R.id.imgMainPlay)
        mainTimeView = contentView.findViewById(R.id.tvMainTime)
        mainMineView = contentView.findViewById(R.id.tvMainMine)

        otherPlayButton = contentView.findViewById(R.id.imgOtherPlay)
        otherTimeView = contentView.findViewById(R.id.tvOtherTime)
        otherMineView = contentView.findViewById(R.id.tvOtherMine)

        mainContainer = contentView.findViewById(R.id.linMain)
        replyContainer = contentView.findViewById(R.id.linReply)

        mainPlayButton?.setOnClickListener(this)
        otherPlayButton?.setOnClickListener(this)

        // Tints only the reply's play icon; SRC_IN keeps the icon's shape and replaces its color.
        otherPlayButton?.setColorFilter(Color.parseColor("#ffcc66"),PorterDuff.Mode.SRC_IN)
    }

    fun bindData(mainBean: ResultForLetterData.Data.Items.Here?,
                 commentBean: ResultForLetterData.Data.Items.HereComment?) {
        Log.e("jslkdjflksdjfklsdf","1_${mainBean?.url}")
        this.mainInfo = mainBean
        this.commentInfo = commentBean

        // Keeps the first 10 characters of created_at, so a non-null value must be at least 10
        // characters long; a null bean or date shows empty text.
        this.mainTimeView?.text = mainBean?.created_at?.substring(0,10) ?: ""
        this.otherTimeView?.text = commentBean?.created_at?.substring(0,10) ?: ""

        var myId = UserInfoManager.getUserId(context)

        // The main item is checked first, so when both items belong to the user only the main
        // label shows; INVISIBLE keeps the label's space in the layout.
        if (mainBean?.user_id == myId) {
            ViewVisibilityUtil.showView(mainMineView)
            ViewVisibilityUtil.invisibleView(otherMineView)
        } else if (commentBean?.user_id == myId) {
            ViewVisibilityUtil.invisibleView(mainMineView)
            ViewVisibilityUtil.showView(otherMineView)
        } else {
            ViewVisibilityUtil.invisibleView(mainMineView)
            ViewVisibilityUtil.invisibleView(otherMineView)
        }

        // A missing item is GONE, so its row takes no space.
        if (mainBean == null) {
            ViewVisibilityUtil.goneView(mainContainer)
        } else {
            ViewVisibilityUtil.showView(mainContainer)
        }

        if (commentBean == null) ViewVisibilityUtil.goneView(replyContainer)
        else ViewVisibilityUtil.showView(replyContainer)
    }

    override fun onAttachedToWindow() {
        super<FrameLayout>.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super<FrameLayout>.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        // Taps that ViewUtils.isFastClick reports as fast are ignored.
        if (ViewUtils.isFastClick()) return

        when (v?.id) {
            R.id.imgMainPlay -> {
                // Pausing posts only ACTION_PAUSE; the flag flip below then marks this item
                // paused.
                if (mainPlaying) {
                    mainPlayButton?.setImageResource(R.mipmap.mark_pause)
                    EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", ""))
                } else {
                    // Starting posts, in order, PauseMain, ACTION_REMOVE_PLAY_URL and then action
                    // 0 with this item's url. The other item's flag is not touched here; it is
                    // corrected when a PlayInfoBean arrives.
                    EventBus.getDefault().post(PauseMain())
                    EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null))
                    mainPlayButton?.setImageResource(R.mipmap.marker_play)
                    EventBus.getDefault().post(MusicActionBean(0, "other", mainInfo?.url))
                }
                // The flag is flipped directly, not through setMainPlayOrPause, so the icon is set
                // by hand above.
                mainPlaying = !mainPlaying
            }

            R.id.imgOtherPlay -> {
                if (otherPlaying) {
                    otherPlayButton?.setImageResource(R.mipmap.mark_pause)
                    EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", ""))
                } else {
                    EventBus.getDefault().post(PauseMain())
                    EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null))
                    otherPlayButton?.setImageResource(R.mipmap.marker_play)
                    EventBus.getDefault().post(MusicActionBean(0, "other", commentInfo?.url))
                }
                otherPlaying = !otherPlaying
            }
        }
    }

    @Subscribe
    fun getPlayInfo(bean: PlayInfoBean) {
        Log.e("ssssssssssssssss","play${bean.tag} ,${bean.currentPlayUrl}")
        // Only events tagged "other", the tag this view posts with, are handled.
        if (bean.tag != "other") return
        // Branches compare the url by equality, in order, so if both items share the playing url
        // only the main item is marked playing; any other url clears both.
        when (bean.currentPlayUrl) {

            mainInfo?.url -> {
                setMainPlayOrPause(true)
                setOtherPlayOrPause(false)
            }

            commentInfo?.url -> {
                setMainPlayOrPause(false)
                setOtherPlayOrPause(true)
            }

            else -> {
                setMainPlayOrPause(false)
                setOtherPlayOrPause(false)
            }
        }
    }

    @Subscribe
    fun musicEnd(bean: MusicEnd) {
            Log.e("ssssssssssssssss","MusicEnd")
        if (bean.tag != "other") return
        // A finished or paused track with this tag leaves both items showing paused.
        setMainPlayOrPause(false)
        setOtherPlayOrPause(false)
    }

    @Subscribe
    fun musicPause(bean: MusicPause) {
            Log.e("ssssssssssssssss","pause")
        if (bean.tag != "other") return

        setMainPlayOrPause(false)
        setOtherPlayOrPause(false)
    }
}
