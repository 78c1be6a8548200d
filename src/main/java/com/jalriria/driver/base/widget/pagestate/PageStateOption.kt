/*
 * Holds the text, color, size, icon, visibility, reload and fade settings a page uses for its
 * loading, empty, error and network-error states. PageStateOption is a mutable data class with a
 * default for every field, so it can be made directly with named arguments or through the nested
 * Builder. Each Builder setter stores one value and returns the same Builder for chaining, and
 * build() copies those values into a new PageStateOption. Both classes implement Serializable, and
 * every field is a String or a primitive, so either can go through Java serialization.
 */
package com.jalriria.driver.base.widget.pagestate

import java.io.Serializable

/**
 * Every property is a var with a default, so callers can name only the fields they change and can
 * still edit the object after creation. equals, hashCode and copy cover all 31 properties. The
 * default empty, error, network-error and reload texts here differ from the Builder's, so an
 * option made directly shows different text from one built with an empty Builder unless those
 * texts are set.
 */
data class PageStateOption(
    var loadingText: String = "加载中...",
    var loadingTextColor: Int = 0,
    var loadingTextSize: Float = 0f,
    var emptyIcon: Int = 0,
    var emptyText: String = "什么都没有",
    var emptyTextColor: Int = 0,
    var emptyTextSize: Float = 0f,
    var errorIcon: Int = 0,
    var errorText: String = "出错了",
    var errorTextColor: Int = 0,
    var errorTextSize: Float = 0f,
    var networkErrorIcon: Int = 0,
    var networkErrorText: String = "出错了",
    var networkErrorTextColor: Int = 0,
    var networkErrorTextSize: Float = 0f,
    var reLoadText: String = "点击重试",
    var reLoadTextColor: Int = 0,
    var reLoadTextSize: Float = 0f,
    var showLoadingProgressBar: Boolean = false,
    var showLoadingText: Boolean = true,
    var showEmptyIcon: Boolean = true,
    var showEmptyText: Boolean = true,
    var showErrorIcon: Boolean = true,
    var showErrorText: Boolean = true,
    var showNetworkErrorIcon: Boolean = true,
    var showNetworkErrorText: Boolean = true,
    var enableEmptyReload: Boolean = true,
    var enableErrorReload: Boolean = true,
    var enableNetworkErrorReload: Boolean = true,
    var enableAlphaAnimator: Boolean = true,
    var alphaDuration: Long = 500
) : Serializable {

    /**
     * Starts from its own defaults, not from an existing PageStateOption. To derive a variant of
     * an option you already have, use copy() on the data class instead.
     */
    class Builder : Serializable {

        /**
         * Colors, sizes and icon ids stay 0 unless a setter is called. build passes the 0 through
         * unchanged, leaving its meaning to whatever reads the option.
         */
        private var loadingTextColor: Int = 0
        private var loadingTextSize: Float = 0f
        private var emptyIcon: Int = 0
        private var emptyTextColor: Int = 0
        private var emptyTextSize: Float = 0f
        private var errorIcon: Int = 0
        private var errorTextColor: Int = 0
        private var errorTextSize: Float = 0f
        private var networkErrorIcon: Int = 0
        private var networkErrorTextColor: Int = 0
        private var networkErrorTextSize: Float = 0f
        private var reLoadTextColor: Int = 0
        private var reLoadTextSize: Float = 0f
        private var showLoadingProgressBar: Boolean = false

        private var loadingText = "加载中..."
        /**
         * These differ from the data class defaults: for example emptyText here is 当前暂无数据, while
         * PageStateOption() gives 什么都没有.
         */
        private var emptyText = "当前暂无数据"
        private var errorText = "系统开小差了"
        private var networkErrorText = "系统开小差了"
        private var reLoadText = "刷新"

        private var showLoadingText = true
        private var showEmptyIcon = true
        private var showEmptyText = true
        private var showErrorIcon = true
        private var showErrorText = true
        /**
         * showNetworkErrorIcon and showNetworkErrorText have no setter in this Builder, so build
         * always passes true for them. To change them, set the property on the built object.
         */
        private var showNetworkErrorIcon = true
        private var showNetworkErrorText = true

        private var enableEmptyReload = true
        private var enableErrorReload = true
        /**
         * Likewise has no setter, so every built option starts with this true.
         */
        private var enableNetworkErrorReload = true
        private var enableAlphaAnimator = true
        private var alphaDuration = 500L

        /**
         * Each setter overwrites one field and returns this same instance, so a later call for the
         * same field wins. For example, loadingText("a").loadingText("b") builds with "b".
         */
        fun loadingText(text: String): Builder {
            this.loadingText = text
            return this
        }

        fun loadingTextColor(color: Int): Builder {
            this.loadingTextColor = color
            return this
        }

        fun loadingTextSize(size: Float): Builder {
            this.loadingTextSize = size
            return this
        }

        fun emptyIcon(drawable: Int): Builder {
            this.emptyIcon = drawable
            return this
        }

        fun emptyText(text: String): Builder {
            this.emptyText = text
            return this
        }

        fun emptyTextColor(color: Int): Builder {
            this.emptyTextColor = color
            return this
        }

        fun emptyTextSize(size: Float): Builder {
            this.emptyTextSize = size
            return this
        }

        fun errorIcon(drawable: Int): Builder {
            this.errorIcon = drawable
            return this
        }

        fun errorText(text: String): Builder {
            this.errorText = text
            return this
        }

        fun errorTextColor(color: Int): Builder {
            this.errorTextColor = color
            return this
        }

        fun errorTextSize(size: Float): Builder {
            this.errorTextSize = size
            return this
        }

        fun networkErrorIcon(drawable: Int): Builder {
            this.networkErrorIcon = drawable
            return this
        }

        fun networkErrorText(text: String): Builder {
            this.networkErrorText = text
            return this
        }

        fun networkErrorTextColor(color: Int): Builder {
            this.networkErrorTextColor = color
            return this
        }

        fun networkErrorTextSize(size: Float): Builder {
            this.networkErrorTextSize = size
            return this
        }

        fun reLoadText(text: String): Builder {
            this.reLoadText = text
            return this
        }

        fun reLoadTextColor(color: Int): Builder {
            this.reLoadTextColor = color
            return this
        }

        fun reLoadTextSize(size: Float): Builder {
            this.reLoadTextSize = size
            return this
        }

        fun showLoadingProgressBar(show: Boolean): Builder {
            this.showLoadingProgressBar = show
            return this
        }

        fun showLoadingText(show: Boolean): Builder {
            this.showLoadingText = show
            return this
        }

        fun showEmptyIcon(show: Boolean): Builder {
            this.showEmptyIcon = show
            return this
        }

        fun showEmptyText(show: Boolean): Builder {
            this.showEmptyText = show
            return this
        }

        fun showErrorIcon(show: Boolean): Builder {
            this.showErrorIcon = show
            return this
        }

        fun showErrorText(show: Boolean): Builder {
            this.showErrorText = show
            return this
        }

        /**
         * Despite the parameter name, this only switches whether the empty state allows reload;
         * the enable setters store flags and show nothing.
         */
        fun enableEmptyReload(show: Boolean): Builder {
            this.enableEmptyReload = show
            return this
        }

        fun enableErrorReload(show: Boolean): Builder {
            this.enableErrorReload = show
            return this
        }

        /**
         * The animator flag and alphaDuration are kept separately, and build passes the duration
         * even when the animator is disabled.
         */
        fun enableAlphaAnimator(show: Boolean): Builder {
            this.enableAlphaAnimator = show
            return this
        }

        fun alphaDuration(duration: Long): Builder {
            this.alphaDuration = duration
            return this
        }

        /**
         * Each call makes a new PageStateOption from the current fields. The Builder can therefore
         * be reused, and later setter calls do not change options already built.
         */
        fun build(): PageStateOption {
            // Arguments are positional and must follow the constructor's parameter order. Many
            // neighbours share a type, such as the Int color and icon fields and the long Boolean
            // run, so a misordered argument still compiles but silently swaps values.
            return PageStateOption(
                loadingText,
                loadingTextColor,
                loadingTextSize,
                emptyIcon,
                emptyText,
                emptyTextColor,
                emptyTextSize,
                errorIcon,
                errorText,
                errorTextColor,
                errorTextSize,
                networkErrorIcon,
                networkErrorText,
                networkErrorTextColor,
                networkErrorTextSize,
                reLoadText,
                reLoadTextColor,
                reLoadTextSize,
                showLoadingProgressBar,
                showLoadingText,
                showEmptyIcon,
                showEmptyText,
                showErrorIcon,
                showErrorText,
                showNetworkErrorIcon,
                showNetworkErrorText,
                enableEmptyReload,
                enableErrorReload,
                enableNetworkErrorReload,
                enableAlphaAnimator,
                alphaDuration
            )
        }

    }
}
