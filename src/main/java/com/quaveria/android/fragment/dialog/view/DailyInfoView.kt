/*
 * Shows a pop-up with an image that opens a link when tapped, and slides its background in and out
 * with springs. The caller stores the drawable and link through setImageAndLink, and
 * setupListeners later reads that drawable to size the image view and to park consBg one screen
 * height below its resting place. onWindowReady springs consBg up to zero, and getOutAnim springs
 * it back down. Tapping the image launches the link and dismisses the dialog; the close text only
 * dismisses it.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.databinding.LayoutDalyinfoViewBinding
import com.quaveria.android.util.ViewUtils
import com.orhanobut.logger.Logger

class DailyInfoView(context: Context) : BaseNoAnimView(context) {


    /**
     * Assigned in createContentView; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutDalyinfoViewBinding

    private var image: Drawable? = null
    private var link: String? = null

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutDalyinfoViewBinding.inflate(inflater, null, false)
        return binding.root

    }

    fun setImageAndLink(image: Drawable?, link: String?) {

        this.image = image
        this.link = link
    }


    /**
     * Springs consBg's translationY from the screen height to 0. A damping ratio of 0.75 is under
     * 1, so the panel overshoots slightly before it settles.
     */
    override fun onWindowReady() {
        val screenSize = ViewUtils.getScreenSize()
        val maxGuideline = screenSize[1]
        val translation = 0f
        val consBg = binding.consBg
        val y = SpringAnimation(consBg, DynamicAnimation.TRANSLATION_Y)
        val mYSpringAnim = y
        y.spring = SpringForce(translation).apply {
            dampingRatio = 0.75f
            stiffness = 200f
        }
        mYSpringAnim.setStartValue(1f * maxGuideline)
        mYSpringAnim.start()
    }

    /**
     * Runs the reverse spring, from 0 to the full screen height, with the same damping and
     * stiffness. It returns null, so no Animator is handed back and the spring runs on its own.
     */
    override fun getOutAnim(): Animator? {

        val screenSize = ViewUtils.getScreenSize()
        val maxGuideline = screenSize[1]
        val translation = maxGuideline * 1.0f
        val consBg = binding.consBg
        val y = SpringAnimation(consBg, DynamicAnimation.TRANSLATION_Y)
        val mYSpringAnim = y
        y.spring = SpringForce(translation).apply {
            dampingRatio = 0.75f
            stiffness = 200f
        }
        mYSpringAnim.setStartValue(0f * maxGuideline)
        mYSpringAnim.start()


        return null
    }

    override fun isCancelableByTouch(): Boolean {
        return false
    }

    override fun handleClick(view: View?) {
        when (view?.id) {
            R.id.img_dayl -> {
                // TextUtils.isEmpty treats null and "" alike, so with no link a tap on the image
                // does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(link)) {
                    val intent1 = Uri.parse(link).let {
                        Intent().apply {
                            // A plain VIEW intent carrying the parsed URI lets the system pick the
                            // app that handles the link.
                            action = "android.intent.action.VIEW"
                            data = it
                        }
                    }
                    // A failed launch, such as no activity for the URI or no current activity, is
                    // only logged; the finally block dismisses in every case.
                    try {
                        MyApplication.getCurrentActivity()?.startActivity(intent1)
                    } catch (e: Exception) {
                        Logger.e(e.toString())
                    } finally {
                        commonListener?.dismissSafely()
                    }
                }
            }
            R.id.tv_close -> commonListener?.dismissSafely()
        }
    }

    override fun setupListeners() {

        val screenSize = ViewUtils.getScreenSize()

        // Fit the image to 80% of the screen width, capped by the available height
        val expectedWidth = screenSize[0] * 0.80f
        // With no image both sizes are 0, so scale becomes Infinity and 0 × Infinity gives NaN.
        // NaN > maxHeight is false, and NaN.toInt() is 0, so the view ends up 0×0.
        val imageWidth = image?.intrinsicWidth ?: 0
        val imageHeight = image?.intrinsicHeight ?: 0

        var height: Float
        var width: Float
        // Example: screen 1080×2340 and image 540×1200 give scale 864/540 = 1.6, so the view is
        // 864×1920.
        var scale = expectedWidth / imageWidth
        height = imageHeight * scale
        width =  imageWidth * scale

        val maxHeight = screenSize[1]-ViewUtils.dp2px(context,116).toFloat()

        // With maxHeight 1992 (2340 minus 116dp at density 3), a 540×1400 image would reach 2240,
        // so it is clamped to 1992 high and width 1992/1400 × 540 ≈ 768.
        if (height > maxHeight) {
            height = maxHeight
            scale = maxHeight / imageHeight
            width = scale * imageWidth
        }

        val layoutParams = binding.imgDaylight.layoutParams

        layoutParams.height = height.toInt()
        layoutParams.width =width.toInt()

        binding.imgDaylight.layoutParams = layoutParams

        binding.imgDaylight.setImageDrawable(image)

        // Starting one screen height down keeps the panel off-screen until the spring in
        // onWindowReady brings it up.
        val start = screenSize[1].toFloat()
        binding.consBg.translationY = start
    }

    override fun setupContent() {
        binding.imgDaylight.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)
    }

    override fun unbind() {

    }
}
