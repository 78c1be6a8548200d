/*
 * Declares the driver profile endpoints as Retrofit suspend POST calls, grouped by banner comments
 * into profile, common, certification, message and order-reconciliation sections. Each call posts
 * a map body and returns a BaseResult whose payload is a typed entity, a list for regions, car
 * lengths and vehicle certification details, a plain Int for the unread message count, or Any
 * where only success matters. Version checks and update history use the files and jingtian path
 * prefixes, while every other call goes to the capacitycenter path, all resolved against the base
 * URL of whichever Retrofit instance creates this service.
 */
package com.jalriria.driver.mine.repository

import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.login.model.entity.LoginInfoResult
import com.jalriria.driver.mine.model.entity.BillsResult
import com.jalriria.driver.mine.model.entity.CarAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.CarLengthResult
import com.jalriria.driver.mine.model.entity.CheckVersionResult
import com.jalriria.driver.mine.model.entity.InformationResult
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.mine.model.entity.OrderCountResult
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.RegionResult
import com.jalriria.driver.mine.model.entity.UpdateHistoryResult
import com.jalriria.driver.business.mine.card.identify.model.entity.UserAuthenticationDetailResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server method is chosen by the api query value, not by the Kotlin name, so names differ from
 * targets: changUserInfo calls updateDriverInfo, cancellation calls logoutAccount and exitLogin
 * calls loginout. getOrderCount sits in the common section yet uses the same appService as the
 * order list and detail calls. checkVersion, updateHistoryList, authenticationUser and
 * authenticationUserDetail declare a nullable body map, while all other methods require a non-null
 * one.
 */
interface MineApiService {

    /******************************个人信息模块******************************/
    /**
     * 检查更新
     */
    @POST("edi/files/in?api=files.maxversion.getobject")
    suspend fun checkVersion(@Body params: MutableMap<String, Any>?): BaseResult<CheckVersionResult>

    /**
     *版本更新历史
     */
    @POST("edi/jingtian/in?api=jt.cc.releaselogManage.getReleaselogManage")
    suspend fun updateHistoryList(@Body params: MutableMap<String, Any>?): BaseResult<UpdateHistoryResult>

    /**
     * 意见反馈
     */
    @POST("edi/capacitycenter/in/?api=capacitycenter.OpinionFeedbackService.insert")
    suspend fun saveFeedback(@Body params: MutableMap<String, Any>): BaseResult<Any>

    /******************************通用模块******************************/
    /**
     * 查询账号总共数量和待办数量
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderListRedoCount")
    suspend fun getOrderCount(@Body params: MutableMap<String, Any>): BaseResult<OrderCountResult>

    /**
     * 修改用户信息
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.driverService.updateDriverInfo")
    suspend fun changUserInfo(@Body params: MutableMap<String, Any>): BaseResult<Any>

    /**
     * 注销账号
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.FranchiseeService.logoutAccount")
    suspend fun cancellation(@Body params: MutableMap<String, Any>): BaseResult<Any>

    /**
     * 获取用户信息
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appLoginService.getUserInfo")
    suspend fun getUserInfo(@Body params: MutableMap<String, Any>): BaseResult<LoginInfoResult>

    /**
     * 退出登录
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appLoginService.loginout")
    suspend fun exitLogin(@Body params: MutableMap<String, Any>): BaseResult<Any>

    /**
     * 查询区域信息
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.regionService.getRegion")
    suspend fun getRegion(@Body params: MutableMap<String, Any>): BaseResult<List<RegionResult>>

    /**
     * 查询车长
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.DicService.selectByDicList")
    suspend fun getCarLength(@Body params: MutableMap<String, Any>): BaseResult<List<CarLengthResult>>

    /******************************认证模块******************************/
    /**
     * 认证用户信息,姓名认证
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.realName")
    suspend fun authenticationUser(@Body params: MutableMap<String, Any>?): BaseResult<Any>

    /**
     * 查询认证用户详情接口
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.selectName")
    suspend fun authenticationUserDetail(@Body params: MutableMap<String, Any>?): BaseResult<UserAuthenticationDetailResult>

    /**
     * 车辆信息认证
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.realDriver")
    suspend fun carAuthentication(@Body params: MutableMap<String, Any>): BaseResult<Any>

    /**
     * 查询认证详情数据
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.selectDriver")
    suspend fun carAuthenticationDetail(@Body params: MutableMap<String, Any>): BaseResult<List<CarAuthenticationDetailResult>>

    /******************************通知消息模块******************************/
    /**
     * 查询未读消息数量
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.MessageService.selectCount")
    suspend fun getMsgCount(@Body params: MutableMap<String, Any>): BaseResult<Int>

    /**
     * 消息列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.MessageService.getPageList")
    suspend fun getMsgList(@Body params: MutableMap<String, Any>): BaseResult<InformationResult>

    /**
     * 全部标为已读
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.MessageService.setReadAll")
    suspend fun upReadMsg(@Body params: MutableMap<String, Any>): BaseResult<Any>

    /******************************订单对账模块******************************/
    /**
     * 订单列表
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderList")
    suspend fun getMineOrder(@Body params: MutableMap<String, Any>): BaseResult<MineOrderResult>

    /**
     * 订单详情
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.appService.getOrderDetail")
    suspend fun getMineOrderDetail(@Body params: MutableMap<String, Any>): BaseResult<OrderDetailResult>

    /**
     * 月结算
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CapitalFlowService.selectMonthCount")
    suspend fun getBills(@Body params: MutableMap<String, Any>): BaseResult<BillsResult>


}
