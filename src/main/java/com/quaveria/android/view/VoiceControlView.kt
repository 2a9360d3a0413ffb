/*
 * Drives a panel whose visible width is set by a Guideline's end offset, sprung between a
 * collapsed width of 45 (through ViewUtils.dp2px) and the full view width. A tap on imgControl
 * runs openView, which picks the spring target from isOpened, and then onClick flips that flag;
 * closeView acts only when the panel is open. Every animation frame writes the same value to the
 * guideline and to currentState, so a new spring starts where the last one stopped. The seek bar
 * turns its progress divided by 1000 into a background volume that is posted on EventBus and saved
 * in preferences. A linked TimeControlView is hidden while this panel expands and shown while it
 * collapses.
 */
package com.quaveria.android.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.quaveria.android.R
import com.quaveria.android.bean.BgmVolumeBean
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import org.greenrobot.eventbus.EventBus

class VoiceControlView : ConstraintLayout, View.OnClickListener {
    private var rootLayout: ConstraintLayout? = null
    private var guideline: Guideline? = null
    private var voiceControlLayout: LinearLayout? = null
    /**
     * openView reads this before onClick flips it, so inside openView it still describes the state
     * before the tap.
     */
    private var isOpened: Boolean = false
    private var timeControlView: TimeControlView? = null
    /**
     * Set only in onSizeChanged, so it stays 0 until the first layout and an opening spring
     * started before then targets 0.
     */
    var myWidth: Int = 0
    var myHeight: Int = 0
    var openAnim: SpringAnimation? = null
    /**
     * The guideline's current end offset in pixels, updated on each spring frame and reset to the
     * collapsed width on every size change.
     */
    var currentState: Int = 0
    private var view: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without a parent, so the MATCH_PARENT params set below are what make it fill
        // this view.
        view = LayoutInflater.from(context).inflate(R.layout.layout_voice_control, null, false)
        initViews();
        val lp: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        view?.layoutParams = lp
        this.addView(view)
    }

    fun setTimeControlView(timeControlView: TimeControlView?) {
        this.timeControlView = timeControlView
    }

    private fun initViews() {
        val imgControl: ImageView? = view?.findViewById(R.id.imgControl)
        guideline = view?.findViewById(R.id.guide1)

        voiceControlLayout = view?.findViewById(R.id.linVoiceControl)

        val seekbar: AppCompatSeekBar? = view?.findViewById(R.id.seekbar_voice_control)
        // Progress p1 becomes a volume by dividing by 1000, e.g. 300 gives 0.3, which is posted as
        // BgmVolumeBean and stored as bgmVolume2.
        seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                Log.e("jhskljnxkclnvx",p1.toString())
                val volume2: Float = p1 * 1.0f / 1000
                val volume = 1 - volume2
                EventBus.getDefault().post(
                    BgmVolumeBean(volume2)
                )
                PreferenceHelper.getInstance(context)?.put("bgmVolume2", volume2)
                Log.e("jhskljnxkclnvx","volume ->voice:"+volume+" ,bgmVolume:"+volume2)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })

        // Restores the saved volume as progress, using 0.3 when none is stored, e.g. 0.3 gives
        // 300. The listener is already set, so if the progress changes here the value is posted
        // and saved again.
        val volume = PreferenceHelper.getInstance(context)?.get("bgmVolume2", 0.3f) as Float
        seekbar?.setProgress((volume * 1000).toInt())

        imgControl?.setOnClickListener(this);

    }

    /**
     * 关闭
     */
    fun closeView() {
        if (!isOpened) {
            return
        }

        Log.e("shdfksjdklfjskldf", "close voicecontrolview");

        val collapsedWidth: Int = ViewUtils.dp2px(context, 45);

        // Cancels a running open spring so that two springs never write to the guideline at once.
        openAnim?.cancel()
        val from: Int = currentState
        val closeAnim = SpringAnimation(FloatValueHolder())
            .setStartValue(from * 1.0f).apply {
                val spring = SpringForce(collapsedWidth * 1.0f)
                spring.stiffness = 300f
                // A low-bouncy spring overshoots its target a little before it settles, and the
                // guideline follows that overshoot.
                spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                setSpring(spring)
                addUpdateListener { animation, value, velocity ->
                    if (guideline != null) {
                        guideline?.setGuidelineEnd(value.toInt())
                    }
                    currentState = value.toInt();
                    Log.e("sdfsdfsdfsdfsfsdf", "progress=" + currentState * 1.0f / (myWidth - collapsedWidth))
                }
            }
        // Kept in openAnim so that a later openView or closeView can cancel this spring.
        openAnim = closeAnim
        closeAnim.start()

        // The flag is cleared here, whereas on the tap path onClick flips it after openView.
        isOpened = false

        ViewVisibilityUtil.show(timeControlView);
    }

    fun openView() {
        // The time panel is closed first. It is then hidden when this panel is about to expand and
        // shown again when this panel is collapsing.
        if (timeControlView != null) {
            timeControlView?.close();
        }
        if (isOpened == false) {
            ViewVisibilityUtil.hide(timeControlView);
        } else {
            ViewVisibilityUtil.show(timeControlView);
        }

        if (openAnim != null) {
            openAnim?.cancel()
        }

        val collapsedWidth: Int = ViewUtils.dp2px(context, 45);

        val from: Int = currentState
        // Expand to the full width when closed, collapse back when open
        val to = if (isOpened) collapsedWidth else myWidth;
        // Starts from currentState, so a tap during a running spring reverses from the current
        // offset instead of jumping.
        openAnim = SpringAnimation(FloatValueHolder())
            .setStartValue(from * 1.0f).apply {
                val spring = SpringForce(to * 1.0f)
                spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                spring.stiffness = 300f
                setSpring(spring)
                addUpdateListener { animation, value, velocity ->
                    if (guideline != null) {
                        guideline?.setGuidelineEnd(value.toInt())
                    }

                    currentState = value.toInt();
                    Log.e("sdfsdfsdfsdfsfsdf", "progress=" + currentState * 1.0f / (myWidth - collapsedWidth))

                }
            }

        openAnim?.start();
    }

    override fun onClick(p0: View?) {
        if (p0?.id == R.id.imgControl) {
            Log.e("sjkdlfjsldfs", "1")
            // openView has to run before the toggle because it chooses its target from the old
            // value of isOpened.
            openView()
            isOpened = !isOpened;
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        myWidth = w;
        myHeight = h

        // A resize snaps the offset back to collapsed without animating and sizes the control
        // layout to the remaining width, e.g. width 1080 with a collapsed width of 135 gives 945.
        currentState = ViewUtils.dp2px(context, 45);

        val lp: LayoutParams = voiceControlLayout?.getLayoutParams() as LayoutParams
        lp?.width = myWidth - currentState;

        voiceControlLayout?.layoutParams = lp;
    }


}
