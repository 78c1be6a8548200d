/*
 * Turns a ScrollView into a bottom sheet that snaps between three scroll positions: scrollY 0
 * leaves only the title strip showing at the bottom, minHeight is the half-open stop, and the end
 * of the scroll range is fully open. After inflation the single child is wrapped in a LinearLayout
 * whose top padding equals the view height minus the title height, which pushes the content below
 * the visible area. open, fold, halfLap and the openType setter all drive the same scroll calls,
 * and openListener is told 1, -1 or 0 for each state. On release, dispatchTouchEvent snaps to a
 * stop based on drag distance and current state.
 */
package com.jalriria.driver.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.jalriria.driver.R
import kotlin.math.abs

class BottomSheetView : ScrollView {

    constructor(context: Context) : super(context)
    /**
     * Reads the content id, the title id and the half-open offset from ZTWDrawerView attributes;
     * any attribute left unset stays 0.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.ZTWDrawerView).also {
            contentId = it.getResourceId(R.styleable.ZTWDrawerView_drawer_view_content_id, 0)
            titleId = it.getResourceId(R.styleable.ZTWDrawerView_drawer_view_title_id, 0)
            minHeight =
                it.getDimensionPixelSize(R.styleable.ZTWDrawerView_drawer_view_minHeight, 0)
            it.recycle()
        }
        // Posted so it runs after inflation has added the XML child; the first child is moved into
        // rootLayout, and a sheet with no child is left untouched and never initialised.
        post {
            //获取该父布局中的子布局个数, 有且最多只允许添加一个子布局, 否则抛出异常
            val childCount: Int = childCount
            if (childCount == 0) {
                return@post
            }
            val childOne: View = getChildAt(0)
            removeAllViews() //保存该子布局, 然后移除
            rootLayout.addView(childOne) //将子布局添加到根布局当中
            addView(rootLayout) //添加该根布局
            initView()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    /**
     * Only changes the offset used by later half-open snaps; it does not move the sheet itself.
     */
    fun setHalfLapHeight(height: Int) {
        minHeight = height
    }

    /**
     * Wrapper that holds the single child; the top padding set in initView creates the empty space
     * above the title.
     */
    private val rootLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            visibility = View.INVISIBLE //确保在实际填充区域之前不会显示
        }
    }


    private var contentId = 0
    private var titleId = 0

    //半折位置
    private var minHeight = 0

    var isOpen = false
        private set

    /**
     * -1 and 1 go through fullScroll, which reports the state; 0 uses smoothScrollTo, which
     * bypasses fullScroll, so it sets isHalfLap and reports 0 itself.
     */
    var openType = 0//展开源
        set(value) {
            field = value
            when (value) {
                -1 -> fullScroll(FOCUS_UP)
                0 -> {
                    isHalfLap = true
                    smoothScrollTo(0, minHeight)
                    openListener(0)
                }
                1 -> fullScroll(FOCUS_DOWN)
            }
        }


    /**
     * Called with 1 for open, -1 for folded and 0 for half-open as each scroll is started, not
     * when it finishes.
     */
    var openListener: ((Int) -> Unit) = {}
    /**
     * Receives scrollY on every scroll change once initView has registered scrollChangedListener.
     */
    var scrollListener: ((Int) -> Unit) = {}

    private var isTop = true
    private var isMove = false
    private var isHalfLap = false
    var downY = 0f
    /**
     * Reused buffer for getLocationOnScreen; only index 1, the title's top edge on screen, is
     * read.
     */
    private var locations: IntArray = intArrayOf(0, 0, 0, 0)
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        scrollListener(scrollY)
    }
    private var scrollListenerAdded = false

    /**
     * Looked up once on first use; if the id is not found this stays null, and touch handling then
     * falls back to plain ScrollView behaviour.
     */
    private val titleView: View? by lazy {
        findViewById(titleId)
    }

    private val view: View? by lazy {
        findViewById(contentId)
    }

    /**
     * 将根布局向下偏移至只露出标题栏后再显示
     * 当显示内容的高度大于控件高度减去标题栏高度时, 将其高度限定为该值
     * 并对其添加滚动监听, 以便于后续滚动控制
     */
    private fun initView() {
        if (childCount == 0) return
        // Example: a 1600 px sheet with a 200 px title gets 1400 px of top padding, so at scrollY
        // 0 only the title is visible.
        rootLayout.post {
            //绘制完成后, 将该布局向下偏移控件高度减去标题栏高度的距离, 只露出标题栏
            rootLayout.setPadding(0, (height - (titleView?.height ?: 0)), 0, 0)
            rootLayout.visibility = View.VISIBLE //移动完成后让其正常显示
        }
        view?.apply {
            //当显示内容的高度大于控件高度减去标题栏高度, 即需要滚动显示时, 将其高度设定为该值
            if (height > this@BottomSheetView.height.minus(titleView?.height ?: 0)) {
                val lp = layoutParams
                lp.height = this@BottomSheetView.height - (titleView?.height ?: 0)
                layoutParams = lp
            }
        }
        // The flag lets onAttachedToWindow register the listener again after onDetachedFromWindow
        // removed it.
        viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        scrollListenerAdded = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrollListenerAdded) {
            viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        }
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onDetachedFromWindow()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        isTop = t > oldt
    }

    fun open() {
        // Posted so the scroll runs after pending layout; fullScroll records the state and
        // notifies openListener.
        post { fullScroll(FOCUS_DOWN) }
    }

    fun fold() {
        post { fullScroll(FOCUS_UP) }
    }

    /**
     * isOpen keeps its previous value here, which the release logic in dispatchTouchEvent relies
     * on.
     */
    fun halfLap() {
        post {
            isHalfLap = true
            smoothScrollTo(0, minHeight)
            openListener(0)
        }
    }

    /**
     * Every full open or fold passes here, so isOpen, isHalfLap and the listener are updated
     * before the scroll starts.
     */
    override fun fullScroll(direction: Int): Boolean {
        isOpen = direction == FOCUS_DOWN
        isHalfLap = false
        openListener(if (isOpen) {
            1
        } else {
            -1
        })
        return super.fullScroll(direction)
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (titleView == null) return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                titleView?.getLocationOnScreen(locations)
                // A touch above the title's top edge returns false, so the sheet does not take the
                // gesture.
                isMove = downY > locations[1]
                return if (isMove) {
                    super.dispatchTouchEvent(ev)
                } else {
                    false
                }
            }
            MotionEvent.ACTION_UP -> {
                isMove = false
                // Movements under 100 px are left to normal ScrollView handling without any
                // snapping.
                if (abs(downY - ev.rawY) < 100) {
                    return super.dispatchTouchEvent(ev)
                }
                // isDown is true when the finger ended higher than it started, which scrolls the
                // content further open.
                val isDown = downY > ev.rawY
                val upY = ev.rawY
                // Posted so the ScrollView finishes handling ACTION_UP first and the snap runs
                // afterwards.
                post {
                    when {
                        // Drags shorter than half of minHeight snap back to the current stop: with
                        // minHeight 400 a 150 px drag is short and a 250 px one moves a stop.
                        // isHalfLap is tested before isOpen so a half-open sheet returns to
                        // minHeight.
                        abs(downY - upY) < minHeight / 2 && isHalfLap -> {
                            smoothScrollTo(0, minHeight)
                            openListener(0)
                        }
                        abs(downY - upY) < minHeight / 2 && isOpen -> {
                            fullScroll(FOCUS_DOWN)
                        }
                        abs(downY - upY) < minHeight / 2 && !isOpen -> {
                            fullScroll(FOCUS_UP)
                        }
                        // Longer drags move one stop: from half-open to open or folded, from open
                        // down to half-open, and from folded up to half-open.
                        isHalfLap -> {
                            if (isDown) {
                                fullScroll(FOCUS_DOWN)
                            } else {
                                fullScroll(FOCUS_UP)
                            }
                            isHalfLap = false
                        }
                        isOpen -> {
                            if (isDown) {
                                isHalfLap = false
                                fullScroll(FOCUS_DOWN)
                            } else {
                                isHalfLap = true
                                smoothScrollTo(0, minHeight)
                                openListener(0)
                            }
                        }
                        else -> {
                            if (isDown) {
                                isHalfLap = true
                                smoothScrollTo(0, minHeight)
                                openListener(0)
                            } else {
                                isHalfLap = false
                                fullScroll(FOCUS_UP)
                            }
                        }
                    }

                }

            }
        }
        return super.dispatchTouchEvent(ev)

    }


}
