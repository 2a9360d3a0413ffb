/*
 * A dialog body with no exit animation that closes itself half a second after its content is set
 * up: it tells an optional listener that the transition has started, then dismisses the hosting
 * dialog fragment. A touch that asks whether the dialog may be cancelled posts a BackClick event
 * on EventBus. Unbinding dismisses the dialog as well.
 */
package app.share

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import com.quaveria.android.bean.BackClick
import com.quaveria.android.databinding.LayoutPdSelectBinding
import com.quaveria.android.fragment.dialog.view.BaseNoAnimView
import org.greenrobot.eventbus.EventBus

class PdSelectView(context: Context) : BaseNoAnimView(context) {

    companion object {
        /**
         * Only onTransAnimStart is called here; nothing in this class calls onTransAnimEnd.
         */
        private fun dismissDelayed(pdSelectView: PdSelectView) {
            val listener = pdSelectView.listener
            listener?.onTransAnimStart()
            if (pdSelectView.commonListener != null) pdSelectView.commonListener!!.asDialogFragment()?.
            dismissAllowingStateLoss()
        }
    }

    interface OnTransAnimStartListener {
        fun onTransAnimStart()
        fun onTransAnimEnd()
    }

    lateinit var binding: LayoutPdSelectBinding
    private var listener: OnTransAnimStartListener? = null

    override fun createContentView(): View {
        binding = LayoutPdSelectBinding.inflate(LayoutInflater.from(context),null, false)
        return binding.root
    }

    override fun setupContent() {
        // Starting the timer during content setup makes the view close without any user input.
        dismissWithDelay()
    }


    override fun setupListeners() {
    }


    override fun handleClick(v: View?) {

    }

    fun dismissDialog2() {
        commonListener?.asDialogFragment()?.dismissAllowingStateLoss()
    }

    override fun isCancelableByTouch(): Boolean {
        // The event is posted on every such check, before the method returns true.
        EventBus.getDefault().post(BackClick())
        return true
    }

    fun dismissWithDelay() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        Handler().postDelayed({ dismissDelayed(this) }, 500)
    }

    override fun getOutAnim(): Animator? {
        return null
    }

    fun setOnTransAnimStartListener(listener: OnTransAnimStartListener?) {
        this.listener = listener
    }

    override fun unbind() {
        // The null-safe chain in dismissDialog2 does nothing when there is no commonListener or no
        // dialog fragment.
        dismissDialog2()
    }


}
