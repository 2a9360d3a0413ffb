/*
 * Builds a sliding panel from an inflated layout and runs an optional exit countdown. The panel's
 * extent follows a guideline whose end offset is sprung between a 45dp collapsed value and the
 * full measured width. Taps on the frame or on one of four option views call toggle, and the
 * option taps also call setExitModel. currentState holds the latest animated offset, so each new
 * spring starts wherever the last one stopped. onSizeChanged must run before toggling, because it
 * supplies myWidth and the collapsed starting value.
 */
package com.quaveria.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import kotlin.math.ceil

class TimeControlView : ConstraintLayout, View.OnClickListener {

    private var guideline: Guideline? = null
    /**
     * Records the target of the last toggle, not whether the spring has settled.
     */
    private var expanded = false
    private var voiceControl: VoiceControlView? = null

    var myWidth: Int = 0
    var myHeight: Int = 0
    private var controlLayout: ConstraintLayout? = null

    private var allTimeIcon: ImageView? = null
    private var timeIcon: ImageView? = null
    private var text90: TextView? = null
    private var text60: TextView? = null
    private var text30: TextView? = null
    private var timeText: TextView? = null
    private var controlFrame: FrameLayout? = null

    private var countDownTimer: CountDownTimerSupport? = null

    /**
     * Latest guideline end offset in pixels, written by onSizeChanged and by every spring update;
     * toggle and close read it as their start value.
     */
    var currentState: Int = 0

    private var layoutView: View? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // With a null root the inflated view's own layout params are dropped, so match-parent
        // params are assigned before addView.
        layoutView = LayoutInflater.from(context).inflate(R.layout.layout_time_control, null, false)

        bindViews()

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        layoutView?.layoutParams = params
        addView(layoutView)
    }

    private fun bindViews() {
        guideline = layoutView?.findViewById(R.id.guide1)
        controlLayout = layoutView?.findViewById(R.id.linVoiceControl)
        allTimeIcon = layoutView?.findViewById(R.id.imgAllTime)
        text90 = layoutView?.findViewById(R.id.tv90)
        text60 = layoutView?.findViewById(R.id.tv60)
        text30 = layoutView?.findViewById(R.id.tv30)
        controlFrame = layoutView?.findViewById(R.id.frameControl)
        timeIcon = layoutView?.findViewById(R.id.imgTime)
        timeText = layoutView?.findViewById(R.id.tvTime)

        allTimeIcon?.setColorFilter(Color.parseColor("#FFCC66"), PorterDuff.Mode.SRC_IN)
        timeIcon?.setColorFilter(Color.parseColor("#FFCC66"), PorterDuff.Mode.SRC_IN)

        controlFrame?.setOnClickListener(this)
        allTimeIcon?.setOnClickListener(this)
        text90?.setOnClickListener(this)
        text60?.setOnClickListener(this)
        text30?.setOnClickListener(this)
    }

    fun setVoiceControlView(voiceControlView: VoiceControlView?) {
        voiceControl = voiceControlView
    }

    /**
     * Springs back to the 45dp offset only when expanded; unlike toggle, it leaves the voice
     * control view alone.
     */
    fun close() {
        if (!expanded) {
            return
        }

        Log.e("shdfksjdklfjskldf", "close timecontrolview")

        val min: Int = ViewUtils.dp2px(context, 45)
        val start = currentState

        // Cancelling first stops the previous spring from also writing the guideline while the new
        // one runs.
        openAnim?.cancel()
        openAnim = SpringAnimation(FloatValueHolder()).apply {
            // The animated value drives the guideline end. With myWidth 1080
            // and 45dp = 135px at 3x density, a value of 540 logs progress 540 / 945 ≈ 0.57.
            addUpdateListener { animation, value, velocity ->
                guideline?.setGuidelineEnd(value.toInt())
                currentState = value.toInt()


                Log.e(
                    "sdfsdfsdfsdfsfsdf",
                    "progress=" + currentState * 1.0f / (myWidth - min)
                )

            }
            setSpring(SpringForce(min.toFloat()).apply {
                setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                setStiffness(300f)
            })
            setStartValue(start.toFloat())
            start()
        }

        expanded = false
    }

    /**
     * Every handled view toggles the panel; the four option views also pick an exit model: 0 for
     * no countdown, and 1 to 3 for 90, 60 and 30 minutes.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.frameControl -> {
                Log.e("sjkdlfjsldfs", "1")
                toggle()
            }
            R.id.imgAllTime -> {
                toggle()
                setExitModel(0)
            }
            R.id.tv90 -> {
                toggle()
                setExitModel(1)
            }
            R.id.tv60 -> {
                toggle()
                setExitModel(2)
            }
            R.id.tv30 -> {
                toggle()
                setExitModel(3)
            }
        }
    }

    var openAnim: SpringAnimation? = null

    /**
     * Starts from currentState, so a tap in mid-animation reverses from the current offset; when
     * collapsed the target is myWidth, otherwise the 45dp offset.
     */
    fun toggle() {
        voiceControl?.closeView()
        openAnim?.cancel()
        val min: Int = ViewUtils.dp2px(context, 45)
        val start = currentState
        val end = if (expanded) min else myWidth
        openAnim = SpringAnimation(FloatValueHolder()).apply {
            addUpdateListener { animation, value, velocity ->
                guideline?.setGuidelineEnd(value.toInt())
                currentState = value.toInt()

                Log.e(
                    "sdfsdfsdfsdfsfsdf",
                    "progress=" + currentState * 1.0f / (myWidth - min)
                )
            }
            setSpring(SpringForce(end.toFloat()).apply {
                setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                setStiffness(300f)
            })
            setStartValue(start.toFloat())
            start()
        }
        // Flipped as soon as the spring starts, so a second call before it settles aims back the
        // other way.
        expanded = !expanded
    }

    /**
     * Resets to the collapsed offset on each size change and sizes controlLayout to the remaining
     * width, e.g. 1080 wide with 45dp = 135px gives 945px.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        myWidth = w
        myHeight = h
        currentState = ViewUtils.dp2px(context, 45)
        val layoutParams = controlLayout?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = myWidth - currentState
        controlLayout?.layoutParams = layoutParams

    }

    /**
     * Stopping and resetting any running timer first means a new choice replaces the old
     * countdown; model 0 only swaps the text for the icon.
     */
    fun setExitModel(model: Int) {
        countDownTimer?.stop()
        countDownTimer?.reset()
        if (model == 0) {
            ViewVisibilityUtil.hide(timeText)
            ViewVisibilityUtil.show(timeIcon)
        } else {
            ViewVisibilityUtil.show(timeText)
            ViewVisibilityUtil.hide(timeIcon)

            val time: Int
            when (model) {
                1 -> {
                    // Durations are minutes times 60000 ms, e.g. 90 × 60000 = 5400000; any model
                    // other than 1 or 2 takes the 30-minute branch.
                    time = 5400000
                    timeText?.text = "90"
                }
                2 -> {
                    time = 3600000
                    timeText?.text = "60"
                }
                else -> {
                    time = 1800000
                    timeText?.text = "30"
                }
            }
            // Own millisecond counter, reduced by 1000 on each tick rather than read from
            // millisUntilFinished.
            var countDownTime = time
            countDownTimer = CountDownTimerSupport(time.toLong(), 1000).apply {
                setOnCountDownTimerListener(object : OnCountDownTimerListener {
                    override fun onTick(millisUntilFinished: Long) {
                        countDownTime -= 1000
                        Log.e("倒计时剩余时间：", countDownTime.toString() + "")
                        // Shows whole minutes rounded up: 5399000 ms is 89.98, shown as 90, and
                        // 5340000 ms shows 89.
                        timeText?.text = ceil((countDownTime / 60000f).toDouble()).toInt().toString()
                        // Each duration is a multiple of 1000, so the counter lands exactly on 0
                        // after time / 1000 ticks (1800 for 30 minutes); then every activity in
                        // the current activity's task is finished on the UI thread.
                        if (countDownTime == 0) {
                            countDownTimer?.stop()
                            countDownTimer?.reset()
                            MyApplication.currentActivity.runOnUiThread {
                                ActivityCompat.finishAffinity(MyApplication.currentActivity)
                            }
                        }
                    }

                    override fun onFinish() {
                        Log.e("倒计时剩余时间：", "onFinish")
                    }

                    override fun onCancel() {
                        Log.e("倒计时剩余时间：", "onCancel")
                    }

                })
            }
            countDownTimer?.start()

        }

    }
}
