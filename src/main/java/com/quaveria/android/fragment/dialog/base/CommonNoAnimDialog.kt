/*
 * Dialog that hosts a supplied BaseNoAnimView. onCreateView inflates a host layout, adds
 * contentView into lin_root and registers with EventBus, and the first global layout applies the
 * window dim the view asks for. The dialog acts as the view's CommonListener, giving it a handler,
 * a media picker launcher and dismiss requests. Closing normally goes through dismissAnimated,
 * which fades the dim while playing the view's exit animation, or fades the view's alpha when
 * there is none, and only then dismisses. onDestroy unregisters, drops the view and reports the
 * tag to dismissCallback.
 */
package com.quaveria.android.fragment.dialog.base

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.view.BaseNoAnimView
import listener.CommonListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class CommonNoAnimDialog : BaseDialogFragment(), CommonListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Called from onDestroy with the fragment tag, or an empty string when there is none, then
     * cleared.
     */
    var dismissCallback: DismissCallback? = null


    fun interface DismissCallback {
        fun onDismiss(tag: String)
    }



    var rootView: View? = null
    var keyboardEnabled: Boolean = false
    /**
     * Only disableDim turns this off. That stops dim changes in applyWindowDim and
     * dismissAnimated, but the alpha fade still runs.
     */
    var dimEnabled: Boolean = true
        private set
    private var handler: Handler? = null
    /**
     * Registered during construction, since result callbacks must be registered before the
     * fragment is created. Up to three items can be picked, and an empty or null result, as on
     * cancel, is ignored.
     */
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(3)
        ) { uris ->
            if (!uris.isNullOrEmpty()) {
                contentView?.onUrisSelected(uris)
            }
        }
    /**
     * Must be set before onCreateView, where it is attached.
     */
    var contentView: BaseNoAnimView? = null

    /**
     * 根据 DialogViewHost 返回的时长播放消失动画，然后关闭弹窗
     */
    fun dismissAnimated() {
        Log.e("slkdjfskljdfksld","set run dismiss")
        val window = dialog?.window
        val attrs = window?.attributes
        // Example: a dim of 0.4 and no out animation give a 200 ms animator from 0.4 to 0. It
        // writes a value into the window only when that value is more than 0.01 from the last one
        // written. Each frame it also sets the content view's alpha to the same value.
        var currentDim = attrs?.dimAmount ?: 0f
        val outAnim = contentView?.getOutAnim()
        val useAlphaFallback = outAnim == null
        val dimAnimator = ValueAnimator.ofFloat(currentDim, 0f)
        val duration = outAnim?.duration ?: 200L
        dimAnimator.duration = duration
        dimAnimator.addUpdateListener { va ->
            val v = va.animatedValue as Float
            if (dimEnabled && abs(v - currentDim) > 0.01 && window != null) {
                currentDim = v
                attrs?.dimAmount = currentDim
                attrs?.flags = (attrs?.flags ?: 0) or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                window.attributes = attrs
            }
            if (useAlphaFallback) {
                contentView?.setAlpha(v)
            }
        }
        dimAnimator.interpolator = DecelerateInterpolator()

        val set = AnimatorSet()
        if (!useAlphaFallback) {
            // AnimatorSet reports its end only after both animators finish, and the dim uses the
            // out animation's duration.
            set.playTogether(outAnim as Animator, dimAnimator)
        } else {
            set.play(dimAnimator)
        }
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                Log.e("slkdjfskljdfksld","dismiss")
                dismissAllowingStateLoss()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
    }
    /**
     * 根据 DialogViewHost 返回的 dimAmount 设置窗口遮罩
     */
    fun applyWindowDim() {
        if (dimEnabled) {
            val window = dialog?.window
            val attrs = window?.attributes
            if (attrs != null) {
                // The view's value wins, and 0.4 is used when no content view is set.
                attrs.dimAmount = contentView?.getDimAmount() ?: 0.4f
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            window?.attributes = attrs
        }
        contentView?.onWindowReady()
    }
    /**
     * Every registered instance closes at once, without animation, when the String "dismissDialog"
     * is posted on the default EventBus; other strings are ignored.
     */
    @Subscribe
    fun dismissDialog(msg: String) {
        if (msg == "dismissDialog") {
            Log.e("onConfigurationChanged", "dismissDialog${CommonNoAnimDialog::class.java}")
            val window = dialog?.window
            val attrs = window?.attributes
            attrs?.dimAmount = 0f
            attrs?.flags = (attrs?.flags ?: 0) or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window?.attributes = attrs
            dismissAllowingStateLoss()
        }
    }
    override fun asDialogFragment(): BaseDialogFragment = this

    override fun getHandler(): Handler? {
        if (handler == null) {
            // Created lazily on the calling thread's looper and dropped in onDestroy.
            handler = Handler()
        }
        return handler
    }

    override fun requestDismiss() {
        dismissAnimated()
    }

    override fun dismissSafely() {
        dismissAllowingStateLoss()
    }

    override fun getPickMediaLauncher(): ActivityResultLauncher<PickVisualMediaRequest> {
        return pickMediaLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the STYLE_NO_FRAME style that BaseDialogFragment.onCreate just set, since the
        // later setStyle call is the one used.
        setStyle(STYLE_NORMAL, R.style.MyDialog_notFull)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common_no_anim, null)
        val linHost = rootView?.findViewById<LinearLayout>(R.id.lin_root)
        contentView?.setMyDialogDismissListener(this)
        contentView?.also {
            linHost?.addView(it)
        }
        // The listener removes itself on the first layout pass, so the dim is applied once, after
        // the window exists.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)

        return rootView
    }





    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        contentView = null
        handler = null
        dismissCallback?.onDismiss(tag.orEmpty())
        dismissCallback = null
    }

    override fun onGlobalLayout() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        applyWindowDim()
    }

    override fun onResume() {
        super.onResume()
        contentView?.onHide()
    }

    override fun onStart() {
        super.onStart()
        contentView?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // keyboardEnabled is read here, so it must be set before the view is created.
        ImmersionBar.with(this).fullScreen(true).transparentNavigationBar()
            .navigationBarDarkIcon(false).keyboardEnable(keyboardEnabled).navigationBarAlpha(0f).init()
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // When the view reports true, the back release is consumed and the dialog stays
                // open; otherwise the exit animation runs. Key-down events and other keys return
                // false and pass on.
                if (contentView?.isCancelableByTouch() == true) {
                    return@setOnKeyListener true
                }
                dismissAnimated()
                return@setOnKeyListener true
            } else {
                false
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onClickView(v: View?) {

    }

    fun disableDim() {
        dimEnabled = false
    }

    /**
     * 需要由「展示具体内容的 View」实现，向弹窗提供视觉相关参数与播放能力。
     */
    interface DialogViewHost {
        /** 返回弹窗消失时的属性动画；返回 null 时内容 View 随遮罩一起做透明度渐隐 */
        fun getOutAnim(): Animator?
        /** 遮罩透明度 dimAmount，默认 0.4f */
        fun getDimAmount(): Float = 0.4f

        /** 窗口遮罩设置完成后回调 */
        fun onWindowReady() {}
    }


}
