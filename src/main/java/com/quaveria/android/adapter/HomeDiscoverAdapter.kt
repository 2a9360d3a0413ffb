/*
 * Feeds a ViewPager2 with one FragmentDiscoverItem per entry in items, each built with
 * discoverMode and given its entry through setPending. Each entry's id is used as the page's
 * stable id, so pages are matched to fragments by id rather than by position.
 */
package com.quaveria.android.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.fragment.dialog.BaseFragment
import com.quaveria.android.fragment.dialog.FragmentDiscoverItem

class HomeDiscoverAdapter(
    var activity: FragmentActivity,
    var discoverMode: Boolean
) : FragmentStateAdapter(activity) {

    val items = mutableListOf<ResultForHereNew.Data>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        Log.e("HomeDiscoverAdapter", "createFragment -> $position")
        val fragmentDiscoverItem: BaseFragment = FragmentDiscoverItem(discoverMode)
        fragmentDiscoverItem.setPending(true, items[position])
        return fragmentDiscoverItem
    }

    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    /**
     * Lets ViewPager2 drop fragments whose entry is gone. Ids need to be unique across entries for
     * this and getItemId to agree.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id.toLong() == itemId }
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<ResultForHereNew.Data>?) {
        Log.e("createTime", "${list?.size ?: 0} +++++++++++++setListenData+++++++++++")
        if (list.isNullOrEmpty())
            return
        val oldSize = items.size
        val newSize = list.size
        items.addAll(list)
        // Example: 5 existing entries plus 3 new ones report an insert of 3 starting at position
        // 5.
        notifyItemRangeInserted(oldSize, newSize)
    }


}
