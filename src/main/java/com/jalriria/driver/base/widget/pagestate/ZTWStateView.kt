package com.jalriria.driver.base.widget.pagestate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes

/**
 * Subclasses build the view in onCreateStateView, then configure it in onStateViewCreate. Reload
 * is disabled and getReLoadView gives null by default.
 */
abstract class ZTWStateView {

    abstract fun stateViewType(): StateViewType

    abstract fun onCreateStateView(
        context: Context,
        inflater: LayoutInflater,
        container: ZTWPageStateLayout
    ): View

    abstract fun onStateViewCreate(view: View)

    open fun getReLoadView(): View? = null

    open fun enableReLoad(): Boolean {
        return false
    }

    open fun replaceIcon(@DrawableRes resId: Int) {}

    open fun replaceText(text: String = "") {}

}
