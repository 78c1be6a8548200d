/*
 * Serves a fixed list of fragments to a ViewPager. The page count comes from fragments, and each
 * page's title comes from titles at the same index.
 */
package com.jalriria.driver.business.widget.tablayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager的Fragment适配器：页面与标题按位置一一对应
 */
class InnerPagerAdapter(
    fm: FragmentManager,
    private val titles: List<String>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * If titles is shorter than fragments, the extra pages get a null title instead of an
     * exception.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
