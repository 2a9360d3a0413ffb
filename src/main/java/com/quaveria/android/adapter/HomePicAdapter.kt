/*
 * Shows one FragmentPic page per string in files, with each page's position used as its id.
 */
package com.quaveria.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaveria.android.fragment.dialog.FragmentPic

class HomePicAdapter(
    activity: FragmentActivity, var files: List<String>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        // files can be reassigned, and the page count follows its current size.
        return files.size
    }

    override fun createFragment(position: Int): Fragment {
        return FragmentPic(files[position])
    }

    /**
     * Ids are positions, so fragments are recognised for every position in files.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId >= 0 && itemId < files.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
