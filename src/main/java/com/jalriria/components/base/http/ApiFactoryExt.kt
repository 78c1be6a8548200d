/*
 * Wraps ApiFactory.add so that interceptor additions can be chained.
 */
@file:JvmName("ApiFactoryKt")

package com.jalriria.components.base.http

import okhttp3.Interceptor

/**
 * 添加拦截器并返回当前工厂
 */
fun ApiFactory.addIns(interceptor: Interceptor): ApiFactory {
    add(interceptor)
    return this
}
