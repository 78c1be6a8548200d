/*
 * Marker interface that extends OkHttp's Interceptor and adds no members.
 */
package com.jalriria.driver.base.interceptor

import okhttp3.Interceptor

interface CustomInterceptor : Interceptor {
}
