/*
 * A ViewModel for the driver's identity and vehicle authentication screens. Each public method
 * runs a request through BaseViewModel's launch helper, calls one of the lazily built
 * repositories, and publishes the outcome through MutableLiveData fields that the screen observes.
 * Most methods post true to the shared sendRequest loading flag before the call and false after
 * it, and clear it again in onFailure. Failure text goes to tipMsg. Upload results are sent to one
 * of three LiveData fields by a type code, and two helpers at the end format dates as yyyy-MM-dd.
 */
package com.jalriria.driver.business.mine.card.identify.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jalriria.driver.base.BaseViewModel
import com.jalriria.driver.business.file.FileRepository
import com.jalriria.driver.business.mine.card.identify.model.entity.CarAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.CarLengthResult
import com.jalriria.driver.business.mine.card.identify.model.entity.IdCardResult
import com.jalriria.driver.business.mine.card.identify.model.entity.RegionResult
import com.jalriria.driver.business.mine.card.identify.model.entity.UserAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.VehicleResult
import com.jalriria.driver.business.mine.card.identify.repository.IdentifyRepository
import com.jalriria.driver.business.mine.primary.repository.MineRepository
import com.jalriria.driver.login.model.entity.LoginInfoResult
import com.jalriria.driver.login.repository.LoginRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class ViewModelIdentify : BaseViewModel() {

    /**
     * Each repository is created by lazy on first access, so a screen that calls only some of
     * these methods builds only the repositories those methods use.
     */
    private val fileRepository by lazy { FileRepository() }

    private val mineRepository by lazy { MineRepository() }

    private val loginRepository by lazy { LoginRepository() }

    private val identifyRepository by lazy { IdentifyRepository() }

    // 提示信息
    val tipMsg = MutableLiveData<String>()

    // 网络请求状态
    val sendRequest = MutableLiveData<Boolean>()

    /** 请求完成 **/
    val completeRequest = MutableLiveData<Boolean>()

    // 上传身份证图片
    val upLoadIDCardFile = MutableLiveData<String>()

    // 上传车辆证件图片
    val upLoadVehicleFile = MutableLiveData<String>()

    // 上传其他证明文件
    val upLoadCertificateFile = MutableLiveData<String>()

    // 获取省市区县
    val getRegion = MutableLiveData<List<RegionResult>>()

    // 完成认证
    val identify = MutableLiveData<Boolean>()

    // 识别用户信息成功
    val identifyUser = MutableLiveData<Boolean>()

    // 识别用户信息
    val identifyUserInfo = MutableLiveData<UserAuthenticationDetailResult>()

    // 识别车辆信息成功
    val identifyVehicle = MutableLiveData<Boolean>()

    // 识别车辆信息
    val identifyVehicleInfo = MutableLiveData<List<CarAuthenticationDetailResult>>()

    // 获取车辆长度
    val getCarLength = MutableLiveData<List<CarLengthResult>>()

    // 获取车辆颜色
    val getCarColor = MutableLiveData<List<CarLengthResult>>()

    // 获取车辆类型
    val getCarType = MutableLiveData<List<CarLengthResult>>()

    // 获取用户信息
    val getUserInfo = MutableLiveData<LoginInfoResult?>()

    // 获取用户信息并保存登录信息
    fun getUserInfo() {
        // The login result is saved only when code is 0 and result is non-null. getUserInfo is
        // posted inside saveLoginResult's callback, so observers see the user only after saving
        // has run. Any other code posts nothing here, onFailure posts null, and onComplete signals
        // completeRequest.
        launch({
            sendRequest.postValue(true)
            val res = mineRepository.getUserInfo()
            sendRequest.postValue(false)
            if (res.code == 0 && res.result != null) {
                loginRepository.saveLoginResult(res.result!!) {
                    getUserInfo.postValue(res.result)
                }
            }
        }, onComplete = {
            completeRequest.postValue(true)
        }, onFailure = { msg, code ->
            sendRequest.postValue(false)
            getUserInfo.postValue(null)
        })
    }

    /**
     * 上传文件共用方法
     * type: 0 身份证，1 车辆证件，其他为证明文件
     */
    fun upLoadFile(uploadFile: File, type: Int) {
        // The loading flag is cleared in the block, in onComplete and in onFailure, so it is reset
        // whichever way the request ends.
        launch({
            sendRequest.postValue(true)
            val res = fileRepository.upLoadFile(uploadFile)
            sendRequest.postValue(false)
            if (res.code == 0 && res.result != null) {
                // TextUtils.isEmpty treats both null and "" as empty, so the `?: ""` fallbacks
                // below are reached only with a non-empty id.
                val resourcesId = res.result!!.resourcesId
                if (TextUtils.isEmpty(resourcesId)) {
                    // This uses setValue rather than postValue, which LiveData allows only on the
                    // main thread, so it relies on the launch block running there.
                    tipMsg.value = "上传失败,请重新选择"
                } else {
                    // The type picks the target field: 0 goes to ID card, 1 goes to vehicle, and
                    // any other value (for example 2 or -1) goes to the certificate field.
                    when (type) {
                        0 -> upLoadIDCardFile.value =
                            resourcesId ?: ""
                        1 -> upLoadVehicleFile.value =
                            resourcesId ?: ""
                        else -> upLoadCertificateFile.value = resourcesId ?: ""
                    }
                }
            } else {
                tipMsg.value = "上传失败,请重新选择"
            }
        }, onComplete = {
            sendRequest.postValue(false)
        }, onFailure = { msg, code ->
            sendRequest.postValue(false)
        })
    }

    // 同步提交身份信息和车辆信息
    fun saveCardVehicleResult(card: IdCardResult, vehicle: VehicleResult) {
        launch({
            sendRequest.postValue(true)
            //身份识别
            val res1 = withContext(SupervisorJob() + Dispatchers.Main) {
                identifyRepository.identifyIDCard(card)
            }
            //车辆识别
            val res2 = withContext(SupervisorJob() + Dispatchers.Main) {
                identifyRepository.identifyVehicle(vehicle)
            }
            sendRequest.postValue(false)
            // Success is judged only by the two codes, and neither result body is checked.
            if (res1.code == 0 && res2.code == 0) {
                identify.postValue(true)
            } else {
                // When both requests fail, tipMsg is posted twice in a row. LiveData may then
                // deliver only the last posted value, which is the vehicle message.
                if (res1.code != 0) {
                    tipMsg.postValue(res1.msg ?: "")
                }
                if (res2.code != 0) {
                    tipMsg.postValue(res2.msg ?: "")
                }
            }
        }, onFailure = { _, _ ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 用户识别信息 - 提交
     */
    fun identifyIDCard(result: IdCardResult) {
        // Unlike the other methods, the loading flag is posted before launch is called, not inside
        // the block.
        sendRequest.postValue(true)
        launch({
            val res = identifyRepository.identifyIDCard(result)
            sendRequest.postValue(false)
            // A zero code with a null result still counts as failure and shows res.msg.
            if (res.code == 0 && res.result != null) {
                identifyUser.postValue(true)
            } else {
                tipMsg.value = res.msg ?: ""
            }
        }, onFailure = { msg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 获取身份证信息
     */
    fun getIDCardInfo() {
        launch({
            sendRequest.postValue(true)
            val res = identifyRepository.getIDCardInfo()
            sendRequest.postValue(false)
            if (res.code == 0 && res.result != null) {
                // Only the detail result is published. The screen fills its ID card fields from
                // identifyUserInfo.
                identifyUserInfo.postValue(res.result!!)
            } else {
                tipMsg.value = res.msg ?: ""
            }
        }, onFailure = { msg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 获取车辆长度
     * @param type 为1时显示加载状态和失败提示
     */
    fun getCarLength(type: Int) {
        launch({
            // Only type 1 shows loading and reports failures; other types load silently.
            if (type == 1) {
                sendRequest.postValue(true)
            }
            val res = identifyRepository.getCarLength()
            if (type == 1) {
                sendRequest.postValue(false)
            }
            // An empty list counts as failure, just like a non-zero code. For example, code 0 with
            // [] shows res.msg when type is 1 and stays silent otherwise.
            if (res.code == 0 && res.result?.isNotEmpty() == true) {
                getCarLength.postValue(res.result!!)
            } else {
                if (type == 1) {
                    tipMsg.postValue(res.msg ?: "")
                }
            }
        }, onComplete = {
            if (type == 1) {
                sendRequest.postValue(false)
            }
        }, onFailure = { _, _ ->
            if (type == 1) {
                sendRequest.postValue(false)
            }
        })
    }

    /**
     * 获取车牌颜色
     * @param type 为1时显示加载状态和失败提示
     */
    fun getCarColor(type: Int) {
        launch({
            if (type == 1) {
                sendRequest.postValue(true)
            }
            val res = identifyRepository.getCarColor()
            if (type == 1) {
                sendRequest.postValue(false)
            }
            // Here a failure shows a fixed message instead of the server's msg.
            if (res.code == 0 && res.result?.isNotEmpty() == true) {
                getCarColor.postValue(res.result!!)
            } else {
                if (type == 1) {
                    tipMsg.postValue("获取车牌颜色信息失败")
                }
            }
        }, onComplete = {
            if (type == 1) {
                sendRequest.postValue(false)
            }
        }, onFailure = { _, _ ->
            if (type == 1) {
                sendRequest.postValue(false)
            }
        })
    }

    /**
     * 获取车辆类型
     * @param type 为1时显示加载状态和失败提示
     */
    fun getCarType(type: Int) {
        launch({
            if (type == 1) {
                sendRequest.postValue(true)
            }
            val res = identifyRepository.getCarType()
            if (type == 1) {
                sendRequest.postValue(false)
            }
            // The rule is the same as in getCarLength: code 0 and a non-empty list are both
            // required before observers get the list.
            if (res.code == 0 && res.result?.isNotEmpty() == true) {
                getCarType.postValue(res.result!!)
            } else {
                if (type == 1) {
                    tipMsg.postValue("获取车型信息失败")
                }
            }
        }, onComplete = {
            if (type == 1) {
                sendRequest.postValue(false)
            }
        }, onFailure = { _, _ ->
            if (type == 1) {
                sendRequest.postValue(false)
            }
        })
    }

    /**
     * 车辆信息识别 - 提交
     */
    fun identifyVehicle(result: VehicleResult) {
        launch({
            sendRequest.postValue(true)
            val res = identifyRepository.identifyVehicle(result)
            sendRequest.postValue(false)
            // A non-null result is required as well as code 0 before identifyVehicle reports
            // success.
            if (res.code == 0 && res.result != null) {
                identifyVehicle.postValue(true)
            } else {
                tipMsg.value = res.msg ?: ""
            }
        }, onComplete = {
            sendRequest.postValue(false)
        }, onFailure = { _, _ ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 获取车辆信息
     */
    fun getVehicleInfo() {
        launch({
            sendRequest.postValue(true)
            val res = identifyRepository.getVehicleInfo()
            sendRequest.postValue(false)
            if (res.code == 0 && res.result != null) {
                // Unlike the other fetchers, this sets the value directly, so observers get the
                // list during this call only if it runs on the main thread.
                identifyVehicleInfo.value = res.result!!
            } else {
                tipMsg.value = res.msg ?: ""
            }
        }, onFailure = { msg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * A new SimpleDateFormat is built on each call and uses the device's default locale for its
     * digits and symbols.
     */
    fun formatDate(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 将20210622的字符串转为2021-06-22格式
     */
    fun splitDateString(input: String): String {
        // The input's digits are not checked. "12345678" becomes "1234-56-78", and characters
        // after the eighth are dropped, so "123456789" gives the same result. Input shorter than 8
        // characters makes substring throw, and the catch then returns the input unchanged; for
        // example, "1234567" is returned as it is.
        return try {
            "${input.substring(0, 4)}-${input.substring(4, 6)}-${input.substring(6, 8)}"
        } catch (e: Throwable) {
            input
        }
    }
}
