/*
 * Shows a fixed list of prebuilt views in a ViewPager. Each view is added to the container when
 * its page is created and removed when the page is destroyed.
 */
package com.jalriria.driver.business.mine.card.identify.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The verification wizard's pages: one already inflated view per page. */
class IdentifyPagerAdapter(private val list: List<View>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    /**
     * Each page's key object is the view itself, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = list[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
