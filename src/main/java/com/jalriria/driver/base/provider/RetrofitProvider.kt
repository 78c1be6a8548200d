package com.jalriria.driver.base.provider

import com.jalriria.components.base.http.ApiFactory
import com.jalriria.driver.base.interceptor.CommonInterceptor

/**
 * Retrofit services: one cached Retrofit per base URL from [ApiFactory], each request signed by
 * [CommonInterceptor]
 */
class RetrofitProvider private constructor() {

    companion object {
        val instance: RetrofitProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitProvider()
        }
    }

    init {
        ApiFactory.instance.add(CommonInterceptor())
    }

    /**
     * 网关接口服务
     */
    fun <T> getApiService(baseUrl: String, service: Class<T>): T =
        ApiFactory.instance.createService(baseUrl, service)

    /**
     * 文件服务（上传、下载）
     */
    fun <T> getFileApiService(baseUrl: String, service: Class<T>): T =
        ApiFactory.instance.createService(baseUrl, service)
}
