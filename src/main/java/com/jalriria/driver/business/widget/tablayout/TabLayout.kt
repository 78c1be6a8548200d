/*
 * Renders a row of text tabs with an optional pager indicator, and keeps them in step with a
 * ViewPager, a ViewPager2 or plain clicks. The layout comes from XML attributes and setters, and
 * is inflated into a scroll or no-scroll container. Pager callbacks pass through onPageScrolled,
 * onPageSelected and onPageScrollStateChanged. These forward to mNavigatorHelper, which calls back
 * onEnter, onLeave, onSelected and onDeselected to restyle the tabs, and to the indicator. Tab
 * bounds are cached in mPositionDataList after each layout, and both the indicator and the
 * scroll-following logic read that list. A bind overload must run before tabs exist, and
 * re-inflating through onAttachToTabLayout drops them until the next bind.
 */
package com.jalriria.driver.business.widget.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.jalriria.driver.R
import com.jalriria.driver.business.widget.tablayout.abs.IPagerIndicator
import com.jalriria.driver.business.widget.tablayout.indicators.LinePagerIndicator
import com.jalriria.driver.business.widget.tablayout.indicators.WrapPagerIndicator
import com.jalriria.driver.business.widget.tablayout.model.PositionData
import com.jalriria.driver.business.widget.tablayout.widget.FragmentContainerHelper
import com.jalriria.driver.business.widget.tablayout.widget.NavigatorHelper

class TabLayout @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, defAttrStyle: Int = 0
) : FrameLayout(context, attrs, defAttrStyle), NavigatorHelper.OnNavigatorScrollListener,
    OnTabCLickListener {

    /**
     * Created lazily and used only by selectTab when there is no pager, no adapter, or setting the
     * page throws.
     */
    private val fragmentHelper: FragmentContainerHelper by lazy { FragmentContainerHelper(this) }
    private var mScrollView: HorizontalScrollView? = null
    private var mTitleContainer: LinearLayout? = null
    private var mIndicatorContainer: LinearLayout? = null
    private var mAdjustMode = false
    private var mEnablePivotScroll = false
    /**
     * Fraction of the scroll view width where the followed tab's center is placed: 0.5 centers it,
     * 0 puts it at the left edge.
     */
    private var mScrollPivotX = 0.5f
    private var mLeftPadding = 0
    private var mRightPadding = 0
    private var mSmoothScroll = true
    private var mFollowTouch = true
    private var mReselectWhenLayout = true
    private var mIndicatorOnTop = false
    private var mSkimOver = false
    private var showIndicator = true
    /**
     * Pixel sizes: initAttr reads them with getDimensionPixelSize, and the text views are sized
     * with COMPLEX_UNIT_PX, so the default 24 means 24 px rather than sp.
     */
    private var tabTextSize = 24
    private var tabSelectedTextSize = 28
    private var tabTextColor = Color.GRAY
    private var tabSelectedTextColor = Color.BLACK
    private var indicatorColor = Color.BLACK
    private var isSelectBold = true
    private var tabTextGravity = Gravity.CENTER
    private var tabScaleAnim = true
    /**
     * 0 means no built-in indicator, 1 a line indicator and 2 a wrap indicator, as chosen in the
     * init block.
     */
    private var indicatorType = 0
    private var indicatorRadius = 0
    private var indicatorMargin = 0
    private var tabWidth = 0

    //当前选中tab的位置
    var selectedTabPosition = -1
        /**
         * Stays -1 until a bind overload or a page selection sets it.
         */
        private set

    //tab位置数据列表
    private var mPositionDataList: MutableList<PositionData> = mutableListOf()

    //抽象类的指示器实现类的实例
    private var mIndicator: IPagerIndicator? = null

    //核心帮助类
    private var mNavigatorHelper: NavigatorHelper

    //是否使用 viewPager1 或 viewPager2
    private var useWithPager = false

    //viewPager1
    private var pager: ViewPager? = null
    /**
     * Assigned in the init block, so it exists before any bind call registers it.
     */
    private lateinit var mOnPageChangeListener: ViewPager.SimpleOnPageChangeListener

    //viewPager2
    private var pager2: ViewPager2? = null
    private lateinit var mOnPageChangeCallback: OnPageChangeCallback
    private var mOnTabClickListener: OnTabCLickListener? = null
    private var mOnTabSelectedListener: OnTabSelectedListener? = null

    fun setAdjustMode(adjustMode: Boolean) {
        mAdjustMode = adjustMode
    }

    fun setEnablePivotScroll(enablePivotScroll: Boolean) {
        mEnablePivotScroll = enablePivotScroll
    }

    fun setScrollPivotX(scrollPivotX: Float) {
        mScrollPivotX = scrollPivotX
    }

    fun setSmoothScroll(smoothScroll: Boolean) {
        mSmoothScroll = smoothScroll
    }

    fun setFollowTouch(followTouch: Boolean) {
        mFollowTouch = followTouch
    }

    fun setIndicatorOnTop(indicatorOnTop: Boolean) {
        mIndicatorOnTop = indicatorOnTop
    }

    fun setReselectWhenLayout(reselectWhenLayout: Boolean) {
        mReselectWhenLayout = reselectWhenLayout
    }

    fun setTabScaleAnim(tabScaleAnim: Boolean) {
        this.tabScaleAnim = tabScaleAnim
    }

    /**
     * Every attribute falls back to the field's current value, so the defaults above apply when
     * the attribute is absent or attrs is null.
     */
    private fun initAttr() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayout)
        mAdjustMode = typedArray.getBoolean(R.styleable.TabLayout_adjustMode, mAdjustMode)
        mEnablePivotScroll =
            typedArray.getBoolean(R.styleable.TabLayout_enablePivotScroll, mEnablePivotScroll)
        mScrollPivotX = typedArray.getFloat(R.styleable.TabLayout_scrollPivotX, mScrollPivotX)
        mSmoothScroll = typedArray.getBoolean(R.styleable.TabLayout_smoothScroll, mSmoothScroll)
        mFollowTouch = typedArray.getBoolean(R.styleable.TabLayout_followTouch, mFollowTouch)
        mSkimOver = typedArray.getBoolean(R.styleable.TabLayout_skimOver, mSkimOver)
        tabTextSize =
            typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabTextSize, tabTextSize)
        tabSelectedTextSize = typedArray.getDimensionPixelSize(
            R.styleable.TabLayout_tabSelectedTextSize, tabSelectedTextSize
        )
        tabTextColor = typedArray.getColor(R.styleable.TabLayout_tabTextColor, tabTextColor)
        tabSelectedTextColor =
            typedArray.getColor(R.styleable.TabLayout_tabSelectedTextColor, tabSelectedTextColor)
        isSelectBold = typedArray.getBoolean(R.styleable.TabLayout_isSelectBold, isSelectBold)
        tabScaleAnim = typedArray.getBoolean(R.styleable.TabLayout_tabScaleAnim, tabScaleAnim)
        tabWidth = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabWidth, tabWidth)
        tabTextGravity = typedArray.getInt(R.styleable.TabLayout_tabTextGravity, tabTextGravity)
        indicatorColor = typedArray.getColor(R.styleable.TabLayout_indicatorColor, indicatorColor)
        showIndicator = typedArray.getBoolean(R.styleable.TabLayout_showIndicator, showIndicator)
        indicatorType = typedArray.getInt(R.styleable.TabLayout_indicator, indicatorType)
        indicatorRadius =
            typedArray.getDimensionPixelSize(R.styleable.TabLayout_indicatorRadius, indicatorRadius)
        indicatorMargin =
            typedArray.getDimensionPixelSize(R.styleable.TabLayout_indicatorMargin, indicatorMargin)
        typedArray.recycle()
    }

    /**
     * Removes old children first, so running this again through onAttachToTabLayout replaces the
     * layout instead of stacking a second one. mAdjustMode and mIndicatorOnTop are read only here,
     * so they must be set before this runs.
     */
    private fun initView() {
        removeAllViews()
        val view =
            LayoutInflater.from(context).inflate(if (mAdjustMode) R.layout.pager_navigator_layout_no_scroll else R.layout.pager_navigator_layout,
                this)
        mScrollView = view.findViewById(R.id.scroll_view)
        mTitleContainer = view.findViewById(R.id.title_container)
        mTitleContainer?.setPadding(mLeftPadding, 0, mRightPadding, 0)
        mTitleContainer?.gravity = Gravity.CENTER_VERTICAL
        mIndicatorContainer = view.findViewById(R.id.indicator_container)
        // Moves the indicator container to the end of its parent's child order, so it is drawn
        // over the titles.
        if (mIndicatorOnTop) mIndicatorContainer?.parent?.bringChildToFront(mIndicatorContainer)
    }

    /**
     * Sets the helper's tab count before creating the views, then adds one text view per title in
     * order. Each child index therefore equals its title index, which the callbacks below rely on
     * through getChildAt.
     */
    private fun initTitlesAndIndicator(titles: List<String>) {
        mNavigatorHelper.totalCount = titles.size
        mTitleContainer?.removeAllViews()
        for (i in titles.indices) {
            val title = titles[i]
            val titleView = createTitleView(title)
            // Adjust mode splits the width equally by weight 1, a nonzero tabWidth fixes every tab
            // to that many pixels, and otherwise each tab wraps its text.
            val lp =
                if (mAdjustMode) LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    .apply {
                        weight = 1f
                    }
                else if (tabWidth != 0) LinearLayout.LayoutParams(
                    tabWidth, ViewGroup.LayoutParams.MATCH_PARENT
                )
                else LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                )

            titleView.setOnClickListener {
                // A click on the tab the helper already reports as current does nothing, so
                // listeners are not notified twice.
                if (i == mNavigatorHelper.currentIndex) {
                    return@setOnClickListener//同一个tab，不执行下面的操作
                }
                onTabClick(i)
                // With a pager, onTabClick has already changed the page, and the pager callback
                // drives the selection. Without one, the tab is selected directly.
                if (!useWithPager) {
                    selectTab(i)
                }
            }
            mTitleContainer?.addView(titleView, lp)
        }

        //管理指示器视图
        if (showIndicator || indicatorType != 0) {
            mIndicatorContainer?.removeAllViews()
            // Only an indicator that is also a View can be shown. Indicators that are not Views
            // still get position and scroll callbacks.
            if (mIndicator != null && mIndicator is View) {
                val lp = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                mIndicatorContainer?.addView(mIndicator as View, lp)
            }
        }

        //准备tab位置的相关数据
        preparePositionData()
    }

    /**
     * Returns null when the indicator is the wrap type, a custom non-line type, or absent.
     */
    fun getDefaultIndicator(): LinePagerIndicator? {
        return mIndicator as? LinePagerIndicator
    }

    /**
     * The new indicator is attached to the container only on the next initTitlesAndIndicator,
     * meaning the next bind or notifyDataSetChanged(titles).
     */
    fun setCustomIndicator(indicator: IPagerIndicator) {
        mIndicator = indicator
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Child bounds are known only after layout, so the cache is rebuilt on every pass and then
        // handed to the indicator.
        preparePositionData()
        mIndicator?.onPositionDataProvide(mPositionDataList)
        // While idle, the current selection and a zero offset are replayed, so tab styling,
        // indicator and scroll position match the fresh bounds.
        if (mReselectWhenLayout && mNavigatorHelper.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(selectedTabPosition)
            onPageScrolled(selectedTabPosition, 0f, 0)
        }
    }

    fun bind(pager: ViewPager, titles: List<String>, defaultIndex: Int = 0) {
        useWithPager = true
        initTitlesAndIndicator(titles)

        // Removing before adding keeps the same listener from being registered twice when this
        // pager is bound again.
        this.pager = pager
        this.pager?.removeOnPageChangeListener(mOnPageChangeListener)
        this.pager?.addOnPageChangeListener(mOnPageChangeListener)
        selectedTabPosition = defaultIndex
        // Index 0 is not selected explicitly here, because a freshly bound pager is normally
        // already on page 0.
        if (defaultIndex != 0) selectTab(defaultIndex)
    }

    /**
     * 需要fm
     */
    fun bind(
        pager: ViewPager,
        fm: FragmentManager,
        titles: List<String>,
        fragments: List<Fragment>,
        defaultIndex: Int = 0,
    ) {
        useWithPager = true
        this.pager = pager
        this.pager?.removeOnPageChangeListener(mOnPageChangeListener)
        this.pager?.addOnPageChangeListener(mOnPageChangeListener)
        this.pager?.adapter = InnerPagerAdapter(fm, titles, fragments)

        initTitlesAndIndicator(titles)
        selectedTabPosition = defaultIndex
        if (defaultIndex != 0) {
            selectTab(defaultIndex)
        }
    }

    fun bind(pager: ViewPager2, titles: List<String>, defaultIndex: Int = 0) {
        useWithPager = true
        // Unregisters from the previously bound ViewPager2, if any, before switching to the new
        // one.
        this.pager2?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        this.pager2 = pager
        this.pager2?.registerOnPageChangeCallback(mOnPageChangeCallback)
        initTitlesAndIndicator(titles)
        selectedTabPosition = defaultIndex
        if (defaultIndex != 0) selectTab(defaultIndex)
    }

    fun bind(
        pager: ViewPager2,
        activity: FragmentActivity,
        titles: List<String>,
        fragments: List<Fragment>,
        defaultIndex: Int = 0,
    ) {
        useWithPager = true
        this.pager2?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        this.pager2 = pager
        val defaultAdapter = InnerPagerAdapter2(activity, fragments)
        this.pager2?.adapter = defaultAdapter
        this.pager2?.registerOnPageChangeCallback(mOnPageChangeCallback)
        initTitlesAndIndicator(titles)
        selectedTabPosition = defaultIndex
        if (defaultIndex != 0) selectTab(defaultIndex)
    }

    //Navigator 的使用
    fun bind(titles: List<String>, defaultIndex: Int = 0) {
        initTitlesAndIndicator(titles)
        useWithPager = false
        if (titles.isNotEmpty()) {
            selectedTabPosition = defaultIndex
            if (defaultIndex != 0) selectTab(defaultIndex)
        }
    }

    private val mMinScale = 0.75f
    /**
     * Builds the unselected style only. Selected size, color and bold are applied later by
     * onSelected or onEnter.
     */
    private fun createTitleView(tab: String): AppCompatTextView {
        val titleView = AppCompatTextView(context)

        titleView.gravity = tabTextGravity
        titleView.text = tab
        titleView.setTextColor(tabTextColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())

        return titleView
    }

    /**
     * Drops both pager references after unregistering, so after reattachment the tabs stay
     * unsynced until bind is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (pager != null) {
            pager?.removeOnPageChangeListener(mOnPageChangeListener)
            pager = null
        }
        if (pager2 != null) {
            pager2?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
            pager2 = null
        }
    }

    fun onDetachFromTabLayout() {
    }

    fun onAttachToTabLayout() {
        // Re-inflates and discards all title views, so a bind must follow before tabs appear
        // again.
        initView()
    }

    /**
     * 准备标题的位置等相关数据
     */
    private fun preparePositionData() {
        // Produces exactly totalCount entries. An index with no child view yields a PositionData
        // with default values, and content bounds are set equal to the tab's full bounds.
        mPositionDataList.clear()
        for (i in 0 until mNavigatorHelper.totalCount) {
            val data = PositionData()
            val child = mTitleContainer!!.getChildAt(i)
            if (child != null) {
                data.mLeft = child.left
                data.mTop = child.top
                data.mRight = child.right
                data.mBottom = child.bottom
                data.mContentLeft = data.mLeft
                data.mContentTop = data.mTop
                data.mContentRight = data.mRight
                data.mContentBottom = data.mBottom
            }
            mPositionDataList.add(data)
        }
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mNavigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels)
        mIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // The helper and the indicator are still updated before this guard, which only stops the
        // container scrolling for out-of-range positions, empty data, or followTouch disabled.
        if (mScrollView == null || mPositionDataList.isEmpty() || position < 0 || position >= mPositionDataList.size || !mFollowTouch) {
            return
        }
        // next is clamped, so on the last tab both targets are the same and no interpolation
        // happens.
        val current = Math.min(mPositionDataList.size - 1, position)
        val next = Math.min(mPositionDataList.size - 1, position + 1)
        val currentPositionData = mPositionDataList[current]
        val nextPositionData = mPositionDataList[next]
        val scrollTo =
            (currentPositionData.horizontalCenter() - mScrollView!!.width * mScrollPivotX).toFloat()
        val nextScrollTo =
            (nextPositionData.horizontalCenter() - mScrollView!!.width * mScrollPivotX).toFloat()
        // Interpolates between the two targets. Example: centers 500 and 700, width 400, pivot 0.5
        // give 300 and 500, and an offset of 0.25 scrolls to 300+200*0.25=350.
        mScrollView!!.scrollTo((scrollTo + (nextScrollTo - scrollTo) * positionOffset).toInt(), 0)
    }

    fun onPageSelected(position: Int) {
        // Ignores a repeat of the helper's current index, so the selected listener fires once per
        // actual change.
        if (position == mNavigatorHelper.currentIndex) return
        mNavigatorHelper.onPageSelected(position)
        mIndicator?.onPageSelected(position)
        selectedTabPosition = position
        mOnTabSelectedListener?.onSelected(position, this)
    }

    fun onPageScrollStateChanged(state: Int) {
        mNavigatorHelper.onPageScrollStateChanged(state)
        mIndicator?.onPageScrollStateChanged(state)
    }

    /**
     * Refreshes only the pager adapters. The tab titles are left as they are; use the overload
     * with titles to rebuild them.
     */
    fun notifyDataSetChanged() {
        if (pager?.adapter != null) {
            pager?.adapter!!.notifyDataSetChanged()
        }
        if (pager2?.adapter != null) {
            pager2?.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean,
    ) {//进入
        // enterPercent runs toward 1 as the tab becomes current. Example: with mMinScale 0.75 and
        // 0.4, the scale is 0.75+0.25*0.4=0.85.
        if (mTitleContainer == null) return
        val textView = mTitleContainer!!.getChildAt(index)
        // Bold, size and color are switched here only when isSelectBold is on; otherwise
        // onSelected applies them once selection settles.
        if (textView is TextView && isSelectBold) {
            textView.paint.isFakeBoldText = isSelectBold
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, tabSelectedTextSize.toFloat()
            )
            textView.setTextColor(tabSelectedTextColor)
        }

        // When scale animation is off, the tab keeps its scale.
        if (!tabScaleAnim) return

        textView.scaleX = mMinScale + (1.0f - mMinScale) * enterPercent
        textView.scaleY = mMinScale + (1.0f - mMinScale) * enterPercent
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean,
    ) {//离开
        if (mTitleContainer == null) return
        val textView = mTitleContainer!!.getChildAt(index)
        if (textView is TextView && isSelectBold) {
            textView.paint.isFakeBoldText = false
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat()
            )
            textView.setTextColor(tabTextColor)
        }

        if (!tabScaleAnim) return

        // Shrinks from 1 toward mMinScale. Example: a leavePercent of 0.4 gives 1-0.25*0.4=0.9.
        textView.scaleX = 1.0f + (mMinScale - 1.0f) * leavePercent
        textView.scaleY = 1.0f + (mMinScale - 1.0f) * leavePercent
    }

    override fun onSelected(index: Int, totalCount: Int) {//选中时
        if (mTitleContainer == null) return
        val textView = mTitleContainer!!.getChildAt(index)
        if (textView is TextView) {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, tabSelectedTextSize.toFloat()
            )
            textView.setTextColor(tabSelectedTextColor)
            textView.paint.isFakeBoldText = isSelectBold
        }

        // Explicit scrolling happens only when the view scrolls, followTouch is off, and bounds
        // are cached. Otherwise onPageScrolled already moves the container, or nothing can scroll.
        if (mAdjustMode || mFollowTouch || mScrollView == null || mPositionDataList.isEmpty()) {
        } else {
            val current = Math.min(mPositionDataList.size - 1, index)
            val positionData = mPositionDataList[current]
            // Pivot mode places the tab center at mScrollPivotX of the scroll view width. The
            // other branch scrolls only as far as needed to reveal the tab.
            if (mEnablePivotScroll) {
                val x = positionData.horizontalCenter() - mScrollView!!.width * mScrollPivotX
                if (mSmoothScroll) {
                    mScrollView?.smoothScrollTo(x.toInt(), 0)
                } else {
                    mScrollView?.scrollTo(x.toInt(), 0)
                }
            } else {
                // Example: scrollX 200 and tab left 150 scroll to 150. Or scrollX 0, this view's
                // width 400 and tab right 520 scroll to 520-400=120.
                if (mScrollView!!.scrollX > positionData.mLeft) {
                    if (mSmoothScroll) {
                        mScrollView?.smoothScrollTo(positionData.mLeft, 0)
                    } else {
                        mScrollView?.scrollTo(positionData.mLeft, 0)
                    }
                } else if (mScrollView!!.scrollX + width < positionData.mRight) {
                    if (mSmoothScroll) {
                        mScrollView?.smoothScrollTo(positionData.mRight - width, 0)
                    } else {
                        mScrollView?.scrollTo(positionData.mRight - width, 0)
                    }
                }
            }
        }
    }

    /**
     * Always resets bold and size, unlike onLeave, so a deselected tab never keeps the selected
     * style.
     */
    override fun onDeselected(index: Int, totalCount: Int) {//未被选中时
        if (mTitleContainer == null) return
        val textView = mTitleContainer!!.getChildAt(index)
        if (textView is TextView) {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat()
            )
            textView.setTextColor(tabTextColor)
            textView.paint.isFakeBoldText = false
        }
    }

    fun setSkimOver(skimOver: Boolean) {
        mSkimOver = skimOver
        mNavigatorHelper.isSkimOver = skimOver
    }

    /**
     * Returns null for an out-of-range index or a child that is not an AppCompatTextView.
     */
    fun getTitleView(index: Int): TextView? {
        return mTitleContainer?.getChildAt(index) as? AppCompatTextView
    }

    /**
     * Sets the page on whichever pager is bound. If that throws, or no adapter or pager is
     * present, the fragment helper handles the index instead. selectedTabPosition is updated in
     * every branch.
     */
    fun selectTab(position: Int) {
        if (pager != null || pager2 != null) {
            if (pager?.adapter != null || pager2?.adapter != null) {
                runCatching {
                    pager?.currentItem = position
                    pager2?.currentItem = position
                }.onFailure {
                    fragmentHelper.handlePageSelected(position)
                }
            } else {//未绑定adapter
                fragmentHelper.handlePageSelected(position)
            }
        } else {
            fragmentHelper.handlePageSelected(position)
        }
        selectedTabPosition = position
    }

    /**
     * 识别出来的建议用该方法，简单好用
     */
    fun notifyDataSetChanged(titles: List<String>) {
        initTitlesAndIndicator(titles)
        pager?.adapter?.notifyDataSetChanged()
        pager2?.adapter?.notifyDataSetChanged()
    }

    fun setOnTabClickListener(listener: OnTabCLickListener?) {
        mOnTabClickListener = listener
    }

    /**
     * Setting currentItem makes the pager emit page-change callbacks, which then update the tab
     * styling. The external listener is called after the page is set.
     */
    override fun onTabClick(position: Int) {//点击事件监听器
        pager?.currentItem = position
        pager2?.currentItem = position
        mOnTabClickListener?.onTabClick(position)
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        mOnTabSelectedListener = listener
    }

    /**
     * The helper is created after initView, but it is used only once bind builds titles, so the
     * order is safe at construction.
     */
    init {
        initAttr()
        initView()
        mNavigatorHelper = NavigatorHelper()
        mNavigatorHelper.isSkimOver = mSkimOver
        mNavigatorHelper.setNavigatorScrollListener(this)
        // 1: 线形指示器, 2: 包裹形指示器
        when (indicatorType) {
            1 -> {
                mIndicator = LinePagerIndicator(context)
                mIndicator?.let { indicatorLine ->
                    (indicatorLine as LinePagerIndicator).mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicatorLine.setColors(indicatorColor)
                    indicatorLine.roundRadius = indicatorRadius.toFloat()
                }
            }
            2 -> {
                mIndicator = WrapPagerIndicator(context)
                mIndicator?.let { indicatorWrap ->
                    (indicatorWrap as WrapPagerIndicator).horizontalPadding = -indicatorMargin
                    indicatorWrap.verticalPadding = -indicatorMargin
                    indicatorWrap.roundRadius = indicatorRadius.toFloat()
                    indicatorWrap.fillColor = indicatorColor
                }
            }
        }

        // Both adapter objects forward all three events to the same methods, so ViewPager and
        // ViewPager2 share one handling path.
        mOnPageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                this@TabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@TabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                this@TabLayout.onPageScrollStateChanged(state)
            }
        }

        mOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                this@TabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@TabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                this@TabLayout.onPageScrollStateChanged(state)
            }
        }
    }
}
