/*
 * Holds the app-wide page-state defaults that ZTWPageState falls back to. Each setter and init
 * keeps the first non-null value it sees and ignores later calls, so registration is set-once. The
 * setters return this for chaining. init installs the given option, or a default built by
 * PageStateOption.Builder if no option was ever set.
 */
package com.jalriria.driver.base.widget.pagestate

object ZTWPageStateInit {

    internal var option: PageStateOption? = null

    internal var loadingStateView: ZTWStateView? = null

    internal var errorStateView: ZTWStateView? = null

    internal var emptyStateView: ZTWStateView? = null

    internal var networkErrorStateView: ZTWStateView? = null

    fun loadingState(stateView: ZTWStateView): ZTWPageStateInit {
        if (loadingStateView == null) {
            loadingStateView = stateView
        }
        return this
    }

    fun emptyState(stateView: ZTWStateView): ZTWPageStateInit {
        if (emptyStateView == null) {
            emptyStateView = stateView
        }
        return this
    }

    fun errorState(stateView: ZTWStateView): ZTWPageStateInit {
        if (errorStateView == null) {
            errorStateView = stateView
        }
        return this
    }

    fun networkErrorState(stateView: ZTWStateView): ZTWPageStateInit {
        if (networkErrorStateView == null) {
            networkErrorStateView = stateView
        }
        return this
    }

    fun init(option: PageStateOption? = null) {
        if (ZTWPageStateInit.option == null) {
            ZTWPageStateInit.option = option
        }
        // This second check runs after the first, so calling init with null still leaves a usable
        // default option.
        if (ZTWPageStateInit.option == null) {
            ZTWPageStateInit.option = PageStateOption.Builder().build()
        }
    }

}
