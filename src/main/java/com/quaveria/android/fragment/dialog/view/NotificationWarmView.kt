/*
 * Shows a non-cancelable dialog body with two buttons: btn_cancle only dismisses, and btn_jump
 * calls LoginHelper2.jump with this view's context and then dismisses. It has no exit animation,
 * and its listener, window-ready and unbind hooks do nothing.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quaveria.android.R
import com.quaveria.android.databinding.LayoutNotificationWarmBinding
import com.quaveria.android.util.LoginHelper2

class NotificationWarmView(context: Context) : BaseNoAnimView(context){
    private lateinit var binding: LayoutNotificationWarmBinding
    override fun getOutAnim(): Animator? {
        return null
    }

    override fun isCancelableByTouch(): Boolean {
        return false
    }

    override fun createContentView(): View {
        binding = LayoutNotificationWarmBinding.inflate(LayoutInflater.from(context),null,false)
        return binding.root
    }

    override fun setupContent() {
        binding.btnCancle.setOnClickListener(this)
        binding.btnJump.setOnClickListener(this)
    }

    override fun setupListeners() {
    }

    override fun onWindowReady() {
    }

    override fun unbind() {
    }

    override fun handleClick(view: View?) {
        if(view?.id == R.id.btn_cancle){
            commonListener?.requestDismiss()
        }else if(view?.id == R.id.btn_jump){
            LoginHelper2.jump(context)
            commonListener?.requestDismiss()
        }
    }
}
