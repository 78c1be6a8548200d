package com.jalriria.driver.base.widget.pagestate.ext

import android.view.View
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout

/**
 * @Description: 加载视图封装XML视图对外提供扩展函数
 */
fun View.createPageState(callback:(() -> Unit)? = null): ZTWPageStateLayout
            = ZTWPageState.createPageState(this,callback)
