// Part of the stand-in for SmartRefreshLayout 1.x; its top comment is in SmartRefreshLayout.kt.
package com.scwang.smartrefresh.layout.api

/**
 * Part of the SmartRefreshLayout 1.x stand-in (see ../SmartRefreshLayout.kt): the 1.x name of the
 * layout, which is the 2.x kernel's RefreshLayout under the 1.x package.
 */
interface RefreshLayout : com.scwang.smart.refresh.layout.api.RefreshLayout
