/*
 * Supplies a ViewPager with a fixed list of page fragments and an editable list of tab titles.
 * getItemPosition reports every page as POSITION_NONE, so each notifyDataSetChanged, including the
 * one updateTitle makes, treats all current pages as changed. finishUpdate and saveState adjust
 * how the base adapter commits and saves state.
 */
package com.quaveria.android.msg.adapter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.quaveria.android.base.fragment.ViewpagerBaseFragment

class UserEachInfoAdapter(
    var context: Context,
    fm: FragmentManager,
    private var fragmentList: List<ViewpagerBaseFragment>,
    private var titles: ArrayList<String>,
) : FragmentPagerAdapter(fm) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * A NullPointerException thrown while the base adapter commits its pending fragment
     * transaction is logged and swallowed instead of propagating.
     */
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: NullPointerException) {
            Log.d("system error", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate")
        }

    }

    override fun getCount(): Int {
        return fragmentList.size
    }


    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }


    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }


    override fun getPageTitle(position: Int): CharSequence? {
        // A position with no matching title, such as 4 when three titles exist, falls back to the
        // base adapter's title.
        return if (position in titles.indices) {
            titles[position]
        } else {
            super.getPageTitle(position)
        }
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        if (bundle != null) {
            // Replaces any per-page state array saved under the "states" key with null, so only
            // the rest of the bundle is kept.
            bundle.putParcelableArray("states", null)
        }
        return bundle
    }

    fun updateTitle(position: Int, title: String?) {
        // An out-of-range position is ignored, and a null title is stored as an empty string.
        if (position < 0 || position >= titles.size) return
        titles[position] = title ?: ""
        notifyDataSetChanged()
    }
}
