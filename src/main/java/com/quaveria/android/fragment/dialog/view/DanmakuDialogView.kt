/*
 * Shows a pull-to-refresh list of danmaku for one target inside a dialog that springs up from the
 * bottom of the screen. setupContent creates the DanmakuVm and wires the adapter and click
 * listeners. setupListeners then observes danmakuLiveData and calls autoRefresh, which makes
 * onRefresh fetch by hereId; each result finishes the refresh and either fills the adapter or
 * shows the empty text. An UpdateDanmakuData event on the default EventBus starts that cycle
 * again.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.quaveria.android.R
import com.quaveria.android.adapter.DanmakuAdapter
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.UpdateDanmakuData
import com.quaveria.android.databinding.LayoutDanmakuDialogBinding
import com.quaveria.android.fragment.dialog.AddDanmakuDialog
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.DanmakuVm

import app.callback.PhotoCallbacks

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DanmakuDialogView(context: Context) :
    BaseNoAnimView(context), OnRefreshListener, PhotoCallbacks.StringCallback {
    private lateinit var binding: LayoutDanmakuDialogBinding
    private var viewModel: DanmakuVm? = null
    private var adapter: DanmakuAdapter? = null
    /**
     * Passed on unchanged: hereId goes to fetchDanmaku and to AddDanmakuDialog, while position
     * goes only to AddDanmakuDialog. setHereInfo must run before the first refresh for the fetch
     * to use the new id.
     */
    private var hereId:String = "4"
    private var position:Long = 0
    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutDanmakuDialogBinding.inflate(inflater, null, false)
        return binding.root
    }

    fun setHereInfo(here_id:String,position:Long) {
        this.hereId = here_id
        this.position = position
    }

    /**
     * DanmakuAdapter calls this through setListener(this) with an item's id, and it opens a
     * ReportDialogView as a child dialog of the host fragment. The !! throws if commonListener or
     * its fragment is absent.
     */
    override fun accept(bullet_id: String) {
        val dialog = CommonNoAnimDialog()
        dialog.contentView = ReportDialogView(context, bullet_id,"0")
        dialog.styleRes = R.style.MyDialog_notFull
        dialog.show(commonListener?.asDialogFragment()?.childFragmentManager!!, "reportView")
    }

    /**
     * Runs on a pull and on every autoRefresh call. The data does not come back here; it arrives
     * through the danmakuLiveData observer.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel?.fetchDanmaku(hereId)
    }

    /**
     * Converts each spring TRANSLATION_Y value into guideline percents. On a 2000 px screen the
     * value starts at 2000 (ratio 1.0) and settles near 600 (ratio 0.3), and guideline4 stays 0.6
     * further down, ending at 0.9.
     */
    override fun onWindowReady() {
        val servenHeight = ViewUtils.getScreenSize()[1]
        val controlPoint = servenHeight * 0.3f
        val springAnimation = SpringAnimation(
            binding.guideline3,
            DynamicAnimation.TRANSLATION_Y
        )
        val spring = SpringForce(controlPoint)
        spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        spring.stiffness = 400f
        springAnimation.addUpdateListener { animation, value, velocity ->
            val ratio = value / servenHeight
            binding.guideline3?.setGuidelinePercent(ratio)
            binding.guideline4?.setGuidelinePercent(0.6f + ratio)
        }
        springAnimation.spring = spring
        springAnimation.setStartValue(servenHeight * 1.0f)
        springAnimation.start()
    }

    /**
     * Reverses the entry over 300 ms: guideline3 goes from 0.3 to 1.0, and guideline4 follows from
     * 0.9 to 1.6.
     */
    override fun getOutAnim(): Animator? {
        val valueAnimator = ValueAnimator.ofFloat(0.3f, 1.0f)
        valueAnimator.addUpdateListener { animation ->
            val ratio = animation.animatedValue as Float
            binding.guideline3?.setGuidelinePercent(ratio)
            binding.guideline4?.setGuidelinePercent(0.6f + ratio)
        }
        valueAnimator.duration = 300
        valueAnimator.interpolator = DecelerateInterpolator()
        return valueAnimator
    }

    override fun isCancelableByTouch(): Boolean {
        return false
    }

    /**
     * Relies on setupContent having set viewModel already; if it is still null, the safe call
     * observes nothing and the list never fills. The observer follows the dialog fragment's
     * lifecycle.
     */
    override fun setupListeners() {
        viewModel?.danmakuLiveData?.observe(
            commonListener?.asDialogFragment()!!,
            Observer<ResultForDanmaku?> { result ->
                binding.refreshLayout.finishRefresh()
                // A null or empty result shows the empty text. An empty result also clears the
                // adapter; a null result leaves the adapter's previous data in place.
                if (result == null || result.data.size == 0) {
                    if (result != null) adapter?.setData(result.data)
                    ViewVisibilityUtil.show(binding.tvEmptyDanmaku)
                    return@Observer
                } else {
                    ViewVisibilityUtil.hide(binding.tvEmptyDanmaku)
                }
                adapter?.setData(result.data)
            })
        binding.refreshLayout.autoRefresh()
    }

    override fun setupContent() {
        // Paired with EventBus.getDefault().unregister(this) in unbind on the same object.
        EventBus.getDefault().register(this)
        viewModel = ViewModelProvider(commonListener?.asDialogFragment()!!).get(
            DanmakuVm::class.java
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = DanmakuAdapter(context)
        adapter?.setListener(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        binding.tvInputDanmaku.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.cardView.setOnClickListener(this)
    }

    /**
     * Only tv_input_danmaku (opens AddDanmakuDialog) and cons_danmaku (dismisses) are handled.
     * Clicks from views with any other id do nothing.
     */
    override fun handleClick(v: View?) {
        if (v?.id == R.id.tv_input_danmaku) {
            val dialog = AddDanmakuDialog()
            dialog.setTarget(hereId,position)
            dialog.show(commonListener?.asDialogFragment()?.childFragmentManager!!, "AddDanmakuDialog")
        } else if (v?.id == R.id.cons_danmaku) {
            commonListener?.dismissSafely()
        }
    }

    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any UpdateDanmakuData posted between setupContent and unbind reloads the list through
     * autoRefresh. The event's content is not read.
     */
    @Subscribe
    fun UpdateDanmakuData(data: UpdateDanmakuData) {
        binding.refreshLayout.autoRefresh()
    }
}
