/*
 * Wraps a target view in a ZTWPageStateLayout that takes over the target's place in its parent,
 * then hands that layout the state views and option staged by the builder calls. loadingState,
 * emptyState, errorState and option only record values on this shared singleton and return it for
 * chaining. createPageState consumes those values and then clears all of them, so each staged set
 * applies to one page only. When no option is staged, the app-wide option from ZTWPageStateInit is
 * used, built with defaults if none exists. Staging and creation share unsynchronized state, so
 * they should run as one uninterrupted sequence.
 */
package com.jalriria.driver.base.widget.pagestate

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children

object ZTWPageState {

    /**
     * Staged option for the next createPageState; null means the ZTWPageStateInit option is used
     * instead.
     */
    private var option: PageStateOption? = null

    private var loadingStateView: ZTWStateView? = null

    private var errorStateView: ZTWStateView? = null

    private var emptyStateView: ZTWStateView? = null

    fun loadingState(stateView: ZTWStateView): ZTWPageState {
        loadingStateView = stateView
        return this
    }

    fun emptyState(stateView: ZTWStateView): ZTWPageState {
        emptyStateView = stateView
        return this
    }

    fun errorState(stateView: ZTWStateView): ZTWPageState {
        errorStateView = stateView
        return this
    }

    fun option(op: PageStateOption): ZTWPageState {
        option = op
        return this
    }

    /**
     * 创建状态页面
     */
    fun createPageState(
        targetView: View,
        onReLoadCallback: (() -> Unit)? = null
    ): ZTWPageStateLayout {
        // A detached target has no parent; the layout is then still built and configured, but
        // nothing in the hierarchy is swapped.
        val parent = targetView.parent as ViewGroup?
        val pageState = ZTWPageStateLayout(targetView, onReLoadCallback)
        pageState.id = ViewCompat.generateViewId()
        if (parent != null) {
            var childIndex = 0

            // Finds the target's slot so the wrapper keeps its position, e.g. a target at index 2
            // of three children puts the wrapper at index 2, which preserves drawing order and
            // linear ordering.
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                if (child == targetView) {
                    childIndex = index
                    break
                }
            }
            // The target leaves the parent before the wrapper is inserted at its old index, and
            // the wrapper reuses the target's layoutParams so it inherits the target's size and
            // constraints.
            parent.removeView(targetView)
            parent.addView(pageState, childIndex, targetView.layoutParams)
            // 修改新View的id和关系
            resolveConstraintLayoutId(parent, targetView, pageState)
            // Runs only after the swap, so a CoordinatorLayout parent is re-measured with the
            // wrapper in place.
            resolveCoordinatorLayoutDependency(parent)
        }
        // Ensures a global default exists even if ZTWPageStateInit.init was never called, so the
        // !! fallback below cannot fail.
        if (ZTWPageStateInit.option == null) {
            ZTWPageStateInit.option = PageStateOption.Builder().build()
        }
        //将构建器设置的状态视图加载到页面状态内，未设置option时使用Init的option
        loadingStateView?.let {
            pageState.loadingState(it)
        }
        emptyStateView?.let {
            pageState.emptyState(it)
        }
        errorStateView?.let {
            pageState.errorState(it)
        }
        option?.let {
            pageState.initialization(it)
        } ?: run {
            pageState.initialization(ZTWPageStateInit.option!!)
        }
        // Clearing the staged values keeps one page's state views and option from leaking into the
        // next createPageState call.
        loadingStateView = null
        errorStateView = null
        emptyStateView = null
        option = null
        return pageState
    }

    /**
     * Repoints every ConstraintLayout constraint that referenced the target's id to the wrapper's
     * generated id, so siblings stay anchored after the swap. For example, a sibling with
     * topToBottom equal to the target id gets topToBottom equal to the wrapper id. The step is
     * skipped when the target has no id, because then no constraint can reference it. The target
     * is no longer a child here, so only the remaining children are visited.
     */
    private fun resolveConstraintLayoutId(
        constraintLayout: ViewGroup, old: View, view: View
    ) {
        val oldId = old.id
        val id = view.id
        if (constraintLayout is ConstraintLayout && oldId != View.NO_ID) {
            val children: Sequence<View> = constraintLayout.children
            for (child in children) {
                val layoutParams = child.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    if (layoutParams.baselineToBaseline == oldId) {
                        layoutParams.baselineToBaseline = id
                    }
                    if (layoutParams.leftToLeft == oldId) {
                        layoutParams.leftToLeft = id
                    }
                    if (layoutParams.startToStart == oldId) {
                        layoutParams.startToStart = id
                    }
                    if (layoutParams.leftToRight == oldId) {
                        layoutParams.leftToRight = id
                    }
                    if (layoutParams.startToEnd == oldId) {
                        layoutParams.startToEnd = id
                    }
                    if (layoutParams.topToTop == oldId) {
                        layoutParams.topToTop = id
                    }
                    if (layoutParams.topToBottom == oldId) {
                        layoutParams.topToBottom = id
                    }
                    if (layoutParams.rightToRight == oldId) {
                        layoutParams.rightToRight = id
                    }
                    if (layoutParams.endToEnd == oldId) {
                        layoutParams.endToEnd = id
                    }
                    if (layoutParams.rightToLeft == oldId) {
                        layoutParams.rightToLeft = id
                    }
                    if (layoutParams.endToStart == oldId) {
                        layoutParams.endToStart = id
                    }
                    if (layoutParams.bottomToBottom == oldId) {
                        layoutParams.bottomToBottom = id
                    }
                    if (layoutParams.bottomToTop == oldId) {
                        layoutParams.bottomToTop = id
                    }
                    if (layoutParams.circleConstraint == oldId) {
                        layoutParams.circleConstraint = id
                    }
                }
            }
        }
    }

    private fun resolveCoordinatorLayoutDependency(coordinatorLayout: ViewGroup) {
        // The parent's last measured width and height, with their state bits, are reused as the
        // specs for an immediate re-measure; parents other than CoordinatorLayout are left
        // untouched.
        val widthMeasureSpec = coordinatorLayout.measuredWidthAndState
        val heightMeasureSpec = coordinatorLayout.measuredHeightAndState
        if (coordinatorLayout is CoordinatorLayout) {
            coordinatorLayout.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
