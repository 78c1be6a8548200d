/*
 * Finds ApplicationLifecycle implementations with java.util.ServiceLoader and exposes them sorted
 * by ascending priority, loaded once on first access.
 */
package com.jalriria.driver.base.liefecycle

import java.util.ServiceLoader

/**
 * TODO(模块生命周期代理类)
 */
class ModuleLifecycleProxy {

    private val loader by lazy {
        ServiceLoader.load(ApplicationLifecycle::class.java)
    }

    /**
     * 按优先级从小到大排序，数字越小越先回调
     */
    val lifecycleList: List<ApplicationLifecycle> by lazy {
        // sortedBy is stable, so equal priorities keep the ServiceLoader discovery order.
        loader.sortedBy { it.priority() }
    }

}
