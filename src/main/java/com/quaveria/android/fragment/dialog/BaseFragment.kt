/*
 * Base fragment that takes its view from createView and, once that view exists, runs initViews and
 * then loadData. refreshData runs on every resume and each time the fragment is unhidden, and the
 * pending state is cleared after it. Clicks pass a fast-click filter before they reach
 * onViewClicked.
 */
package com.quaveria.android.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaveria.android.util.ViewUtils

/** * 基础Fragment */
abstract class BaseFragment : Fragment(), View.OnClickListener {

    public var rootView: View? = null
        private set
    private var mContext: Context? = null

    abstract fun createView(): View
    abstract fun onViewClicked(v: View?)
    abstract fun initViews()
    abstract fun loadData()
    abstract fun refreshData()

    /**
     * Stays -1 until setRequestId is called; the setter returns this, so it can be chained after
     * construction.
     */
    private var requestId = -1
    public var isPending:Boolean = false
        private set
    public var pendingData:Any? = null
        private set

    fun setRequestId(requestId: Int):BaseFragment {
        this.requestId = requestId
        return this
    }

    fun getRequestId(): Int {
        return requestId
    }

    fun clearRootView() {
        this.rootView = null
    }
    fun setPending(isPending: Boolean,pendingData:Any?) {
        this.isPending = isPending
        this.pendingData = pendingData
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        onViewClicked(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = getContext()
        rootView = createView()
        // If createView returns null, the Fragment default is returned.
        rootView?.let {
            return it
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews and loadData run only when createView produced a view.
        rootView?.let {
            initViews()
            loadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            refreshData()
            // The pending state is cleared after refreshData, so refreshData can still read the
            // isPending and pendingData set before it.
            setPending(false,null)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        refreshData()
        setPending(false,null)
    }


}
