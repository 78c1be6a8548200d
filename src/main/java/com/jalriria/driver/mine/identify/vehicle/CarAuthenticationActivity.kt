/*
 * Shows the vehicle-authentication screen as a ViewPager holding one CarAuthenticationFragment, in
 * a window with the status bar hidden. initView sets up the bar and the back button, then fills
 * the shared fragment list that both the pager adapter and onActivityResult read.
 * initNavigatorMenu, when it runs, builds a two-title tab strip on indicatorView, binds it to the
 * same pager, and keeps pageIndex in step with the selected page.
 */
package com.jalriria.driver.mine.identify.vehicle

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityCarAuthenticationBinding
import com.jalriria.driver.widget.magicindicator.ViewPagerHelper
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.jalriria.driver.widget.magicindicator.indicator_ext.titles.ColorFlipPagerTitleView
import com.jalriria.driver.widget.viewpager.ViewPagerAdapter
import java.util.ArrayList

class CarAuthenticationActivity : BaseActivity() {

    private lateinit var binding: ActivityCarAuthenticationBinding
    /**
     * Last page position the page-change listener accepted; it starts at 0 to match the
     * indicator's initial selection.
     */
    private var pageIndex = 0
    private val mTitles = arrayOf("我是司机", "我是骑手")
    /**
     * The pager adapter and onActivityResult share this list; after initViewPager it holds exactly
     * one fragment, at index 0.
     */
    private val fragments: MutableList<Fragment> = ArrayList()


    override fun getRootView(): View {
        binding = ActivityCarAuthenticationBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView() {
        // reset() clears any earlier ImmersionBar settings, so hiding the status bar starts from
        // defaults.
        ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        binding.tvBackBar.setOnClickListener {
            finish()
        }
        initViewPager()
    }

    private fun initViewPager() {
        // Only one fragment is added, so the pager has a single page, and index 0 is the page
        // onActivityResult forwards to.
        fragments.add(CarAuthenticationFragment.newInstance())
        val adapter: ViewPagerAdapter =
            ViewPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = adapter
    }

    private fun initNavigatorMenu() {
        val commonNavigator = CommonNavigator(this)
        // With adjust mode on and every title weighted 1f by getTitleWeight, the two titles split
        // the strip's width in half.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The normal and selected colors are both white, so a title's color does not
                // change with selection; the indicator line marks the current tab.
                val colorTransitionPagerTitleView: SimplePagerTitleView =
                    ColorFlipPagerTitleView(context)
                colorTransitionPagerTitleView.text = mTitles[index]
                colorTransitionPagerTitleView.setNormalColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.white)
                colorTransitionPagerTitleView.textSize = 14f
                // 点击切换
                colorTransitionPagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return colorTransitionPagerTitleView

            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In MODE_EXACTLY the line is drawn at the fixed lineWidth of 21dp rather than the
                // title's width, 4dp tall with a 4dp corner radius, all converted to pixels
                // through UIUtil.dip2px.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 21.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
                // Different interpolators on the start and end edges let the line stretch and then
                // shrink as it slides between titles.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(context, R.color.white))
                return indicator
            }

            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1f
            }

        }
        binding.indicatorView.navigator = commonNavigator

        // After binding, selecting page 0 puts the indicator on the first title before any scroll
        // event arrives.
        ViewPagerHelper.bind(binding.indicatorView, binding.viewPager)
        binding.indicatorView.onPageSelected(0)


        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Forwards each scroll offset so the indicator line tracks the finger between pages.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.indicatorView.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                // Repeated callbacks for the position already recorded return here, so
                // setCurrentItem below runs only once per change. Example: a swipe from 0 to 1
                // sets pageIndex to 1 and jumps without animation, and a later callback with 1
                // does nothing.
                if (pageIndex == position) {
                    return
                }
                pageIndex = position
                binding.viewPager.setCurrentItem(position,false)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    override fun initData() {

    }

    override fun initObserve() {

    }

    /**
     * Results with null data are dropped; otherwise the intent goes to the first fragment. This
     * relies on initViewPager having filled the list, since reading index 0 of an empty list
     * throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        fragments[0].onActivityResult(requestCode, RESULT_OK, data)
    }
}
