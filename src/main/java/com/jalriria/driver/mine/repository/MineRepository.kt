/*
 * Builds request bodies for the driver's account, orders, messages, identity and vehicle
 * certification, version checks, bills and feedback, and sends each one through a single, lazily
 * created MineApiService. Each suspend method assembles nested string-keyed maps, usually the
 * session token from User beside a sub-map of business fields. It then hands the service call to
 * processData and returns the resulting BaseResult. Apart from the service instance, no state is
 * kept between calls, so the methods can run in any order. Most of them read User.token at call
 * time, not when the repository is created.
 */
package com.jalriria.driver.mine.repository

import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.http.ext.processData
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.intercept.BaseRepository
import com.jalriria.driver.login.model.entity.LoginInfoResult
import com.jalriria.driver.login.model.entity.User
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
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.utils.DeviceUtils

class MineRepository: BaseRepository() {

    companion object {
        /**
         * One shared instance for callers to use; the constructor is still public, so other
         * instances with their own lazily built service can also be created.
         */
        val INSTANCE = MineRepository()
    }

    /**
     * Built on first access, and HostUrlConfig.getBaseUrl() is read only at that moment, so a base
     * URL that changes later does not reach this instance's service.
     */
    private val apiService: MineApiService by lazy {
        ApiFactory.instance.createService(HostUrlConfig.getBaseUrl(), MineApiService::class.java)
    }

    // 退出登录
    suspend fun exitLogin(): BaseResult<Any> {
        // The body holds only the token, {"token": ...}; cancellation sends the same shape to a
        // different endpoint.
        val param = hashMapOf<String, Any>("token" to User.token.toString())
        // processData receives the service call as a lambda, so the request runs inside it and its
        // outcome becomes the BaseResult returned here.
        return processData{
            apiService.exitLogin(param)
        }
    }

    // 注销
    suspend fun cancellation(): BaseResult<Any> {
        val param = hashMapOf<String, Any>("token" to User.token.toString())
        return processData{
            apiService.cancellation(param)
        }
    }

    //修改昵称
    suspend fun changeName(name: String): BaseResult<Any>{
        // Only the nickname is nested under driverVo, so this call changes that one field;
        // changeHeadUrl uses the same endpoint with headPortrait as the key instead.
        val driver = hashMapOf<String, Any>("name" to name)
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString(),
            "driverVo" to driver
        )
        return processData{
            apiService.changUserInfo(param)
        }
    }

    //修改头像
    suspend fun changeHeadUrl(name: String): BaseResult<Any>{
        // The parameter is called name but holds the value sent under headPortrait.
        val driver = hashMapOf<String, Any>("headPortrait" to name)
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString(),
            "driverVo" to driver
        )
        return processData{
            apiService.changUserInfo(param)
        }
    }

    suspend fun getUserInfo(): BaseResult<LoginInfoResult> {
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString(),
        )
        return processData{
            apiService.getUserInfo(param)
        }
    }

    suspend fun getOrderCount(): BaseResult<OrderCountResult> {
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString(),
        )
        return processData{
            apiService.getOrderCount(param)
        }
    }

    suspend fun getMineOrder(type: String, code: String, page: Int, size: Int):
            BaseResult<MineOrderResult> {
        val bean = hashMapOf<String, Any>(
            "type" to type,
            "page" to page,
            "size" to size,
        )
        // An empty code leaves the key out rather than sending "". For example, type "1", code "",
        // page 1 and size 10 give a bean of {type, page, size}, while code "A" adds "code": "A".
        if(code.isNotEmpty()){
            bean["code"] = code
        }
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString(),
            "bean" to bean
        )
        return processData{
            apiService.getMineOrder(param)
        }
    }

    suspend fun getMineOrderDetail(id: String, type: String): BaseResult<OrderDetailResult>{
        val bean = hashMapOf<String, Any>(
            "type" to type,
            "id" to id,
        )
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString(),
            "bean" to bean
        )
        return processData{
            apiService.getMineOrderDetail(param)
        }
    }

    suspend fun getRegion(regionParentId: Int, regionType: String): BaseResult<List<RegionResult>>{
        // The country is fixed, so only regionParentId and regionType change between calls, and no
        // token is sent with this request.
        val param = hashMapOf<String, Any>(
            "country" to "中国",
            "regionParentId" to regionParentId,
            "regionType" to regionType
        )
        return processData{
            apiService.getRegion(param)
        }
    }

    suspend fun authenticationUser(
        userName: String,
        userProvince: String,
        userCity: String,
        userDistrict: String,
        userAddress: String,
        mobilePhone: String,
        cardFront: String,
        cardBack: String,
        cardCertification: String,
        personId: String,
        sex: String,
        birthday: String
    ): BaseResult<Any>{
        // The mobilePhone entry is taken from User.phone, not from the mobilePhone argument. The
        // other eleven fields are copied from the arguments unchanged and nested under
        // certificationNameDto.
        val certification = hashMapOf<String, Any>(
            "userName" to userName,
            "userProvince" to userProvince,
            "userCity" to userCity,
            "userDistrict" to userDistrict,
            "userAddress" to userAddress,
            "mobilePhone" to User.phone.toString(),
            "cardFront" to cardFront,
            "cardBack" to cardBack,
            "cardCertification" to cardCertification,
            "personId" to personId,
            "sex" to sex,
            "birthday" to birthday
        )
        val param = hashMapOf<String, Any>(
            "certificationNameDto" to certification,
            "token" to User.token.toString()
        )
        return processData{
            apiService.authenticationUser(param)
        }
    }

    suspend fun authenticationUserDetail(): BaseResult<UserAuthenticationDetailResult>{
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString()
        )
        return processData{
            apiService.authenticationUserDetail(param)
        }
    }

    //获取车长
    suspend fun getCarLength(): BaseResult<List<CarLengthResult>>{
        // getCarLength, getCarColor and getCarType all call the same endpoint and differ only in
        // the one dictionary type in dicTypes. None of them sends a token, and each returns a list
        // of CarLengthResult.
        val param = hashMapOf<String, Any>(
            "dicTypes" to arrayListOf("车长")
        )
        return processData{
            apiService.getCarLength(param)
        }
    }
    //获取车牌颜色
    suspend fun getCarColor(): BaseResult<List<CarLengthResult>>{
        val param = hashMapOf<String, Any>(
            "dicTypes" to arrayListOf("车牌颜色")
        )
        return processData{
            apiService.getCarLength(param)
        }
    }
    //获取车型
    suspend fun getCarType(): BaseResult<List<CarLengthResult>>{
        val param = hashMapOf<String, Any>(
            "dicTypes" to arrayListOf("车型")
        )
        return processData{
            apiService.getCarLength(param)
        }
    }

    //认证
    suspend fun authenticationCar(
        truckNumber: String,  //车牌号码
        model: String,  //车型
        color: String,  //车牌颜色
        isTrailer: String,  //是否拖挂车
        trailerNumber: String, //挂车牌号
        truckLength: String,  //车长
        loadWeight: Float,  //载重
        tonnage: Float,  //吨位
        capacity: Float,  //容积
        certificationDate: Long,  //认证日期
        registerDate: Long,  //注册日期
        driverEffective: Long,  //司机证有效期
        driverLicense: String,  //司机证件
        drivingLicense: String  //行驶证件
    ): BaseResult<Any>{
        // The weights stay Float and the dates stay Long in the map, so they are sent as numbers,
        // not strings.
        val certificationDriver = hashMapOf<String, Any>(
            "truckNumber" to truckNumber,  //车牌号码
            "model" to model,  //车型
            "color" to color,  //车牌颜色
            "isTrailer" to isTrailer,  //是否拖挂车
            "truckLength" to truckLength,  //车长
            "loadWeight" to loadWeight,  //载重
            "tonnage" to tonnage,  //吨位
            "capacity" to capacity,  //容积
            "certificationDate" to certificationDate,  //认证日期
            "registerDate" to registerDate,  //注册日期
            "driverEffective" to driverEffective,  //司机证有效期
            "driverLicense" to driverLicense,  //司机证件
            "drivingLicense" to drivingLicense   //行驶证件
        )
        // As with code in getMineOrder, an empty trailerNumber omits the key. isTrailer is sent
        // either way and is not compared with it.
        if(trailerNumber.isNotEmpty()){
            certificationDriver["trailerNumber"] = trailerNumber
        }
        val param = hashMapOf<String, Any>(
            "certificationDriverDto" to certificationDriver,
            "token" to User.token.toString()
        )
        return processData{
            apiService.carAuthentication(param)
        }
    }

    /**
     * The detail comes back as a list of CarAuthenticationDetailResult, not a single record as in
     * authenticationUserDetail.
     */
    suspend fun authenticationCarDetail(): BaseResult<List<CarAuthenticationDetailResult>>{
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString()
        )
        return processData{
            apiService.carAuthenticationDetail(param)
        }
    }

    suspend fun getMsgCount(): BaseResult<Int> {
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString()
        )
        return processData{
            apiService.getMsgCount(param)
        }
    }

    suspend fun getMsgList(pageIndex: Int, pageSize: Int): BaseResult<InformationResult> {
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString()
        )
        val bean = hashMapOf<String, Any>(
            "page" to pageIndex,
            "size" to pageSize
        )
        // bean is added after the map is built; the final body is the same as building {token,
        // bean} in one step.
        param["bean"] = bean
        return processData{
            apiService.getMsgList(param)
        }
    }

    suspend fun upReadMsg(id: String): BaseResult<Any> {
        val param = hashMapOf<String, Any>(
            "token" to User.token.toString(),
            "id" to id
        )
        return processData{
            apiService.upReadMsg(param)
        }
    }

    suspend fun checkVersion(): BaseResult<CheckVersionResult> {
        val param = hashMapOf<String, Any>()
        // This request nests its fields under appdto and takes the token saved in SPUtils under
        // "ssoToken", or "" if none is saved, instead of User.token. The !! on getContext() throws
        // a NullPointerException if no context is available when this runs.
        val appdto = hashMapOf<String, Any>(
            "token" to SPUtils.getString("ssoToken", ""),
            "version" to DeviceUtils.getVersionCode(AppUtils.getContext()!!),
            "sourceName" to "青牛运力",
            "sourceTable" to "CC_APP",
            "serviceIP" to "CC_APP"
        )

        param["appdto"] = appdto
        return processData{
            apiService.checkVersion(param)
        }
    }

    suspend fun getUpdateHistoryList(): BaseResult<UpdateHistoryResult> {
        // No token is sent; the whole body is {"bean": {"systemType": "7"}}, and the value goes
        // out as a string.
        val bean = mutableMapOf<String, String>(
            "systemType" to "7"
        )
        val param = mutableMapOf<String, Any>()

        param["bean"] = bean
        return processData {
            apiService.updateHistoryList(param)
        }
    }

    suspend fun getBills(pageIndex:Int,pageSize:Int,month: String,year: String): BaseResult<BillsResult> {
        // fType, the type list and franchiseeId (taken from User.phone) are the same on every
        // call. Only page, size, month and year come from the arguments, and month and year are
        // passed as strings.
        val capItalFlowBean = mutableMapOf<String, Any>(
            "fType" to 3,
            "franchiseeId" to User.phone.toString(),
            "page" to pageIndex,
            "size" to pageSize,
            "month" to month,
            "year" to year,
            "type" to "2,4,11"
        )
        val param = mutableMapOf<String, Any>(
            "token" to User.token.toString(),
            "capItalFlowBean" to capItalFlowBean
        )
        return processData{
            apiService.getBills(param)
        }
    }


    suspend fun saveFeedback(content: String,phone: String): BaseResult<Any> {
        // Here phone comes from the caller, while authenticationUser reads User.phone. The
        // feedback map and the token sit side by side at the top level of the body.
        val capacitycenterOpinionFeedbackPO = mutableMapOf<String, Any>(
            "phone" to phone,
            "content" to content
        )
        val param = mutableMapOf<String, Any>(
            "capacitycenterOpinionFeedbackPO" to capacitycenterOpinionFeedbackPO,
            "token" to User.token.toString()
        )
        return processData {
            apiService.saveFeedback(param)
        }
    }
}
