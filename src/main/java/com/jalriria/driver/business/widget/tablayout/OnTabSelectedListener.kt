/*
 * Callback contract receiving a selected tab's position along with its TabLayout.
 */
package com.jalriria.driver.business.widget.tablayout

interface OnTabSelectedListener {
    fun onSelected(position:Int,tab: TabLayout)
}
