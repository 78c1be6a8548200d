// Part of the stand-in for SmartRefreshLayout 1.x; its top comment is in SmartRefreshLayout.kt.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Part of the SmartRefreshLayout 1.x stand-in (see ../SmartRefreshLayout.kt): the 1.x refresh
 * listener. It is a 2.x listener too, so the 2.x kernel calls it; the kernel passes the layout
 * itself, which is a 1.x RefreshLayout.
 */
fun interface OnRefreshListener : com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    fun onRefresh(refreshLayout: RefreshLayout)

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        onRefresh(refreshLayout as RefreshLayout)
    }
}
