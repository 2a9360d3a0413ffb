/*
 * Supplies a ViewPager2 with four fixed pages: FragmentDiscover, FragmentMsg, FragmentLetter and
 * FragmentMy at positions 0 to 3. Each page is created fresh from its position.
 */
package com.quaveria.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaveria.android.fragment.dialog.FragmentDiscover
import com.quaveria.android.fragment.dialog.FragmentLetter
import com.quaveria.android.fragment.dialog.FragmentMsg
import com.quaveria.android.fragment.dialog.FragmentMy

class HomeViewpagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return FragmentDiscover()
            }

            1 -> {
                return FragmentMsg()
            }

            2 -> {
                return FragmentLetter()
            }

            else -> {
                // Covers position 3 and any other value.
                return FragmentMy()
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Matches getItemId, which returns the positions 0 to 3 as ids, so each fragment stays
        // tied to its page.
        return itemId in 0..3
    }

    override fun getItemId(position: Int): Long {
        return position.toLong();
    }
}
