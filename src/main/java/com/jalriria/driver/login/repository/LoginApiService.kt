package com.jalriria.driver.login.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.login.model.entity.LoginInfoResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 账号登录服务
 */
interface LoginApiService {

    /**
     * 验证码登录
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appLoginService.loginByMsg")
    suspend fun phoneLogin(@Body params: @JvmSuppressWildcards Map<String, Any>): BaseResult<LoginInfoResult?>


    /**
     * 获取SSO登录令牌
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.ssoadminloginserver.getssologintoken")
    suspend fun getSsoToken(@Body params: @JvmSuppressWildcards Map<String, Any>): BaseResult<String?>

    /**
     * 密码登录
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appLoginService.loginByPassword")
    suspend fun passwordLogin(@Body params: @JvmSuppressWildcards Map<String, Any>): BaseResult<LoginInfoResult?>


    /**
     * 获取短信验证码
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appLoginService.sendMsg")
    suspend fun getVerifyCode(@Query("phone") phone: String): BaseResult<Any?>
}
