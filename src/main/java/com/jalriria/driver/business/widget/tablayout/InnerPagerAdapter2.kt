/*
 * Feeds a fixed list of already-built fragments to a ViewPager2, one page per entry, in list
 * order.
 */
package com.jalriria.driver.business.widget.tablayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class InnerPagerAdapter2(private val fa: FragmentActivity, private val fragments:List<Fragment>) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Returns the list's own instance; a position past the end throws.
        return fragments[position]
    }
}
