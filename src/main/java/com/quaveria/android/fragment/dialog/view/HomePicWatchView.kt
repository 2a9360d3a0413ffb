/*
 * Image viewer shown in a CommonNoAnimDialog. updateData stores a list of file strings and a start
 * index. On attach, setupContent reads them to fill a ViewPager2 through HomePicAdapter and keeps
 * the indicator in step with the selected page. onWindowReady slides the guidelines up while
 * fading in bgTagView, and getOutAnim pushes them down while fading it out. The dialog is
 * dismissed through commonListener.requestDismiss. That happens for a click on a view with id
 * bgTag, or when an ExitPic event is posted on the default EventBus while the view is attached.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.viewpager2.widget.ViewPager2
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.adapter.HomePicAdapter
import com.quaveria.android.bean.ExitPic
import com.quaveria.android.databinding.LayoutHomePicBinding
import com.quaveria.android.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class HomePicWatchView(context: Context) : BaseNoAnimView(context) {


    /**
     * The start page, used for both the ViewPager2 item and the indicator selection.
     */
    var indexs : Int = 0

    private lateinit var binding : LayoutHomePicBinding
    var files : List<String> = ArrayList()

    /**
     * EventBus delivers ExitPic events here only between the register call in setupContent and the
     * unregister call in unbind.
     */
    @Subscribe
    fun ExitPic(exitPic :ExitPic){
        commonListener?.requestDismiss()
    }


    /**
     * Call this before the view is attached, because setupContent reads files and indexs only on
     * attach. Calling it later does not refresh the adapter or the indicator.
     */
    fun updateData(index : Int,list: List<String>){
        files = list
        this.indexs = index

    }
    override fun createContentView(): View {
        val from = LayoutInflater.from(context)
        binding = LayoutHomePicBinding.inflate(from, null, false)
        return binding.root
    }

    override fun onWindowReady() {

        // Springs guide1 from the screen bottom to 20% of the screen height. With screenHeight
        // 2000, the value moves from 2000 to 400. guide1's percent goes from 1.0 to 0.2, and
        // guide2 stays 0.6 below it, going from 1.6 to 0.8.
        val size = ViewUtils.getScreenSize()
        val screenHeight = size[1]
        // Springs the guidelines up from the bottom of the screen while the background fades in
        val spring = SpringAnimation(binding.guide1, DynamicAnimation.TRANSLATION_Y)
        val attrY = screenHeight.toFloat()
        val finalPositionValue = attrY * 0.2f
        val springForce = SpringForce(finalPositionValue)
        springForce.dampingRatio = 0.75f
        springForce.stiffness = 400f
        // The damping ratio is below 1, so the guidelines can overshoot slightly before they
        // settle.
        spring.addUpdateListener { animation: DynamicAnimation<*>?, value: Float, velocity: Float ->
            binding.guide1?.setGuidelinePercent(value / screenHeight)
            binding.guide2?.setGuidelinePercent((value + attrY * 0.6f) / attrY)
        }
        spring.setSpring(springForce)
        spring.setStartValue(attrY * 1f)
        spring.start()

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float

            binding.bgTagView?.alpha = value
        }

        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()

        animator.start()

    }

    override fun getOutAnim(): Animator? {

        // Runs after the spring has settled, so it starts from the settled positions. guide1 goes
        // from 0.2 to 1.2 and guide2 from 0.8 to 1.8, moving both off the bottom. The alpha, 1.2
        // minus value, falls from 1.0 to 0.0.
        val animator = ValueAnimator.ofFloat(0.2f, 1.2f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float

            binding.guide1?.setGuidelinePercent(value)
            binding.guide2?.setGuidelinePercent(0.6f + value)
            binding.bgTagView?.alpha = (1 - value + 0.2f)

        }

        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()

        return animator

    }

    override fun isCancelableByTouch(): Boolean {
        return false
    }

    override fun handleClick(v: View?) {
        // Clicks with any other id are ignored.
        if (v?.id == R.id.btn_know) {
            disableConfirmListener?.onConfirm()
        } else if (v?.id == R.id.bgTag) {
            commonListener?.requestDismiss()
        }
    }

    override fun setupListeners() {
    }

    override fun setupContent() {
        // Runs on every attach. unbind calls EventBus again on every detach.
        EventBus.getDefault().register(this);
        val activity = MyApplication.getCurrentActivity()
        val adapter = HomePicAdapter(activity, files)
        // The adapter is built from whatever files holds at attach time.
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("skfjskljfskljfsd","postion"+position)
                binding.indicator.setSelection(position)
            }
        })
        Log.e("skfjskljfskljfsd","set"+indexs)
        // The indicator count is set before the selection, so the start index falls within the
        // count.
        binding.indicator.setCount(files.size)
        binding.indicator.setSelection(indexs)
        // Passing false jumps straight to the start page without scrolling through the pages
        // before it.
        binding.viewPager.setCurrentItem(indexs, false)
        binding.bgTagView.setOnClickListener(this)

    }

    /**
     * Called when a view with id btn_know is clicked; nothing happens while it is null.
     */
    private var disableConfirmListener: OnDisableConfirmListener? = null

    fun setonDisableConfirmListener(listener: OnDisableConfirmListener?) {
        disableConfirmListener = listener
    }

    interface OnDisableConfirmListener {
        fun onConfirm()
    }

    override fun unbind() {
        EventBus.getDefault().unregister(this);
    }
}
