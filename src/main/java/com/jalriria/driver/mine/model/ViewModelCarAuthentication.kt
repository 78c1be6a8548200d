/*
 * Backs a vehicle-authentication screen: it uploads a photo, loads three option lists (length,
 * plate colour, vehicle type), submits the authentication form and fetches the existing
 * authentication details. Each method runs its repository call inside BaseViewModel's launch and
 * reports through LiveData fields rather than return values. requestMsg is the shared loading
 * flag, set true before a request and false afterwards. tipMsg is the shared channel for failure
 * text. Observers must be attached before calling a method to see its result.
 */
package com.jalriria.driver.mine.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jalriria.components.base.view.BaseViewModel
import com.jalriria.driver.mine.model.entity.CarAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.CarLengthResult
import com.jalriria.driver.mine.repository.MineRepository
import com.jalriria.driver.mine.repository.UpPicRepository
import java.io.File

class ViewModelCarAuthentication : BaseViewModel() {
    /**
     * Exposed as a Java field. Every request method writes its failure text here, either a fixed
     * message or the server's msg.
     */
    @JvmField
    var tipMsg = MutableLiveData<String>()
    /**
     * A single request can set this false up to three times: in the body, in onComplete and in
     * onError. Observers should treat repeated false values as harmless.
     */
    val requestMsg = MutableLiveData<Boolean>()

    /**
     * Set only by uploadPic's onComplete callback. A successful upload is signalled separately
     * through picUrlLiveData, so this flag alone does not mean the upload succeeded.
     */
    val upLoadCompleted = MutableLiveData<Boolean>()

    fun uploadPic(uploadFile: File) {
        launch({
            val baseResult = UpPicRepository.INSTANCE.upLoadPic(uploadFile)
            // Success needs code 0 and a non-null result. A blank resourcesId is still handled as
            // a failure and shows the same message.
            if (baseResult.code == 0 && baseResult.result != null) {
                val r = baseResult.result!!
                if (TextUtils.isEmpty(r.resourcesId)) {
                    tipMsg.value = "上传失败,请重新选择"
                    return@launch
                }
                // Uses setValue, which must run on the main thread, unlike the postValue calls in
                // the list loaders.
                picUrlLiveData.value = r.resourcesId
            } else {
                tipMsg.value = "上传失败,请重新选择"
            }
        }, onComplete = {
            upLoadCompleted.value = true
        }, onError = {
            tipMsg.value = "上传失败,请重新选择"
        })
    }
    
    val picUrlLiveData = MutableLiveData<String>()
    val carLengthLiveData = MutableLiveData<List<CarLengthResult>>()
    val carColorLiveData = MutableLiveData<List<CarLengthResult>>()
    val carTypeLiveData = MutableLiveData<List<CarLengthResult>>()
    /**
     * Only type 1 shows the loading flag, the toast and the failure tip. For example,
     * getCarLength(0) with an empty reply posts nothing at all.
     */
    fun getCarLength(type: Int) {
        launch({
            if (type == 1) {
                requestMsg.postValue(true)
            }
            val baseResult = MineRepository.INSTANCE.getCarLength()
            if (type == 1) {
                requestMsg.postValue(false)
            }
            // An empty list counts as a failure, so carLengthLiveData keeps whatever value it held
            // before.
            if (baseResult.code == 0 && baseResult.result?.isNotEmpty() == true) {
                carLengthLiveData.postValue(baseResult.result)
            } else {
                if (type == 1) {
                    tipMsg.postValue("获取车长信息失败")
                }
            }
        }, isShowToast = type == 1, onComplete = {
            if (type == 1) {
                requestMsg.postValue(false)
            }
        }, onError = {
            if (type == 1) {
                requestMsg.postValue(false)
            }
        })
    }

    /**
     * Same flow as getCarLength, but it fills carColorLiveData. Its failure tip is shown only when
     * type is 1.
     */
    fun getCarColor(type: Int) {
        launch({
            if (type == 1) {
                requestMsg.postValue(true)
            }
            val baseResult = MineRepository.INSTANCE.getCarColor()
            if (type == 1) {
                requestMsg.postValue(false)
            }
            if (baseResult.code == 0 && baseResult.result?.isNotEmpty() == true) {
                carColorLiveData.postValue(baseResult.result)
            } else {
                if (type == 1) {
                    tipMsg.postValue("获取车牌颜色信息失败")
                }
            }
        }, isShowToast = type == 1, onComplete = {
            if (type == 1) {
                requestMsg.postValue(false)
            }
        }, onError = {
            if (type == 1) {
                requestMsg.postValue(false)
            }
        })
    }

    /**
     * Same flow as getCarLength, but it fills carTypeLiveData. Its failure tip is shown only when
     * type is 1.
     */
    fun getCarType(type: Int) {
        launch({
            if (type == 1) {
                requestMsg.postValue(true)
            }
            val baseResult = MineRepository.INSTANCE.getCarType()
            if (type == 1) {
                requestMsg.postValue(false)
            }
            if (baseResult.code == 0 && baseResult.result?.isNotEmpty() == true) {
                carTypeLiveData.postValue(baseResult.result)
            } else {
                if (type == 1) {
                    tipMsg.postValue("获取车型信息失败")
                }
            }
        }, isShowToast = type == 1, onComplete = {
            if (type == 1) {
                requestMsg.postValue(false)
            }
        }, onError = {
            if (type == 1) {
                requestMsg.postValue(false)
            }
        })
    }

    val carAuthenticationLiveData = MutableLiveData<Boolean>()
    /**
     * Forwards every argument unchanged and in the same order to the repository. The three Long
     * parameters are passed through as numbers without conversion.
     */
    fun authenticationCar(
        truckNumber: String,
        model: String,
        color: String,
        isTrailer: String,
        trailerNumber: String,
        truckLength: String,
        loadWeight: Float,
        tonnage: Float,
        capacity: Float,
        certificationDate: Long,
        registerDate: Long,
        driverEffective: Long,
        driverLicense: String,
        drivingLicense: String
    ) {
        launch({
            requestMsg.postValue(true)
            val baseResult = MineRepository.INSTANCE.authenticationCar(
                truckNumber,
                model,
                color,
                isTrailer,
                trailerNumber,
                truckLength,
                loadWeight,
                tonnage,
                capacity,
                certificationDate,
                registerDate,
                driverEffective,
                driverLicense,
                drivingLicense
            )
            requestMsg.postValue(false)
            // The result's content is discarded. Observers receive only true on success, and
            // nothing is ever posted on failure.
            if (baseResult.code == 0 && baseResult.result != null) {
                carAuthenticationLiveData.postValue(true)
            } else {
                tipMsg.value = baseResult.msg
            }
        }, onComplete = {
            requestMsg.postValue(false)
        }, onError = {
            requestMsg.postValue(false)
            tipMsg.value = "认证失败，请稍后重试"
        })
    }

    val carAuthenticationDetailLiveData = MutableLiveData<List<CarAuthenticationDetailResult>>() // 认证详单

    fun authenticationCarDetail() {
        launch({
            requestMsg.postValue(true)
            val baseResult = MineRepository.INSTANCE.authenticationCarDetail()
            requestMsg.postValue(false)
            if (baseResult.code == 0 && baseResult.result != null) {
                // On failure this LiveData is left untouched and the server's msg goes to tipMsg
                // instead.
                carAuthenticationDetailLiveData.value = baseResult.result!!
            } else {
                tipMsg.value = baseResult.msg
            }
        }, isShowToast = false, onError = {
            requestMsg.postValue(false)
            tipMsg.value = "获取认证信息失败"
        })
    }

}
