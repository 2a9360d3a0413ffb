/*
 * Shows one image, loaded from url with Glide into a DragExitImageView, and closes by event rather
 * than by callback: dragging the image away makes the nested listener post an ExitPic on the
 * default EventBus for whatever subscriber handles closing the viewer.
 */
package com.quaveria.android.fragment.dialog

import android.util.Log
import android.view.View
import android.view.animation.Animation
import com.bumptech.glide.Glide
import com.quaveria.android.bean.ExitPic
import com.quaveria.android.base.fragment.GhBaseFragment
import com.quaveria.android.databinding.LayoutWatchPicBinding
import com.quaveria.android.util.DragExitImageView
import org.greenrobot.eventbus.EventBus

class FragmentPic(var url:String):GhBaseFragment() {

    override fun onClickView(v: View?) {

    }

    override fun createView(): View {
        binding= LayoutWatchPicBinding.inflate(layoutInflater)
        return  binding.root
    }

    override fun onFragmentShow() {

    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun initData() {

    }

    override fun initView() {
        // This reads binding, which is lateinit and assigned only in createView, so initView must
        // run after createView.
        Glide.with(binding.imgPic).load(url).into(binding.imgPic)
        binding.imgPic.setOnDragExitListener(DragExitListener())
    }


    lateinit var binding: LayoutWatchPicBinding

    /**
     * It is a static nested class holding no fragment reference, so it can only signal the exit
     * through the bus.
     */
    class DragExitListener : DragExitImageView.OnDragExitListener {
        override fun onDragExit() {
            Log.e("sjkldfjskjflksd","click back")
            EventBus.getDefault().post(ExitPic())
        }
    }
}
