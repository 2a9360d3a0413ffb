/*
 * Backs a ViewPager with a fixed list of fragments and an optional, editable list of page titles.
 * setPageTitle changes a title in place and calls notifyDataSetChanged. Because getItemPosition
 * always answers POSITION_NONE, the pager then treats every page as changed and refreshes all of
 * them.
 */
package com.quaveria.android.adapter

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.quaveria.android.base.fragment.ViewpagerBaseFragment

class RewardInfoAdapter(
    fm: FragmentManager,
    fragmentList: List<ViewpagerBaseFragment>,
    titles: ArrayList<String>?
) : FragmentPagerAdapter(fm) {
    private var fragments: List<ViewpagerBaseFragment>
    private var titles: ArrayList<String>? = null
    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    init {
        this.fragments = fragmentList
        this.titles = titles //设置title
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Positions outside the titles list, or any position when titles is null, fall back to the
        // base class title.
        return if (position >= 0 && position < (titles?.size ?: 0)) {
            titles?.get(position)
        } else super.getPageTitle(position)
    }

    fun setPageTitle(position: Int, Title: String?) {
        if (position >= 0 && position < (titles?.size ?: 0)) {
            // A null title is stored as an empty string. Out-of-range positions change nothing and
            // trigger no refresh.
            titles?.set(position, Title?:"")
            this.notifyDataSetChanged()
        }
    }


    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        if (bundle != null) {
            // drop the saved fragment states
            bundle.putParcelableArray("states", null)
        }
        return bundle
    }

    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        super.destroyItem(container, i, obj)
    }

    override fun finishUpdate(container: ViewGroup) {
        // A NullPointerException thrown by the base finishUpdate is logged and swallowed, so the
        // pager's update pass does not crash the app.
        try {
            super.finishUpdate(container)
        } catch (e: NullPointerException) {
            Log.d("system error", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate")
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
