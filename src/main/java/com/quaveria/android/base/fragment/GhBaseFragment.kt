/*
 * Base fragment for screens hosted by a FragmentPlayer: it builds its view through createView,
 * then runs initView and initData in that order. The host passes data in with setResult before the
 * fragment appears, and onFragmentShow can read it on show or resume before it is reset to false
 * and null. Ending an exit animation from createAnimation tells the removal listener to drop
 * queued fragments, and clicks pass a rapid-click guard before onClickView.
 */
package com.quaveria.android.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.quaveria.android.util.ViewUtils
import navigation.FragmentPlayer

/**
 *
 * 1、fragment的通信刷新机制；
 * 2、 fragment过渡动画
 */
abstract class GhBaseFragment :Fragment() ,View.OnClickListener{

    private var rootView: View? = null
    abstract fun onClickView(v: View?)

    private var hostContext:Context? = null

     /**
      * Works only after onCreateView has set rootView and before clearRootView; otherwise the
      * non-null assertion throws.
      */
     fun <V : View> findView(id: Int): V {
        return rootView!!.findViewById<V>(id)
    }


    var layoutInfo: FragmentPlayer?=null

    private var resultFlag:Boolean=false
    private var extraData: Any? = null
    /**
     * Stays -1 until withFragmentId sets it; the host compares it when popping and uses it to
     * clear its cache.
     */
    var fragmentId: Int = -1
    private var listener: FragmentRemovalListener? = null

    interface FragmentRemovalListener {
        fun onRemoveFragment()
    }


     abstract fun createView(): View


    abstract fun initView()
    abstract fun initData()
    abstract fun createAnimation(enter:Boolean): Animation?

    fun clearRootView() {
        rootView = null
    }

    open fun onEnterAnimationEnd() {

    }
     open fun onExitAnimationEnd() {

    }

     open fun interceptsBack(): Boolean {//子类决定是否直接拦截返回键
        return false
    }



    fun getRootView(): View? {
        return rootView;
    }

    fun assignLayoutInfo(host: FragmentPlayer?) {
        this.layoutInfo= host
    }

    fun isResultFlag(): Boolean {
        return resultFlag;
    }

    fun setResult(flag:Boolean,data:Any?){
        resultFlag=flag
        extraData=data
    }

    fun setListener(listener: FragmentRemovalListener) {
       this.listener= listener
    }

    fun getExtraData(): Any? {
        return extraData
    }


    abstract fun onFragmentShow()

    /**
     * Sets the fragment id and returns this fragment.
     * @param id
     */

    fun withFragmentId(id:Int):GhBaseFragment{
        fragmentId = id
        return this
    }



    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A null animation from createAnimation means no end callback, so queued fragments wait
        // until the host's next showFragment.
        val animation: Animation? =createAnimation(enter)
        if(animation!=null)
        animation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // An exit end first lets the host remove queued fragments, then calls
                // onExitAnimationEnd.
                if(!enter){
                    listener?.onRemoveFragment()
                    onExitAnimationEnd()
                }else{
                    onEnterAnimationEnd()
                }

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        return  animation
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.setRetainInstance(true)
        hostContext=context
        rootView = createView()
        if (rootView != null) {
            return rootView
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (rootView != null) {
            initView()
            initData()
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        // Only becoming visible counts; onFragmentShow runs before the reset so it can still read
        // the host's result.
        if (!hidden) {
            onFragmentShow()
            setResult(false, null)
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Also runs on every resume, whatever the hidden state, with the same show-then-reset
        // order.
        onFragmentShow()
        setResult(false, null)
    }

    override fun onClick(v: View?) {
        if(ViewUtils.isFastClick()){//防点击过快
            return
        }
        onClickView(v)
    }



    
}
