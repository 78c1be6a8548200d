/*
 * Hosts two task lists, pick-up and unload, in a ViewPager, with a tab strip of colour-flipping
 * titles and a line indicator above it. initView wires the report button and builds the strip
 * before the pager. The two pieces are kept in step in both directions: tapping a title sets the
 * pager's current item, and pager scroll and selection events are forwarded back to the strip.
 * pageIndex stores the last selected page so that a repeated selection for the same position is
 * ignored.
 */
package com.jalriria.driver.task

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalriria.components.base.view.BaseFragment
import com.jalriria.driver.R
import com.jalriria.driver.databinding.FragmentTaskBinding
import com.jalriria.driver.widget.magicindicator.ViewPagerHelper
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.jalriria.driver.widget.magicindicator.indicator_ext.titles.ColorFlipPagerTitleView

class TaskFragment : BaseFragment() {
    private var _binding: FragmentTaskBinding? = null
    private val binding get() = _binding!!
    override fun getRootView(): View {
        _binding = FragmentTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Order must match the fragments added in initViewPager. Index 0 pairs with TaskPickUpFragment
     * and index 1 with TaskUnloadFragment; each list has two entries.
     */
    private val mTitles = arrayOf("提货单", "卸货单")
    private val fragments: MutableList<Fragment> = ArrayList()
    override fun initView() {
        binding.tvReport.setOnClickListener{
            startActivity(Intent(getHostActivity(),UpExceptionActivity::class.java))
        }
        initNavigatorMenu()
        initViewPager()
    }

    private fun initViewPager() {
        fragments.add(TaskPickUpFragment())
        fragments.add(TaskUnloadFragment())
        // getItem returns the instances created just above instead of new ones. With this
        // behaviour flag, only the page on screen is moved to the resumed state.
        val adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        binding.viewPager.adapter = adapter
    }

    private fun initNavigatorMenu() {
        val commonNavigator=CommonNavigator(getHostActivity())
        // Adjust mode lays the titles across the strip's full width; getTitleWeight gives every
        // title the same weight of 1.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter=object : CommonNavigatorAdapter() {
            override fun getCount()= mTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorFlipPagerTitleView = ColorFlipPagerTitleView(context)
                colorFlipPagerTitleView.text = mTitles[index]
                colorFlipPagerTitleView.normalColor = ContextCompat.getColor(context,R.color.color_9A9DA3)
                colorFlipPagerTitleView.selectedColor = ContextCompat.getColor(context,R.color.color_5F5F5F)
                colorFlipPagerTitleView.textSize = 14f
                colorFlipPagerTitleView.setOnClickListener {
                    // Only moves the pager. The title colours and the indicator then follow
                    // through the page-change callbacks below.
                    binding.viewPager.currentItem = index
                }
                return colorFlipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator=LinePagerIndicator(context)
                // fixed line width
                indicator.mode = 2
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 21.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(context,R.color.color_4070FF))
                return indicator
            }

            override fun getTitleWeight(context: Context, index: Int)=1f

        }
        binding.indicatorView.navigator=commonNavigator
        val magicIndicator=binding.indicatorView
        ViewPagerHelper.bind(magicIndicator, binding.viewPager)
        // Marks the first tab as selected up front, so its title shows the selected colour before
        // any swipe happens.
        binding.indicatorView.onPageSelected(0)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Passes the live scroll offset on, so the indicator line moves with the finger
                // between titles.
                binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Ignores a selection of the page already recorded. On a swipe from 0 to 1,
                // pageIndex 0 differs from 1, so it is set to 1 and setCurrentItem(1, false) jumps
                // there without animation. If that call reports page 1 again, this check returns
                // early.
                if (pageIndex == position) return
                pageIndex = position
                binding.viewPager.setCurrentItem(position, false)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    /**
     * Starts at 0, matching the onPageSelected(0) sent to the strip during setup.
     */
    private var pageIndex = 0
    /**
     * Nothing is loaded at this level.
     */
    override fun initData() {
    }

    override fun initObserve() {
    }


}
