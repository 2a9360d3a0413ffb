/*
 * Base for centered dialogs with the same click filtering and reflective show as the bottom sheet
 * base, plus window sizing. onCreate applies STYLE_NO_FRAME with styleRes, so styleRes must be
 * assigned before the fragment is created. onStart then sets the window to width and height. It
 * also makes the soft keyboard resize the window and appear when the dialog opens.
 */
package com.quaveria.android.fragment.dialog.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quaveria.android.R
import com.quaveria.android.util.ViewUtils
import com.orhanobut.logger.Logger

abstract class BaseDialogFragment: DialogFragment(), View.OnClickListener {
    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so an unsized dialog fills the window both
     * ways. These values are read only in onStart, so setSize takes effect at the next start.
     */
    var width: Int = -1
    var height: Int = -1
    var styleRes: Int = R.style.common_no_anim_style

    open fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        onClickView(v)
    }

    abstract fun onClickView(v: View?)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, styleRes)
    }

    override fun onStart() {
        super.onStart()
        getDialog()?.let { dialog ->
            dialog.window?.also {
                it.setLayout(width, height)
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        /**
         * 重复弹出dialog时，调用此处
         */
        if (this.isAdded || this.isVisible) {
            // The removal and the later add are separate transactions, and both may commit after
            // state is saved.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        /**
         * 通过反射设置 DialogFragment 的 mDismissed / mShownByMe，
         * 然后用 commitAllowingStateLoss 添加自身。
         */
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.setBoolean(this, false)
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.setBoolean(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: ClassNotFoundException) {
            Logger.e("ClassNotFoundException:$e")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }
}
