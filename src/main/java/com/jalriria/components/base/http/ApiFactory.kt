/*
 * Builds Retrofit service proxies that share one Gson setup and one mutable OkHttp builder held in
 * the companion object. Interceptors passed to add go into that shared builder, so they reach only
 * clients built afterwards. Each Retrofit creation calls getClient, which builds a fresh
 * OkHttpClient from the builder's current state. With caching on, the generic createService keeps
 * one Retrofit per baseUrl, so a later service for a cached URL reuses the earlier client and does
 * not get interceptors added in between.
 */
package com.jalriria.components.base.http

import com.google.gson.Gson
import com.jalriria.components.base.http.adapter.StringTypeAdapterFactory
import com.jalriria.components.base.http.interceptor.HttpLoggingFormatInterceptor
import com.jalriria.components.base.http.interceptor.ResponseErrorInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Description: api工厂类
 *
 */
class ApiFactory {

    /**
     * 按baseUrl缓存的retrofit
     * */
    private val cacheRetrofit = mutableMapOf<String, Retrofit>()

    companion object {

        val instance: ApiFactory = ApiFactoryHolder.instance

        // Lenient parsing accepts loosely formed JSON, and nulls are written out rather than
        // dropped. Every String field goes through StringTypeAdapterFactory, so a JSON null reads
        // as "".
        val gson: Gson = Gson()
            .newBuilder()
            .setLenient()
            .serializeNulls()
            .registerTypeAdapterFactory(StringTypeAdapterFactory())
            .create()

        private var builder: OkHttpClient.Builder = OkHttpClient.Builder()
            //拦截器
            .addInterceptor(HttpLoggingFormatInterceptor())
            .addInterceptor(ResponseErrorInterceptor())
            //超时时间
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            //失败重连
            .retryOnConnectionFailure(true)
    }

    private object ApiFactoryHolder {
        val instance = ApiFactory()
    }

    /**
     * 添加拦截器
     * */
    fun add(interceptor: Interceptor) {
        builder.addInterceptor(interceptor)
    }

    private fun getClient(): OkHttpClient {
        return builder.build()
    }

    /**
     * 返回具有泛型的Service
     */
    @Deprecated(
        message = "该方法不建议使用",
        ReplaceWith(
            "createService(baseUrl,apiService,true)"
        ),
        DeprecationLevel.HIDDEN
    )
    fun createService(baseUrl: String, apiService: Class<Any>): Any {
        val retrofit = Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(apiService)
    }

    /**
     * 创建service的新理念
     * isCache 是否缓存这个retrofit
     */
    fun <ApiService> createService(
        baseUrl: String,
        apiService: Class<ApiService>,
        isCache: Boolean = true
    ): ApiService {
        return if (isCache) {
            val value: Retrofit
            // A baseUrl seen before gets its stored Retrofit back; otherwise a new one is built
            // and stored under that exact string, so URLs that differ only by a trailing slash get
            // separate entries.
            if (cacheRetrofit.isEmpty() || !cacheRetrofit.containsKey(baseUrl)) {
                value = Retrofit.Builder()
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(baseUrl)
                    .build()
                cacheRetrofit[baseUrl] = value
            } else {
                value = cacheRetrofit[baseUrl]!!
            }
            value.create(apiService)
        } else {
            // With isCache false, every call builds a new Retrofit and client and nothing is
            // stored.
            val retrofit = Retrofit.Builder()
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .build()
            retrofit.create(apiService)
        }
    }
}
