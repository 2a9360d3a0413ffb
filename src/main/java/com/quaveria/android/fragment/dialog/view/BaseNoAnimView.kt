/*
 * Base layout for content shown by CommonNoAnimDialog. The constructor builds the subclass's
 * content view, stretches it to fill this layout and adds it as a child. Attaching calls
 * setupContent and then setupListeners, and detaching calls unbind. A click reaches handleClick
 * only when ViewUtils.isFastClick returns false.
 */
package com.quaveria.android.fragment.dialog.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.ViewUtils
import listener.CommonListener

abstract class BaseNoAnimView : RelativeLayout, CommonNoAnimDialog.DialogViewHost,
    View.OnClickListener {

    /**
     * Subclasses call requestDismiss on this listener to close the hosting dialog; while it is
     * null, those dismiss requests do nothing.
     */
    open var commonListener: CommonListener? = null
    protected var contentView: View? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // This runs inside the superclass constructor, before any subclass property initializers.
        // An override of createContentView or createLayoutParams must not rely on the subclass's
        // initialized properties; a lateinit property assigned here is still fine.
        val layoutParams = createLayoutParams()
        val contentView = createContentView()
        this.contentView = contentView
        contentView.layoutParams = layoutParams
        addView(contentView)
    }

    open fun createLayoutParams(): LayoutParams {
        // A value of -1 is MATCH_PARENT in both directions, so the content view fills this layout.
        return LayoutParams(-1, -1)
    }

    abstract fun createContentView(): View

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Content is set up before listeners on each attach, so listeners can rely on the views it
        // prepared.
        setupContent()
        setupListeners()
    }

    abstract fun setupContent()

    abstract fun setupListeners()


    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        handleClick(v)
    }

    abstract fun handleClick(v: View?)




    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on each detach, pairing with setupContent on attach; a view that is attached again
        // goes through both once more.
        unbind()
    }

    abstract fun unbind()

    open fun onUrisSelected(uris: List<Uri>) {
    }

    override fun getDimAmount(): Float {
        return 0.4f
    }





    fun setMyDialogDismissListener(d: CommonListener?) {
        commonListener = d
    }

    abstract fun isCancelableByTouch(): Boolean


    open fun onShow() {

    }


    open fun onHide() {
    }

}
