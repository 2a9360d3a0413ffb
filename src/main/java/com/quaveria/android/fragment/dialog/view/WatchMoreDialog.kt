/*
 * A card showing hereTxt over a blurred map snapshot. setupContent registers on EventBus and posts
 * GetBaiDuMap. When a BackBaiDuMap arrives, its map is snapshotted and the bitmap is blurred into
 * the background and faded in. The card enters with a scale spring and a quick fade, and leaves
 * with a shrink spring while the content fades out.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quaveria.android.R
import com.quaveria.android.bean.BackBaiDuMap
import com.quaveria.android.bean.GetBaiDuMap
import com.quaveria.android.databinding.LayoutWatchMoreDialogBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WatchMoreDialog(context: Context) : BaseNoAnimView(context) {
    private var hereTxt: String = ""

    lateinit var binding: LayoutWatchMoreDialogBinding

    /**
     * Must be called before setupContent, which copies the text into the view only once.
     */
    fun setHereTxt(hereTxt : String){
        this.hereTxt = hereTxt
    }
    override fun createContentView(): View {
        binding= LayoutWatchMoreDialogBinding.inflate(LayoutInflater.from(context),null,false)
        return binding.root
    }

    override fun setupListeners() {

    }

    override fun setupContent() {
        binding.tvHereTxt.text=hereTxt
        binding.content.setOnClickListener(this)
        EventBus.getDefault().register(this)
        // Registering before posting lets a reply delivered during this post already reach
        // backBaiDuMap.
        EventBus.getDefault().post(GetBaiDuMap())
    }

    /**
     * 展示截图
     */
    private fun showSnapshot(bitmap: Bitmap?) {
        // A null snapshot leaves the background untouched and skips the fade.
        bitmap?.let { nonNullBitmap ->

            // 1. 加载截图并显示在背景上
            Glide.with(context)
                .load(nonNullBitmap)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(6, 6)))
                .into(binding.imgBg)

            // 2. 动画显示背景图
            val fadeIn = ObjectAnimator.ofFloat(binding.imgBg, "alpha", 0f, 1f).apply {
                duration = 400

                interpolator = DecelerateInterpolator()
            }
            fadeIn.start()
        }
    }


    @Subscribe
    public fun backBaiDuMap(backBaiDuMap: BackBaiDuMap) {
        // If baiduMap is null, no snapshot is taken and nothing changes.
        backBaiDuMap.baiduMap?.snapshot { showSnapshot(it) }
    }


    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowReady() {
        // 1. Here TXT卡片弹性入场
        SpringAnimation(binding.cardViewHereTxt, DynamicAnimation.SCALE_X).apply {
            spring = SpringForce(1f).apply {
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                stiffness = SpringForce.STIFFNESS_LOW
            }
            // The spring only drives SCALE_X. The listener copies each value to scaleY, so the
            // card scales uniformly.
            addUpdateListener { _, value, _ -> onScaleInUpdate(value) }
            setStartValue(0.7f) // 从小变大
            // The start velocity is in scale units per second and pushes the card past 1 before it
            // settles.
            setStartVelocity(5f)
            start()
        }

        // 2. Here TXT卡片渐显
        ObjectAnimator.ofFloat(binding.cardViewHereTxt, "alpha", 0f, 1f).apply {
            // At 100 ms the card is fully opaque while the spring is still bouncing.
            duration = 100
            start()
        }

    }

    // 入场缩放动画的更新回调
    private fun onScaleInUpdate(value: Float) {
        binding.cardViewHereTxt.scaleY =  value
    }

    // 缩小消失动画的更新回调
    private fun onScaleOutUpdate(value: Float) {
        binding.cardViewHereTxt.scaleY =  value
    }
    override fun isCancelableByTouch(): Boolean = false

    /**
     * 返回退出动画
     */
    override fun getOutAnim(): Animator? {
        // 1. Here TXT卡片缩小消失
        SpringAnimation(binding.cardViewHereTxt, DynamicAnimation.SCALE_X).apply {
            // Uses the same X-to-Y mirroring as the entry, through onScaleOutUpdate.
            spring = SpringForce(0.3f).apply { // 最终缩小到原来的30%
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                stiffness = SpringForce.STIFFNESS_LOW
            }
            addUpdateListener { _, value, _ -> onScaleOutUpdate(value) }
            setStartValue(1f)

            start()
        }

        // 2. 内容布局淡出

        val exitAnim = ObjectAnimator.ofFloat(binding.content, "alpha", 1f, 0f).apply {
            duration = 200
        }
        return exitAnim
    }

    override fun handleClick(v: View?) {
        when (v?.id) {
            // Only a click from the view with id cons_here_txt dismisses; other ids are ignored.
            R.id.cons_here_txt -> {
                commonListener?.requestDismiss()
            }
        }
    }
}
