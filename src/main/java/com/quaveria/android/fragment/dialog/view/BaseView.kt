package com.quaveria.android.fragment.dialog.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.quaveria.android.util.ViewUtils

abstract class BaseView : RelativeLayout, View.OnClickListener {
    protected var contentView: View? = null


    // This constructor delegates to the one that creates the content view
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * This constructor builds the content view; the others delegate to it. Any exception while building it is logged and
     * not rethrown, so contentView can remain null.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        try {
            val layoutParams = createLayoutParams()
            val contentView = createContentView()
            this.contentView = contentView
            Log.e("sjkldjlfksjdlkfs","1->"+contentView)
            contentView.layoutParams = layoutParams
            addView(contentView)
        }catch (e : Exception){
            Log.e("sjkldjlfksjdlkfs",e.toString())
        }
    }

    open fun createLayoutParams(): LayoutParams {
        return LayoutParams(-1, -1)
    }

    abstract fun createContentView(): View


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach. Listeners are bound before bindViews.
        bindListeners()
        bindViews()
    }


    abstract fun bindListeners()
    abstract fun bindViews()


    override fun onClick(v: View?) {
        // Fast repeat clicks are dropped before onViewClick.
        if (ViewUtils.isFastClick()) {
            return
        }
        onViewClick(v)
    }

    abstract fun onViewClick(v: View?)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    abstract fun release()
}
