/*
 * Drives an identity-verification screen. It uploads an image, loads region lists, submits
 * verification data and queries verification status through two repositories. Each method runs its
 * request inside BaseViewModel's launch and returns nothing; results arrive only through the
 * LiveData fields below. requestMsg carries a loading flag, and tipMsg carries a message to show.
 * A result-specific LiveData is set only when a response has code 0 and a non-null result.
 */
package com.jalriria.driver.mine.model

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.jalriria.components.base.view.BaseViewModel
import com.jalriria.driver.business.mine.card.identify.model.entity.RegionResult
import com.jalriria.driver.business.mine.card.identify.model.entity.UserAuthenticationDetailResult
import com.jalriria.driver.mine.repository.MineRepository
import com.jalriria.driver.mine.repository.UpPicRepository

import java.io.File

class ViewModelUserAuthentication : BaseViewModel() {


        val upPicRepository: UpPicRepository = UpPicRepository()

        val repo = MineRepository()

        @JvmField
        val tipMsg = MutableLiveData<String>()

        /**
         * Loading flag: true while a request is running, false once a response or failure arrives.
         */
        var requestMsg = MutableLiveData<Boolean>()
        val upLoadCompleted = MutableLiveData<Boolean>()
        /**
         * Receives the uploaded image's resourcesId, not a full URL, so it can be passed on as a
         * card image argument.
         */
        val picUrlLiveData = MutableLiveData<String>()

        val authenticationLiveData = MutableLiveData<Boolean>()
        val authenticationDetailLiveData = MutableLiveData<UserAuthenticationDetailResult>()
        val regionLiveData = MutableLiveData<List<RegionResult>>()

        /**
         *  上传图片
         */
        fun uploadPic(uploadFile: File) {

            launch(block = {
                val body = upPicRepository.upLoadPic(uploadFile)

                if (body.code == 0 && body.result != null) {

                    // Safe because the condition above already checked that result is non-null.
                    val resourcesId = body.result!!.resourcesId
                    requestMsg.postValue(false)

                    // A successful response with an empty or null resourcesId is treated as a
                    // failed upload, so picUrlLiveData is not set.
                    if (TextUtils.isEmpty(resourcesId)) {
                        tipMsg.value = "上传失败,请重新选择"
                        return@launch
                    }

                    picUrlLiveData.value = resourcesId

                } else {
                    requestMsg.postValue(false)
                    tipMsg.value = "上传失败,请重新选择"
                }
            }, onError = {
                requestMsg.postValue(false)
            }, onFailure = {
                requestMsg.postValue(false)
                tipMsg.value = "上传失败,请重新选择"
            })
        }

        /**
         * 获取地区
         */
        fun getRegion(regionParentId: Int, regionType: String, isShow: Boolean) {

            // isShow is also passed to launch, so one flag controls both the loading indicator and
            // launch's own handling of it.
            launch(block = {
                if (isShow) {
                    requestMsg.postValue(true)
                }
                val body = repo.getRegion(regionParentId, regionType)
                if (isShow) {
                    requestMsg.postValue(false)
                }
                if (body.code == 0 && body.result != null) {
                    regionLiveData.postValue(body.result)
                } else {
                    tipMsg.postValue(body.msg)
                }
            }, isShow, onFailure = {
                if (isShow) {
                    requestMsg.postValue(false)

                }
            })
        }


        /**
         * Sends all identity fields, including the three image ids from uploadPic, in the same
         * order the repository call expects.
         */
        fun authenticationUser(userName: String,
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
                               birthday: String,
        ) {

            // Posted before launch, so the loading flag is queued even if launch fails before its
            // block runs.
            requestMsg.postValue(true)
            launch(block = {
                val body = repo.authenticationUser(userName,
                    userProvince,
                    userCity,
                    userDistrict,
                    userAddress,
                    mobilePhone,
                    cardFront,
                    cardBack,
                    cardCertification,
                    personId,
                    sex,
                    birthday
                )
                requestMsg.postValue(false)
                if (body.code == 0 && body.result != null) {
                    // Only a boolean is posted, so the response's result content is not passed on
                    // to observers.
                    authenticationLiveData.postValue(true)
                } else {
                    tipMsg.value = body.msg
                }

            }, onFailure = {
                requestMsg.postValue(false)
                tipMsg.value = "提交认证失败,请稍后重试"
            })
        }

        /**
         * 查询是否认证
         */
        fun authenticationUserDetail() {
            // Unlike getRegion, this method always posts the loading flag.
            launch(block = {
                requestMsg.postValue(true)
                val body = repo.authenticationUserDetail()
                requestMsg.postValue(false)

                if (body.code == 0 && body.result != null) {
                    authenticationDetailLiveData.postValue(body.result)
                } else {
                    tipMsg.value = body.msg
                }

            }, onFailure = {
                requestMsg.postValue(false)
                tipMsg.value = "获取认证信息失败"
            })
        }
}
