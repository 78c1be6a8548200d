/*
 * Shows a driver's orders split into five status tabs, each a page in a ViewPager under a tab
 * strip. The tab to open first comes from the "pageIndex" intent extra. initView reads that index,
 * then builds the tab strip, then fills the pager. The strip follows the pager through scroll
 * callbacks, and a tap on a title switches the pager. Titles and fragments are matched only by
 * list position.
 */
package com.jalriria.driver.mine.order

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityMineOrderBinding
import com.jalriria.driver.widget.magicindicator.ViewPagerHelper
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.jalriria.driver.widget.magicindicator.indicator_ext.titles.ColorFlipPagerTitleView

class MineOrderActivity : BaseActivity() {

    /**
     * Starting tab from the intent. onPageSelected updates it when the pager changes page, so it
     * always holds the last selected position.
     */
    private var pageIndex: Int = 0

    private lateinit var binding: ActivityMineOrderBinding

    /**
     * Matched to the fragments by index: title 0 belongs to the first fragment added in
     * initViewPager, and so on. Reordering one list without the other mislabels the pages.
     */
    private val mTitles = arrayOf("待接单", "待签收", "待回单", "异常单", "完成单")

    /**
     * Filled only by initViewPager. It appends, so the pager would show duplicate pages if that
     * method ran twice.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getRootView(): View {
        binding = ActivityMineOrderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_F5F5F5)
            .init()

        binding.layoutTitle.titleView.setBackgroundColor(Color.parseColor("#f5f5f5"))
        binding.layoutTitle.tvBackBar.setOnClickListener { finish() }
        binding.layoutTitle.tvTitleBar.text = "我的订单"
    }

    override fun initView() {
        // Falls back to 0, the first tab, when the caller passes no extra.
        pageIndex = intent.getIntExtra("pageIndex", 0)
        // The strip is built before the pager has an adapter. For that reason it is told the
        // starting tab directly at the end of initNavigatorMenu.
        initNavigatorMenu()
        initViewPager()
    }

    override fun initObserve() {

    }

    private fun initViewPager() {
        val pickFragment = ToBePickUpFragment.newInstance()
        val signForFragment = ToSignForFragment.newInstance()
        val toBeReceiptFragment = ToBeReceiptFragment.newInstance()
        val exceptionFragment = ExceptionFragment.newInstance()
        val completedFragment = CompletedFragment.newInstance()
        fragments.add(pickFragment)
        fragments.add(signForFragment)
        fragments.add(toBeReceiptFragment)
        fragments.add(exceptionFragment)
        fragments.add(completedFragment)

        val adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    // Returns the instances built above. FragmentPagerAdapter calls this only when
                    // the fragment manager holds no fragment for that position yet.
                    return fragments[position]
                }
            }
        // A limit of 4 with five pages keeps every page alive from any position. For example, from
        // page 0, pages 1 through 4 all fall within the limit, so switching tabs never rebuilds a
        // page.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(pageIndex, false)
    }

    private fun initNavigatorMenu() {
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                with(titleView) {
                    text = mTitles[index]
                    normalColor = ContextCompat.getColor(context, R.color.color_9A9DA3)
                    selectedColor = ContextCompat.getColor(context, R.color.color_5F5F5F)
                    textSize = 14f
                    isTextBold = true
                    // A tap moves the pager with its default smooth scroll. The change then comes
                    // back through onPageSelected and onPageScrolled below.
                    setOnClickListener {
                        binding.viewPager.currentItem = index
                    }
                }
                return titleView
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                with(indicator) {
                    // fixed line width mode
                    mode = 2
                    lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 21.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    colors = ContextCompat.getColor(
                        context, R.color.color_4070FF
                    )
                }
                return indicator
            }

            // Equal weights give each of the five titles the same share of the strip's width.
            override fun getTitleWeight(context: Context, index: Int): Float {
                return 1.0f
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Forwards scroll progress so the indicator line slides along with the finger
                // between tabs.
                binding.indicatorView.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                // Skips the work when the position is already the current one. This includes the
                // initial setCurrentItem in initViewPager, because pageIndex already equals that
                // position.
                if (pageIndex == position) return
                pageIndex = position
                binding.viewPager.setCurrentItem(position, false)
            }
        })
        binding.indicatorView.navigator = navigator

        ViewPagerHelper.bind(binding.indicatorView, binding.viewPager)

        // The pager has no adapter yet when this runs, so no selection callback has fired. This
        // call highlights the starting tab directly.
        binding.indicatorView.onPageSelected(pageIndex)
    }
}
