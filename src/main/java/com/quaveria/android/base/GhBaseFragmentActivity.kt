/*
 * Hosts GhBaseFragment screens in one container and moves between them like a stack. Fragments are
 * built lazily by createFragment, cached in a SparseArray under their index, and pushed onto
 * fragmentStack when shown; each show or pop hides every cached fragment first, so only the chosen
 * one stays visible. While keepPoppedFragments is true, popped fragments leave the cache and wait
 * in removedFragments until an exit-animation callback or the next show removes them. A back press
 * goes to the top fragment, then pops the stack, and reaches consumeBackPressed and the activity
 * only when one fragment or none is left.
 */
package com.quaveria.android.base

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.quaveria.android.base.fragment.GhBaseFragment
import layout.LayoutInfoBean
import navigation.FragmentPlayer

abstract class GhBaseFragmentActivity:BaseActivity2(), FragmentPlayer, GhBaseFragment.FragmentRemovalListener{
    private lateinit var layoutInfoBean: LayoutInfoBean
    var currentIndex = 0
        private set
    private var currentFragment: GhBaseFragment?=null
    /**
     * Navigation history whose last element is the visible fragment; a fragment shown again
     * without popping is pushed a second time.
     */
    private val fragmentStack=java.util.ArrayList<GhBaseFragment>()

    private lateinit var fragmentManager: FragmentManager

    override fun getFragment(index: Int): GhBaseFragment {
        return fragments[index]
    }

    override fun commitHideAll() {
        val ft = fragmentManager.beginTransaction()
        //隐藏所有fragment
        hideAllFragments(ft)
        ft.commitAllowingStateLoss()
    }

    /**
     * Pops one fragment per call and recurses until the top's fragmentId equals index, then hands
     * it the result and shows it. For stack ids [0, 2, 5] and index 0 it drops 5, sees 2, commits
     * and recurses, then drops 2 and shows 0. If index is never found it stops at the last
     * fragment with everything hidden.
     */
    fun popToFragment(index: Int, success: Boolean, extraData: Any?) {
        if (fragmentStack.size > 1) {
            val ft = fragmentManager.beginTransaction()
            hideAllFragments(ft)
            if(keepPoppedFragments) {
                // The cache is filled under the index given to showFragment but cleared by
                // fragmentId, so fragments from createFragment need a fragmentId equal to their
                // index to be dropped here; once dropped, the next show of that index builds a new
                // instance.
                fragments.delete(fragmentStack[fragmentStack.size - 1].fragmentId)
                removedFragments.add(fragmentStack[fragmentStack.size - 1])
            }
            fragmentStack.removeAt(fragmentStack.size - 1)
            if (fragmentStack[fragmentStack.size - 1].fragmentId == index) {
                val fragment = fragmentStack[fragmentStack.size - 1]
                fragment.setResult(success, extraData)
                currentFragment = fragment
                ft.show(fragment)
                ft.commitAllowingStateLoss()
            } else {
                ft.commitAllowingStateLoss()
                popToFragment(index, success, extraData)
            }
        }
    }

    fun popBackStack() {
        if (fragmentStack.size>1) {
            val fm = fragmentManager.beginTransaction()
            hideAllFragments(fm)
            if(keepPoppedFragments) {
                fragments.delete(fragmentStack[fragmentStack.size - 1].fragmentId)
                removedFragments.add(fragmentStack[fragmentStack.size - 1])
            }
            fm.detach(fragmentStack[fragmentStack.size - 1])
            fragmentStack.removeAt(fragmentStack.size - 1)
            val fragment = fragmentStack[fragmentStack.size - 1]
            currentIndex = fragment.fragmentId
            currentFragment = fragment
            fm.show(fragment)
            fm.commitAllowingStateLoss()
        } else {
            if (consumeBackPressed()) {
                return
            }
            // super skips this class's onBackPressed, which would call popBackStack again.
            super.onBackPressed()
        }
    }


    /**
     * Called on a back press when no fragment is left to pop; return true to consume it.
     */
    abstract fun consumeBackPressed(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle before super.onCreate keeps the fragment manager from restoring
        // fragments of an earlier instance, so the stack and cache start empty.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).fullScreen(true)
            .transparentNavigationBar()
            .navigationBarDarkIcon(false)
            .navigationBarAlpha(0f)
            .init()
        layoutInfoBean = createLayoutInfo()
        if(layoutInfoBean.layoutId!=0){
            setContentView(layoutInfoBean.layoutId)
        }
        fragmentManager = supportFragmentManager
        initFragments()
    }

    abstract fun initFragments()

    abstract fun createLayoutInfo(): LayoutInfoBean

    abstract fun createFragment(index: Int): GhBaseFragment?

    /**
     * Shows the fragment for [index], creating and adding it on first use, and pushes it onto the stack.
     */
    private fun showFragment(index: Int,isRemovePostpone:Boolean): GhBaseFragment {
        currentIndex=index
        // Anything still queued is removed from the fragment manager now and dropped from the
        // queue.
        for (removed in removedFragments) {
            fragmentManager.beginTransaction().remove(removed).commitAllowingStateLoss()
        }
        removedFragments.clear()
        var fragment: GhBaseFragment? = null
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        hideAllFragments(ft)

        // A cached fragment is only shown; a new one gets this activity as its FragmentPlayer and
        // removal listener, is added to containerId and cached under index. A null from
        // createFragment fails at the non-null assertion.
        fragment = fragments[index]
        if (fragment != null)
            ft.show(fragments[index])
        else {
           fragment= createFragment(index)
            fragment?.assignLayoutInfo(this)
            fragment?.setListener(this)
            ft.add(layoutInfoBean.containerId, fragment!!)
            fragments.put(index, fragment)
        }
        ft.commitAllowingStateLoss()
        fragmentStack.add(fragment)
        currentFragment=fragment
        return fragment
    }

    fun switchToFragment(index: Int,isRemovePostpone:Boolean){
         showFragment(index,isRemovePostpone)
    }

    fun showFragmentWithExtra(index: Int,  isRemovePostpone: Boolean, extra:Any) {
      // The commit runs later on the main thread, so this result is already set when the
      // fragment's onFragmentShow fires, before onHiddenChanged or onResume reset it.
      showFragment(index,isRemovePostpone).setResult(true,extra)
    }



    /**
     * Reveals a cached fragment without touching fragmentStack or currentFragment; an unknown id
     * commits an empty transaction and changes nothing.
     */
    override fun showCachedFragment(id: Int) {
        val ft=fragmentManager.beginTransaction()
        val fragment = fragments[id]
        if(fragment!=null){
            hideAllFragments(ft)
            ft.show(fragment)
        }

        ft.commitAllowingStateLoss()
    }

    /**
     * With isStayOnHold the stack unwinds to an existing fragment at index; otherwise a fragment
     * for index is pushed on top. Either way the target gets result and extraData through
     * setResult.
     */
    override fun navigate(index: Int, isStayOnHold: Boolean, result: Boolean, extraData: Any?) {
        if (isStayOnHold) {
            popToFragment(index, result, extraData)
        } else {
            val fragment = showFragment(index,true)
            fragment.setResult(result, extraData)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only to the top fragment and needs at least one fragment on the stack.
        fragmentStack[fragmentStack.size - 1].onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (fragmentStack.size > 0) {
            if (fragmentStack.get(fragmentStack.size - 1).interceptsBack()) {
                return
            }
        }
        popBackStack()
    }

    override fun handleBack() {
        if (fragmentStack.size > 0) {
            if (fragmentStack.get(fragmentStack.size - 1).interceptsBack()) {
                return
            }
        }
        popBackStack()
    }


    fun setCurrentFragment(fragment: GhBaseFragment?) {
        currentFragment = fragment
    }

    /**
     * Hides every cached fragment; callers show the one they want in the same transaction, so the
     * switch lands in one commit.
     */
    private fun hideAllFragments(ft: FragmentTransaction) {
        val size = fragments.size()
        for (i in 0 until size) {
            val fragment = fragments.valueAt(i)
            if (fragment != null) {
                ft.hide(fragment)
            }
        }
    }

    fun getCurrentFragment(): GhBaseFragment? {
        return currentFragment
    }

    /**
     * Runs when a fragment's exit animation ends; removes each queued fragment but leaves the list
     * filled, so the next showFragment removes them again before clearing it.
     */
    override fun onRemoveFragment() {
        for (fragment in removedFragments) {
            val fm = fragmentManager.beginTransaction()
            fm.remove(fragment);
            fm.commitAllowingStateLoss();
        }
    }

    fun setKeepPoppedFragments(keepPoppedFragments: Boolean) {
        this.keepPoppedFragments = keepPoppedFragments
    }

    //    注意，只有需要时再 add
    private val fragments = SparseArray<GhBaseFragment>()
    /**
     * Fragments popped while keepPoppedFragments is true, held until onRemoveFragment or the next
     * showFragment removes them.
     */
    private val removedFragments = ArrayList<GhBaseFragment>()
    private var keepPoppedFragments = true

}
