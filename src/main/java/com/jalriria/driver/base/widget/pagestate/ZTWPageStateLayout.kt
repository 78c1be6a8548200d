/*
 * A FrameLayout that wraps one content view and switches between it and four placeholder views for
 * loading, empty, error and network-error states. The content view is either the single XML child
 * found in onFinishInflate or a view handed to a constructor, and it is added at index 0 so the
 * placeholders sit above it. initialization builds each missing placeholder from a per-layout
 * ZTWStateView, a global one from ZTWPageStateInit, or a built-in default, and wires its reload
 * clicks to onReLoadCallback. Each showX method first runs checkStateView, so placeholders are
 * built the first time a state is requested. Only one child is left visible, and it can be faded
 * in with a single shared ValueAnimator.
 */
package com.jalriria.driver.base.widget.pagestate

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jalriria.driver.base.widget.pagestate.stateview.ZTWEmptyState
import com.jalriria.driver.base.widget.pagestate.stateview.ZTWErrorState
import com.jalriria.driver.base.widget.pagestate.stateview.ZTWLoadingState
import com.jalriria.driver.base.widget.pagestate.stateview.ZTWNetworkErrorState

class ZTWPageStateLayout : FrameLayout {

    /**
     * 状态布局配置
     */
    private var option: PageStateOption? = null

    /**
     * 状态布局池，防止多次加载的时候，布局多次new对象
     */
    private val stateViewPool = mutableMapOf<Class<out ZTWStateView>, ZTWStateView>()

    /**
     * 原始布局
     */
    private var originView: View? = null

    /**
     * 是否已将原始布局添加进自己包裹
     */
    private var isAddOriginView = false

    /**
     * 空布局
     */
    private var emptyView: View? = null
    /**
     * The object that built emptyView and receives its replaceText and replaceIcon calls. A value
     * set through emptyState() before the placeholder exists wins over the global and default
     * ones.
     */
    private var emptyStateView: ZTWStateView? = null

    /**
     * 加载布局
     */
    private var loadingView: View? = null
    /**
     * Builds loadingView and receives the loading text passed to showLoading; it can be swapped by
     * show(clazz) when a different LOADING class is requested.
     */
    private var loadingStateView: ZTWStateView? = null

    /**
     * 网络异常布局
     */
    private var networkErrorView: View? = null
    /**
     * Builds networkErrorView and receives its text and icon replacements.
     */
    private var networkErrorStateView: ZTWStateView? = null

    /**
     * 错误布局
     */
    private var errorView: View? = null
    /**
     * Builds errorView and receives its text and icon replacements.
     */
    private var errorStateView: ZTWStateView? = null

    /**
     * 上一次使用的状态布局
     */
    private var lastState = ""

    /**
     * 重新加载的回调
     */
    private var onReLoadCallback: (() -> Unit)? = null

    /**
     * 执行动画（逐渐从无到有）
     */
    private var animator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Only stores the content view. It is attached later, at index 0 and MATCH_PARENT, by
     * checkOrAddOriginView on the first initialization or show call.
     */
    constructor(context: Context, originView: View, onReLoadCallback: (() -> Unit)? = null)
            : this(context, null) {
        this.originView = originView
        this.onReLoadCallback = onReLoadCallback
    }

    /**
     * Takes the Context from the wrapped view itself.
     */
    constructor(originView: View, onReLoadCallback: (() -> Unit)? = null)
            : this(originView.context, originView, onReLoadCallback)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * An XML child counts as the content view only when no view was given in code and there is
     * exactly one child. It is marked as already added so checkOrAddOriginView does not add it a
     * second time.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (originView == null && childCount == 1) {
            // Fills in the global option so that code falling back to ZTWPageStateInit.option has
            // a value.
            if (ZTWPageStateInit.option == null) {
                ZTWPageStateInit.apply { option = PageStateOption.Builder().build() }
            }
            originView = getChildAt(0)
            isAddOriginView = true
        }
    }

    /**
     * 加载布局
     */
    fun loadingState(stateView: ZTWStateView) {
        // Has an effect only if set before the loading placeholder is built. After that, it
        // changes which object receives replaceText, but the displayed view stays the same.
        loadingStateView = stateView
    }

    /**
     * 错误布局
     */
    fun errorState(stateView: ZTWStateView) {
        // Same timing rule as loadingState: set it before the error placeholder is built.
        errorStateView = stateView
    }

    /**
     * 网络错误布局
     */
    fun networkErrorState(stateView: ZTWStateView) {
        // Same timing rule as loadingState, for the network-error placeholder.
        networkErrorStateView = stateView
    }

    /**
     * 空布局
     */
    fun emptyState(stateView: ZTWStateView) {
        // Same timing rule as loadingState, for the empty placeholder.
        emptyStateView = stateView
    }

    /**
     * 配置参数
     */
    fun option(op: PageStateOption) {
        // If this is called before the first show, checkStateView uses it for initialization. The
        // animator duration is fixed at that first initialization, so later calls only change
        // enableAlphaAnimator.
        option = op
    }

    /**
     * 初始化
     */
    internal fun initialization(op: PageStateOption) {
        // Reached through checkStateView. Each placeholder is built only while its view field is
        // null, so repeated calls add no duplicate children.
        option = op
        // One animator is created for the layout, and its duration is read from the option at that
        // moment.
        if (null == animator) {
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = option!!.alphaDuration
            }
        }
        // The content view is attached before the placeholders, so those are later children and
        // are drawn above it in this FrameLayout.
        checkOrAddOriginView()
        //创建默认加载状态布局
        if (null == loadingView) {
            // Precedence is the per-layout state view, then the global one from ZTWPageStateInit,
            // then the built-in ZTWLoadingState built with the current option.
            loadingStateView = loadingStateView ?: let {
                ZTWPageStateInit.loadingStateView ?: ZTWLoadingState(option)
            }
            loadingView = loadingStateView!!.onCreateStateView(
                context, LayoutInflater.from(context), this
            )
            // The tag holds the builder's class name, so show(clazz) can tell whether the existing
            // placeholder came from the requested class.
            loadingView!!.tag = loadingStateView!!.javaClass.name
            loadingStateView!!.onStateViewCreate(loadingView!!)
            // If the state exposes a reload view, only that view is clickable. Otherwise the whole
            // placeholder is. The listener reads onReLoadCallback when it is clicked, so a
            // callback set later through setOnReLoadCallback still fires.
            if (loadingStateView!!.enableReLoad()) {
                loadingStateView!!.getReLoadView()?.let {
                    it.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                } ?: let {
                    loadingView!!.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                }
            }
            addView(loadingView)
            // After the first initialization, loading is the only visible child, because the
            // content view was left INVISIBLE and the other three start GONE.
            loadingView!!.visibility = View.VISIBLE
        }
        //创建默认空数据状态布局
        if (null == emptyView) {
            // Built like the loading placeholder, but starts GONE.
            emptyStateView = emptyStateView ?: let {
                ZTWPageStateInit.emptyStateView ?: ZTWEmptyState(option)
            }
            emptyView = emptyStateView!!.onCreateStateView(
                context,
                LayoutInflater.from(context), this
            )
            emptyView!!.tag = emptyStateView!!.javaClass.name
            emptyStateView!!.onStateViewCreate(emptyView!!)
            if (emptyStateView!!.enableReLoad()) {
                emptyStateView!!.getReLoadView()?.let {
                    it.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                } ?: let {
                    emptyView!!.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                }
            }
            addView(emptyView)
            emptyView!!.visibility = View.GONE
        }
        //创建默认错误状态布局
        if (null == errorView) {
            // Same precedence and construction; ZTWErrorState is the fallback.
            errorStateView = errorStateView ?: let {
                ZTWPageStateInit.errorStateView ?: ZTWErrorState(option)
            }
            errorView = errorStateView!!.onCreateStateView(
                context,
                LayoutInflater.from(context), this
            )
            errorView!!.tag = errorStateView!!.javaClass.name
            errorStateView!!.onStateViewCreate(errorView!!)
            if (errorStateView!!.enableReLoad()) {
                errorStateView!!.getReLoadView()?.let {
                    it.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                } ?: let {
                    errorView!!.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                }
            }
            addView(errorView)
            errorView!!.visibility = View.GONE
        }
        //创建默认网络错误状态布局
        if (null == networkErrorView) {
            // Same precedence and construction; ZTWNetworkErrorState is the fallback.
            networkErrorStateView = networkErrorStateView ?: let {
                ZTWPageStateInit.networkErrorStateView ?: ZTWNetworkErrorState(option)
            }
            networkErrorView = networkErrorStateView!!.onCreateStateView(
                context,
                LayoutInflater.from(context), this
            )
            networkErrorView!!.tag = networkErrorStateView!!.javaClass.name
            networkErrorStateView!!.onStateViewCreate(networkErrorView!!)
            if (networkErrorStateView!!.enableReLoad()) {
                networkErrorStateView!!.getReLoadView()?.let {
                    it.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                } ?: let {
                    networkErrorView!!.setOnClickListener {
                        onReLoadCallback?.invoke()
                    }
                }
            }
            addView(networkErrorView)
            networkErrorView!!.visibility = View.GONE
        }
    }

    /**
     * 检测是否已添加原始布局
     */
    private fun checkOrAddOriginView() {
        // The flag is set before addView, and onFinishInflate also sets it for an XML child, so
        // the content view is attached at most once by this method.
        if (!isAddOriginView) {
            isAddOriginView = true
            addView(
                originView,
                0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // INVISIBLE keeps the content view's layout space while it is hidden, until
            // showSuccess makes it VISIBLE.
            originView!!.visibility = View.INVISIBLE
        }
    }

    /**
     * 子布局不超过1个时，状态布局尚未创建，则自动初始化
     */
    private fun checkStateView() {
        // Only the origin view (or nothing) is attached, so the four state views do not exist yet.
        // A configured option is kept; otherwise default settings are used.
        if (childCount <= 1) {
            initialization(option ?: PageStateOption.Builder().build())
        }
    }

    /**
     * Lets callers write show<SomeState>(msg) instead of passing the Class object.
     */
    inline fun <reified T : ZTWStateView> show(msg: String? = ""){
        show(T::class.java,msg)
    }

    /**
     * 显示状态布局
     */
    fun <T : ZTWStateView> show(clazz: Class<T>, msg: String? = "") {
        // With no children, only the content view is attached here. The placeholders come later
        // from checkStateView in the non-success branch or in showSuccess.
        if (childCount == 0) {
            checkOrAddOriginView()
        }
        // One instance is cached per class and reused. The first request uses clazz.newInstance(),
        // so the class needs an accessible no-argument constructor, and any reflection exception
        // propagates to the caller.
        val stateView: ZTWStateView = stateViewPool[clazz] ?: let {
            val newState: ZTWStateView = clazz.newInstance()
            stateViewPool[clazz] = newState
            newState
        }
        // This name is compared with placeholder tags and stored in lastState.
        val stateName = stateView.javaClass.name
        when (stateView.stateViewType()) {
            //显示成功布局
            StateViewType.SUCCESS -> {
                // A repeated success request is skipped. For example, show<S>() twice runs
                // showSuccess only once. lastState is written only by show(clazz), so direct showX
                // calls do not change it.
                if (lastState != stateView.javaClass.name) {
                    showSuccess()
                }
            }
            else -> {
                // The four default placeholders must exist before one can be compared by tag and
                // replaced.
                checkStateView()
                //隐藏原始布局
                originView?.visibility = View.INVISIBLE
                //显示加载布局
                if (stateView.stateViewType() == StateViewType.LOADING) {
                    // When the current loading view came from another class, it is removed and
                    // rebuilt from the requested state. The new view is retagged and becomes
                    // loadingStateView, so later replaceText calls reach it. It is appended last,
                    // which puts it on top.
                    if (loadingView != null && loadingView!!.tag != stateName) {
                        removeView(loadingView)
                        loadingView = stateView.onCreateStateView(
                            context,
                            LayoutInflater.from(context), this
                        )
                        loadingView!!.tag = stateName
                        loadingStateView = stateView
                        stateView.onStateViewCreate(loadingView!!)
                        if (stateView.enableReLoad()) {
                            stateView.getReLoadView()?.let {
                                it.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            } ?: let {
                                loadingView!!.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            }
                        }
                        addView(loadingView)
                    }
                    // showLoading hides the others and applies msg, whether or not the view was
                    // just rebuilt.
                    showLoading(msg)
                }
                //显示空数据布局
                if (stateView.stateViewType() == StateViewType.EMPTY) {
                    // Same replacement rule for EMPTY: a different class rebuilds emptyView and
                    // becomes emptyStateView.
                    if (emptyView != null && emptyView!!.tag != stateName) {
                        removeView(emptyView)
                        emptyView = stateView.onCreateStateView(
                            context,
                            LayoutInflater.from(context), this
                        )
                        emptyView!!.tag = stateName
                        emptyStateView = stateView
                        stateView.onStateViewCreate(emptyView!!)
                        if (stateView.enableReLoad()) {
                            stateView.getReLoadView()?.let {
                                it.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            } ?: let {
                                emptyView!!.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            }
                        }
                        addView(emptyView)
                    }
                    showEmpty(msg)
                }
                //显示错误布局
                if (stateView.stateViewType() == StateViewType.ERROR) {
                    // Same replacement rule for ERROR.
                    if (errorView != null && errorView!!.tag != stateName) {
                        removeView(errorView)
                        errorView = stateView.onCreateStateView(
                            context,
                            LayoutInflater.from(context), this
                        )
                        errorView!!.tag = stateName
                        errorStateView = stateView
                        stateView.onStateViewCreate(errorView!!)
                        if (stateView.enableReLoad()) {
                            stateView.getReLoadView()?.let {
                                it.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            } ?: let {
                                errorView!!.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            }
                        }
                        addView(errorView)
                    }
                    showError(msg)
                }
                //显示网络错误布局
                if (stateView.stateViewType() == StateViewType.NETWORK_ERROR) {
                    // Same replacement rule for NETWORK_ERROR.
                    if (networkErrorView != null && networkErrorView!!.tag != stateName) {
                        removeView(networkErrorView)
                        networkErrorView = stateView.onCreateStateView(
                            context,
                            LayoutInflater.from(context), this
                        )
                        networkErrorView!!.tag = stateName
                        networkErrorStateView = stateView
                        stateView.onStateViewCreate(networkErrorView!!)
                        if (stateView.enableReLoad()) {
                            stateView.getReLoadView()?.let {
                                it.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            } ?: let {
                                networkErrorView!!.setOnClickListener {
                                    onReLoadCallback?.invoke()
                                }
                            }
                        }
                        addView(networkErrorView)
                    }
                    showNetworkError(msg)
                }
            }
        }
        // Recorded for success and failure states alike, so a later success request is compared
        // against it.
        lastState = stateName
    }

    /**
     * 显示加载中
     */
    fun showLoading(msg: String? = "") {
        // A layout with fewer than two children gets its placeholders built here. That
        // initialization sets option, so the global fallback is used only when option is still
        // null, for example with several XML children.
        checkStateView()
        val option = option ?: ZTWPageStateInit.option
        loadingView?.visibility = View.VISIBLE
        // Null or empty text keeps the text shown previously, so passing "" does not clear it.
        if (!msg.isNullOrEmpty()) {
            loadingStateView?.replaceText(msg)
        }
        // An option must be available here, either the layout's own or the global one.
        if (option!!.enableAlphaAnimator) {
            loadingView?.executeAnimator()
        }
        originView?.visibility = View.INVISIBLE
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        networkErrorView?.visibility = View.GONE
    }

    /**
     * 显示空布局
     */
    fun showEmpty(msg: String? = "") {
        // The empty view is made visible last, after the others are hidden, and then faded in.
        checkStateView()
        val option = option ?: ZTWPageStateInit.option
        loadingView?.visibility = View.GONE
        originView?.visibility = View.INVISIBLE
        errorView?.visibility = View.GONE
        networkErrorView?.visibility = View.GONE
        if (!msg.isNullOrEmpty()) {
            emptyStateView?.replaceText(msg)
        }
        emptyView?.visibility = View.VISIBLE
        if (option!!.enableAlphaAnimator) {
            emptyView?.executeAnimator()
        }
    }

    /**
     * 替换空状态图标
     */
    fun replaceEmptyIcon(resId: Int) {
        checkStateView()
        // Resource id 0 is never valid on Android, so 0 leaves the current icon unchanged.
        if (resId != 0) {
            emptyStateView?.replaceIcon(resId)
        }
    }

    /**
     * 显示错误布局
     */
    fun showError(msg: String? = "") {
        // Same sequence as showEmpty, targeting the error placeholder.
        checkStateView()
        val option = option ?: ZTWPageStateInit.option
        loadingView?.visibility = View.GONE
        originView?.visibility = View.INVISIBLE
        emptyView?.visibility = View.GONE
        networkErrorView?.visibility = View.GONE
        if (!msg.isNullOrEmpty()) {
            errorStateView?.replaceText(msg)
        }
        errorView?.visibility = View.VISIBLE
        if (option!!.enableAlphaAnimator) {
            errorView?.executeAnimator()
        }
    }

    /**
     * 显示网络异常布局
     */
    fun showNetworkError(msg: String? = "") {
        // Same sequence as showEmpty, targeting the network-error placeholder.
        checkStateView()
        val option = option ?: ZTWPageStateInit.option
        loadingView?.visibility = View.GONE
        originView?.visibility = View.INVISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        if (!msg.isNullOrEmpty()) {
            networkErrorStateView?.replaceText(msg)
        }
        networkErrorView?.visibility = View.VISIBLE
        if (option!!.enableAlphaAnimator) {
            networkErrorView?.executeAnimator()
        }
    }

    /**
     * 替换错误状态图标
     */
    fun replaceErrorIcon(resId: Int) {
        // Same zero-id guard as replaceEmptyIcon, aimed at the error state.
        checkStateView()
        if (resId != 0) {
            errorStateView?.replaceIcon(resId)
        }
    }

    /**
     * 替换网络异常状态图标
     */
    fun replaceNetworkErrorIcon(resId: Int) {
        // Same zero-id guard, aimed at the network-error state.
        checkStateView()
        if (resId != 0) {
            networkErrorStateView?.replaceIcon(resId)
        }
    }

    /**
     * 显示成功布局
     */
    fun showSuccess() {
        // This also builds the placeholders if needed, so a later failure state can be shown
        // without waiting for a build.
        checkStateView()
        val option = option ?: ZTWPageStateInit.option
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        networkErrorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        originView?.visibility = View.VISIBLE
        if (option!!.enableAlphaAnimator) {
            originView?.executeAnimator()
        }
    }

    /**
     * 设置重新加载数据的回调
     */
    fun setOnReLoadCallback(callback: () -> Unit) {
        // Takes effect immediately for already-built placeholders, because their listeners read
        // this field at click time.
        onReLoadCallback = callback
    }

    /**
     * view 执行动画，具有逐渐透明度的显示效果
     */
    private fun View.executeAnimator() {
        // All views share one animator, so its update listeners are cleared first and only the
        // most recent view has its alpha driven from 0 to 1.
        clearAnimation()
        animator?.let {
            it.removeAllUpdateListeners()
            it.addUpdateListener { animator ->
                alpha = animator.animatedValue as Float
            }
            it.start()
        }
    }

}
