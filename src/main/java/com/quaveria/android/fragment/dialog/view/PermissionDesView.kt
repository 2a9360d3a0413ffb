/*
 * Shows a non-cancelable dialog body with no animation whose only content is desText, copied into
 * tvDes when setupContent runs. It wires no clicks and handleClick is empty, so this view never
 * dismisses itself.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quaveria.android.databinding.LayoutPermissionDesBinding

/**
 * desText is read only once in setupContent; assigning it afterwards does not update the shown
 * text.
 */
class PermissionDesView(context: Context, var desText:String) : BaseNoAnimView(context){
    private lateinit var binding: LayoutPermissionDesBinding
    override fun getOutAnim(): Animator? {
        return null
    }

    override fun isCancelableByTouch(): Boolean {
        return false
    }

    override fun createContentView(): View {
        binding = LayoutPermissionDesBinding.inflate(LayoutInflater.from(context),null,false)
        return binding.root
    }

    override fun setupContent() {
        binding.tvDes.setText(desText)
    }

    override fun setupListeners() {
    }

    override fun onWindowReady() {
    }

    override fun unbind() {
    }

    override fun handleClick(view: View?) {

    }
}
