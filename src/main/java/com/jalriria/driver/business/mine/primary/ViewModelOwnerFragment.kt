package com.jalriria.driver.business.mine.primary

import androidx.fragment.app.Fragment

/**
 * View model owner
 *
 * @property fragment 碎片
 */
internal class ViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {

    /**
     * Every call returns the same fragment given at construction.
     */
    override fun invoke() = fragment
}
