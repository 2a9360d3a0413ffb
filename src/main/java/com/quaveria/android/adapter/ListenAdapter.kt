/*
 * Supplies ViewPager2 with one FragmentListen page per AlreadyListenBean, using the bean's id as
 * the page's stable id. setListenData replaces or clears the list and notifies a full change.
 * ViewPager2 then uses getItemId and containsItem to decide which existing fragments to keep.
 * createFragment records each id it builds a page for and hands the bean to the fragment through
 * setPending(true, bean).
 */
package com.quaveria.android.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaveria.android.bean.AlreadyListenBean
import com.quaveria.android.fragment.dialog.BaseFragment
import com.quaveria.android.fragment.dialog.FragmentListen

class ListenAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

    var listenData: MutableList<AlreadyListenBean> = ArrayList()
        private set

    /**
     * A null argument clears the current list in place. A non-null list is stored as given and
     * shared with the caller.
     */
    fun setListenData(listenData: MutableList<AlreadyListenBean>?) {
        Log.e("createTime", "${listenData?.size ?: 0} +++++++++++++setListenData+++++++++++")
        if (listenData == null) {
            this.listenData.clear()
        } else {
            this.listenData = listenData
            Log.e("shjlkdfjslkdjf", "in")
            listenData.forEach {
                Log.e("shjlkdfjslkdjf", it.id.toString())
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Ids of every page ever created. containsItem also requires the id to be in listenData, so
     * pages dropped from the data are discarded.
     */
    private val itemIds: HashSet<Long> = HashSet()

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId) && listenData.any { it.id.toLong() == itemId }
    }

    /**
     * The id is recorded before the fragment is returned, so containsItem can recognise this page
     * later.
     */
    override fun createFragment(position: Int): Fragment {
        Log.e("hskldjflkmxlkvms", "createFragment ->" + position)
        itemIds.add(listenData[position].id.toLong())
        val framgent: BaseFragment = FragmentListen()
        framgent.setPending(true, listenData[position])
        return framgent
    }

    override fun getItemCount(): Int {
        return listenData.size
    }

    /**
     * Ids should be unique within listenData, because two beans with the same id would map to one
     * stable page id.
     */
    override fun getItemId(position: Int): Long {
        return listenData[position].id.toLong()
    }
}
