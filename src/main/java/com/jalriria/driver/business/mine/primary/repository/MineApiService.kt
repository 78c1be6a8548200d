package com.jalriria.driver.business.mine.primary.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.business.mine.tools.setting.model.UpgradeLogResult
import com.jalriria.driver.business.mine.tools.setting.model.UpgradeVersionResult
import com.jalriria.driver.login.model.entity.LoginInfoResult

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *个人中心模块-api接口
 *
 */
@JvmSuppressWildcards
interface MineApiService {

    /**
     * 获取个人信息
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appLoginService.getUserInfo")
    suspend fun getUserInfo(@Body params: Map<String, Any?>): BaseResult<LoginInfoResult>

    /**
     * 退出登录
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appLoginService.loginout")
    suspend fun exitLogin(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 注销账号
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.FranchiseeService.logoutAccount")
    suspend fun logoff(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 修改头像
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.driverService.updateDriverInfo")
    suspend fun updateAvatar(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 提交意见反馈
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.OpinionFeedbackService.insert")
    suspend fun submitFeedback(@Body params: Map<String, Any?>): BaseResult<Any>

    /**
     * 获取升级应用
     */
    @POST("edi/files/in?api=files.maxversion.getobject")
    suspend fun upgradeVersion(@Body params: Map<String, Any?>): BaseResult<UpgradeVersionResult>

    /**
     * 查询版本信息
     */
    @POST("edi/jingtian/in?api=jt.cc.releaselogManage.getReleaselogManage")
    suspend fun getUpgradeLog(@Body params: Map<String, Any?>): BaseResult<UpgradeLogResult>

}
