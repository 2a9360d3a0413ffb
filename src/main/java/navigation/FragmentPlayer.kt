package navigation

import com.quaveria.android.base.fragment.GhBaseFragment

/**
 * The host of a stack of GhBaseFragments (GhBaseFragmentActivity), as its fragments see it.
 */
interface FragmentPlayer {
    /** The fragment of page index. */
    fun getFragment(index: Int): GhBaseFragment

    fun commitHideAll()

    fun showCachedFragment(id: Int)

    /**
     * Goes to page index: with isStayOnHold by popping back to it, otherwise by pushing it on top.
     * result and extraData are handed to that page.
     */
    fun navigate(index: Int, isStayOnHold: Boolean, result: Boolean, extraData: Any?)

    /** Goes back one page, unless the top page takes the back press itself. */
    fun handleBack()
}
