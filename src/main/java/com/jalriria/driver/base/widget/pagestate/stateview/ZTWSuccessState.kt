/*
 * Represents the loaded state of the page-state layout: it reports SUCCESS, creates a bare empty
 * View from the given context and needs no setup once that view exists.
 */
package com.jalriria.driver.base.widget.pagestate.stateview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.jalriria.driver.base.widget.pagestate.StateViewType
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.base.widget.pagestate.ZTWStateView

/**
 * <pre>
 *     desc   : 加载成功
 * </pre>
 */
internal class ZTWSuccessState : ZTWStateView() {

    override fun stateViewType(): StateViewType = StateViewType.SUCCESS

    override fun onCreateStateView(
        context: Context,
        inflater: LayoutInflater,
        container: ZTWPageStateLayout
    ): View = View(context)

    override fun onStateViewCreate(view: View) {
    }
}
