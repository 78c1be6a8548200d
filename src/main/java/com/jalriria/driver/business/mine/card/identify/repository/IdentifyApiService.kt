package com.jalriria.driver.business.mine.card.identify.repository

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.business.mine.card.identify.model.entity.CarAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.CarLengthResult
import com.jalriria.driver.business.mine.card.identify.model.entity.RegionResult
import com.jalriria.driver.business.mine.card.identify.model.entity.UserAuthenticationDetailResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @desc    身份认证api模块
 */
@JvmSuppressWildcards
interface IdentifyApiService {

    /**
     * @desc 获取车辆车长
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.DicService.selectByDicList")
    suspend fun getCarLength(@Body params: Map<String, Any>): BaseResult<List<CarLengthResult>>


    /**
     * @desc 获取地域
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.regionService.getRegion")
    suspend fun getRegion(@Body params: Map<String, Any>): BaseResult<List<RegionResult>>


    /**
     * @desc 司机身份证识别(上传)
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.realName")
    suspend fun identifyIDCard(@Body params: Map<String, Any>): BaseResult<Any>


    /**
     * @desc 车辆识别(上传)
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.realDriver")
    suspend fun identifyVehicle(@Body params: Map<String, Any>): BaseResult<Any>


    /**
     * @desc 识别身份证信息(回显)
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.selectName")
    suspend fun getIDCardInfo(@Body params: Map<String, Any>): BaseResult<UserAuthenticationDetailResult>


    /**
     * @desc 车辆识别(回显)
     */
    @POST("edi/capacitycenter/in?api=capacitycenter.CertificationService.selectDriver")
    suspend fun getVehicleInfo(@Body params: Map<String, Any>): BaseResult<List<CarAuthenticationDetailResult>>

}
