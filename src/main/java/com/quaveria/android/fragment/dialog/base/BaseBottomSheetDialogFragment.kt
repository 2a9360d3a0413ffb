/*
 * Base for bottom sheet dialogs that passes clicks through ViewUtils.isFastClick before handing
 * them to the subclass's onClickView. It also replaces show so a sheet can be shown again, or
 * shown after state is saved. show first removes an instance that is already added or visible. It
 * then sets DialogFragment's private mDismissed and mShownByMe flags by reflection and adds itself
 * in a transaction committed with commitAllowingStateLoss.
 */
package com.quaveria.android.fragment.dialog.base

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaveria.android.util.ViewUtils
import com.orhanobut.logger.Logger

abstract class BaseBottomSheetDialogFragment: BottomSheetDialogFragment(), View.OnClickListener {
    override fun onClick(v: View?) {
        // A true result drops the click, so onClickView never sees it.
        if (ViewUtils.isFastClick()) {
            return
        }
        onClickView(v)
    }

    abstract fun onClickView(v: View?)

    override fun show(manager: FragmentManager, tag: String?) {
        /**
         * 重复弹出dialog时，调用此处
         */
        if (this.isAdded || this.isVisible) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        /**
         * 通过反射设置 DialogFragment 的 mDismissed / mShownByMe，
         * 然后用 commitAllowingStateLoss 添加自身。
         */
        try {
            // If either field lookup fails, the catch blocks only log, and no add transaction is
            // committed.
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
