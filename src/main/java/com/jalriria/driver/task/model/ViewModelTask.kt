/*
 * Holds the driver task screens' state and runs their server calls: the exception report, task
 * lists, order detail, pickup, unload and sign operations, barcode uploads and one-shot location
 * fixes. Each public method starts a request through the inherited launch, reads the result's code
 * and payload, and posts the outcome to one of many LiveData fields. Observers learn of success
 * through a screen-specific flag, of failure through tipMsg, and of loading through requestMsg.
 * Finishing a delivery can also stop the background location upload, using a broadcast or a
 * follow-up check of the orders still in transit.
 */
package com.jalriria.driver.task.model

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocationListener
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseViewModel
import com.jalriria.components.location.LocationClientFactory
import com.jalriria.driver.goods.repository.GoodsRepository
import com.jalriria.driver.business.file.FileUploadResult
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.mine.repository.UpPicRepository
import com.jalriria.driver.task.model.entity.BarcodeInfoBean
import com.jalriria.driver.task.model.entity.ExceptionTypeResult
import com.jalriria.driver.task.model.entity.PicUpRequest
import com.jalriria.driver.task.model.entity.PickUpTaskDetailBean
import com.jalriria.driver.task.model.entity.PickUpTaskResult
import com.jalriria.driver.task.repository.TaskRepository

import java.io.File

class ViewModelTask : BaseViewModel() {
    /**
     * Task endpoints go through this repository; only image upload uses upPicRepository.
     */
    internal val repo = TaskRepository()
    private val upPicRepository = UpPicRepository()
    /**
     * JvmField exposes tipMsg as a plain field, so Java callers read it without a getter.
     */
    @JvmField
    var tipMsg = MutableLiveData<String>()//提示信息
    /**
     * Loading flag shared by every request: true just before a call or location fix, false once it
     * returns, errors, or the fix arrives.
     */
    var requestMsg = MutableLiveData<Boolean>()//请求状态
    val onNetErrorLiveData = MutableLiveData<Int>()//网络异常
    val completedLoadLiveData = MutableLiveData<Boolean>()//刷新完成

    val upLoadCompleted = MutableLiveData<Boolean>() // 上传图片请求结束

    val urlLiveData = MutableLiveData<String>()//上传图片完成
    val exceptionTypeLiveData = MutableLiveData<List<ExceptionTypeResult>>()//获取异常列表

    val upExceptionLiveData = MutableLiveData<Boolean>()//上报异常

    val taskOrderLiveData = MutableLiveData<MineOrderResult>()//接单或待办列表

    val pickTaskOrderListLiveData = MutableLiveData<PickUpTaskResult>()//获取提货任务列表

    val unloadTaskOrderListLiveData = MutableLiveData<PickUpTaskResult>()//获取卸货任务列表

    val taskOrderDetailLiveData = MutableLiveData<OrderDetailResult>()//获取待办订单详情

    val pickupLocationLiveData = MutableLiveData<Boolean>()//提货开始运输

    val unloadLocationLiveData = MutableLiveData<Boolean>()//卸货签收

    val pickupFinishLiveData = MutableLiveData<Boolean>()//操作完成

    val signFinishLiveData = MutableLiveData<Boolean>()//签收

    val cancelOrderLiveData = MutableLiveData<Boolean>()//取消订单

    val taskCodeScanData = MutableLiveData<Boolean>()//扫描运单号列表

    val taskCodeScanError = MutableLiveData<Boolean>()//扫描运单号上传失败

    val pickLocationSuccess = MutableLiveData<Boolean>()//定位成功

    val unloadLocationSuccess = MutableLiveData<Boolean>()//定位成功


    /**
     * Uploads one image; observers get the server's resource id on urlLiveData, and
     * upLoadCompleted is raised in the completion callback.
     */
    fun uploadPic(uploadFile: File) {
        launch({
            val result = upPicRepository.upLoadPic(uploadFile)
            // Success needs code 0, a non-null payload and a non-empty resourcesId; every other
            // outcome shows the same retry message.
            if (result.code == 0 && result.result != null) {
                val resourcesId =
                    (result.result as FileUploadResult).resourcesId
                if (TextUtils.isEmpty(resourcesId)) {
                    tipMsg.value = "上传失败,请重新选择"
                } else {
                    urlLiveData.postValue(
                        resourcesId
                    )
                }
            } else {
                tipMsg.value = "上传失败,请重新选择"
            }
        }, onComplete = { upLoadCompleted.value = true }, onError = {
            tipMsg.value = "上传失败,请重新选择"
        }
        )
    }

    /**
     * isShow decides whether the loading flag is toggled, so a silent background fetch shows no
     * spinner.
     */
    fun getExceptionType(isShow: Boolean) {
        launch({
            if (isShow) {
                requestMsg.postValue(true)
            }
            val result = repo.getExceptionType()
            if (isShow) {
                requestMsg.postValue(false)
            }
            // On a non-zero code the message is shown and exceptionTypeLiveData keeps its old
            // list.
            if (result.code != 0) {
                tipMsg.value = result.msg
                return@launch
            }
            exceptionTypeLiveData.postValue(result.result)
        }, onError = {
            if (isShow) {
                requestMsg.postValue(false)
            }
        }
        )
    }

    /**
     * Reports an exception with its type, code, remark and attachment list; upExceptionLiveData
     * only ever receives true.
     */
    fun upException(
        type: String,
        code: String,
        remark: String,
        attachmentPOList: List<PicUpRequest>
    ) {
        launch({
            requestMsg.postValue(true)
            val result = repo.upException(type, code, remark, attachmentPOList)
            requestMsg.postValue(false)
            // A code of 0 with a null payload also counts as failure and shows the server message.
            if (result.code != 0||result.result==null) {
                tipMsg.value = result.msg
                return@launch
            }
            upExceptionLiveData.postValue(true)
        }, onComplete = { requestMsg.postValue(false) }, onError = {
            requestMsg.postValue(false)
            tipMsg.value = "上报失败，请稍后重试"
        }
        )
    }

    /**
     * 获取接单或待办列表
     */
    fun getTaskOrder(
        type: String,
        code: String,
        page: Int,
        siz: Int,
        isShow: Boolean, isToast: Boolean
    ) {
        launch({
            if (isShow) {
                requestMsg.postValue(true)
            }
            // page and siz are passed unchanged to the repository; the result reaches observers
            // only when code is 0 and the payload is non-null.
            val result = repo.getTaskOrder(type, code, page, siz)
            if (isShow) {
                requestMsg.postValue(false)
            }
            if (result.code == 0 && result.result != null) {
                taskOrderLiveData.postValue(result.result as MineOrderResult)
            } else
                tipMsg.value = result.msg
        }, isToast, onComplete = {
            if (isShow) {
                requestMsg.postValue(false)
            }
            completedLoadLiveData.postValue(true)
        },
            onFailure = {
                if (isShow) {
                    requestMsg.postValue(false)
                }
                onNetErrorLiveData.postValue(it)
            }
        )
    }

    /**
     * 获取提货或卸货任务列表
     */
    fun getTaskOrderList(
        type: String,
        code: String,
        page: Int,
        siz: Int,
        isShow: Boolean, isToast: Boolean,
        isPick: Boolean
    ) {
        launch({
            if (isShow) {
                requestMsg.postValue(true)
            }
            // Pickup and unload lists come from the same call; isPick only picks which LiveData
            // gets the result, so the two screens can share one ViewModel.
            val result = repo.getTaskOrderList(type, code, page, siz)
            if (isShow) {
                requestMsg.postValue(false)
            }
            if (result.code == 0 && result.result != null) {
                if (isPick)
                    pickTaskOrderListLiveData.postValue(result.result)
                else
                    unloadTaskOrderListLiveData.postValue(result.result)
            } else
                tipMsg.value = result.msg
        }, isToast, onComplete = {
            if (isShow) {
                requestMsg.postValue(false)
            }
            completedLoadLiveData.postValue(true)
        },
            onFailure = {
                if (isShow) {
                    requestMsg.postValue(false)
                }
                onNetErrorLiveData.postValue(it)
            }
        )
    }

    /**
     * 获取待办订单详情
     */
    fun getMineOrderDetail(id: String, subId: String, type: String) {
        // The detail call posts tipMsg with postValue, unlike most other error paths.
        launch({
            requestMsg.postValue(true)
            val result = repo.getTaskOrderListDetail(id, subId, type)
            requestMsg.postValue(false)
            // A missing result is posted as null, letting observers clear a stale detail.
            val detail = result.result
            if (result.code != 0 || detail == null) {
                tipMsg.postValue(result.msg)
                taskOrderDetailLiveData.postValue(null)
            } else {
                taskOrderDetailLiveData.postValue(detail)
            }
        }, onComplete = {
            requestMsg.postValue(false)
        },
            onFailure = {
                requestMsg.postValue(false)
                onNetErrorLiveData.postValue(it)
            }
        )
    }


    /**
     * 提货操作
     * operationType 1.开始运输 2.签到 ; 3.签收
     */
    fun upOperation(id: String, type: String, operationType: String, wayBillId: String = "") {
        launch({
            requestMsg.postValue(true)
            val result = repo.upOperation(id, type, operationType, wayBillId)
            requestMsg.postValue(false)
            // Only operation types 1, 3 and 6 raise a flag; for example "2" (sign-in) succeeds
            // with no LiveData post beyond the loading and completion ones.
            if (result.code != 0 || result.result == null) {
                tipMsg.value = result.msg
            } else {
                if (operationType == "1") { // 提货-开始运输
                    pickupLocationLiveData.postValue(true)
                } else if (operationType == "3") { // 卸货-签收
                    unloadLocationLiveData.postValue(true)
                } else if (operationType == "6") { // 取消订单
                    cancelOrderLiveData.postValue(true)
                }
            }
        }, onComplete = {
            requestMsg.postValue(false)
            completedLoadLiveData.postValue(true)
        },
            onError = {
                requestMsg.postValue(false)
            }
        )
    }

    /**
     * 提货操作 （四个操作都是该接口，只需要存一个参数）
     * operationType 1.开始运输 2.签到 ; 3.签收
     */
    fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        remark: String, attachmentPOList: List<PicUpRequest>
    ) {
        // This overload sends a remark and attachments and raises pickupFinishLiveData for any
        // operationType whenever code is 0, even with a null payload.
        launch({
            requestMsg.postValue(true)
            val result = repo.upOperation(id, type, operationType, wayBillId, remark, attachmentPOList)
            requestMsg.postValue(false)
            if (result.code != 0) {
                tipMsg.value = result.msg
            } else {
                pickupFinishLiveData.postValue(true)
                // For operation 4 the payload is read as a Double: 1.0 becomes 1 and stops the
                // location service, 0.0 does nothing, and a null or non-Double payload throws
                // inside runCatching, which falls back to getOnlineOrder.
                if (operationType == "4") {
                    runCatching {
                        //1已完成
                        if ((result.result as Double).toInt() == 1) {
                            stopLocationService()
                        }
                    }.onFailure {
                        getOnlineOrder()
                    }
                }

            }
        }, onComplete = {
            requestMsg.postValue(false)
            completedLoadLiveData.postValue(true)
        },
            onError = {
                requestMsg.postValue(false)

            }
        )
    }

    /**
     * 签收(或拒签)操作
     */
    fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        name: String,
        idNum: String,
        remark: String, attachmentPOList: List<PicUpRequest>
    ) {
        // Sign or reject: adds the receiver's name and idNum, and requires both code 0 and a
        // non-null payload before posting signFinishLiveData.
        launch({
            requestMsg.postValue(true)
            val result =
                repo.upOperation(id, type, operationType, wayBillId, name, idNum, remark, attachmentPOList)
            requestMsg.postValue(false)
            if (result.code != 0 || result.result == null) {
                tipMsg.value = result.msg
            } else {
                signFinishLiveData.postValue(true)
            }
        }, onComplete = {
            requestMsg.postValue(false)
            completedLoadLiveData.postValue(true)
        },
            onError = {
                requestMsg.postValue(false)
            }
        )
    }

    private fun stopLocationService() {
        // Sends an Intent broadcast with action location_upload_close; nothing is sent when
        // AppUtils returns no context.
        AppUtils.getContext()?.sendBroadcast(Intent("location_upload_close"))
    }

    /**
     *强扫上传
     */
    fun saveBarcode(
        id: String,
        waybillId: String,
        type: String,
        operationType: String,
        barCode: List<BarcodeInfoBean>
    ) {
        launch({
            requestMsg.postValue(true)
            val result = repo.saveBarcode(id, waybillId, type, operationType, barCode)
            requestMsg.postValue(false)
            // A code of 0 posts both a success tip and taskCodeScanData; any other code or an
            // error posts taskCodeScanError, so the scan screen can keep its codes for a retry.
            if (result.code == 0) {
                tipMsg.postValue("操作成功")
                taskCodeScanData.postValue(true)
            } else {
                tipMsg.postValue(result.msg)
                taskCodeScanError.postValue(true)
            }
        }, onError = {
            taskCodeScanError.postValue(true)
            requestMsg.postValue(false)
        }
        )
    }

    /**
     * Remembers which screen asked for the pending location fix (0 pickup, 1 unload); -1 means
     * none, so a callback arriving with no request in flight posts nothing.
     */
    private var type = -1

    /**
     * 当前订单定位
     * type 0.提货定位 1.卸货定位
     */
    fun getOrderLocation(type: Int) {
        // The parameter shadows the field, hence this.type.
        this.type = type
        // The single-shot client is set up before the GPS and network checks, so it exists even
        // when the method returns early.
        LocationClientFactory.initClientSingle(
            AppUtils.getContext()!!,
            locationListener, LocationClientFactory.initOptionSingle()
        )
        // Early returns here happen before requestMsg is set, so no spinner is left showing when
        // GPS or the network is off.
        if (!LocationClientFactory.isGPSEnable(AppUtils.getContext()!!)) {
            tipMsg.postValue("请开启GPS功能")
            return
        }
        if (!LocationClientFactory.isNetworkEnable(AppUtils.getContext()!!)) {
            tipMsg.postValue("请开启网络连接")
            return
        }
        requestMsg.postValue(true)
        LocationClientFactory.startLocationSingle()
    }

    //    自定义构成监听器，获取定位结果并解析
    private val locationListener = AMapLocationListener { amapLocation ->
        requestMsg.postValue(false)
        // A null location only clears the loading flag; type is kept, so the next successful fix
        // still goes to the screen that asked.
        if (amapLocation != null) {
            // errorCode 0 is a successful fix; any other code shows a network message and leaves
            // type unchanged.
            if (amapLocation.errorCode == 0) {
                //定位成功回调信息，设置相关消息
                when (type) {
                    0 -> {
                        // type is cleared before posting so each request produces at most one
                        // success signal.
                        type = -1
                        pickLocationSuccess.postValue(true)
                    }
                    1 -> {
                        type = -1
                        unloadLocationSuccess.postValue(true)
                    }
                    else -> type = -1
                }
            } else {
                //定位失败
                tipMsg.postValue("网络连接异常")
            }
        }
    }

    /**
     * 改变订单状态
     */
    fun changeOrderStatus(taskDetailBean: PickUpTaskDetailBean?) {
        // Uses the four-argument overload, with appOperaStatus as operationType, so only statuses
        // 1, 3 and 6 raise a specific flag; a null bean or id throws at the !! before any request.
        upOperation(taskDetailBean?.id!!, taskDetailBean.type, taskDetailBean.appOperaStatus.toString(),taskDetailBean.waybillId)
    }

    /**
     * 获取运输中订单
     */
    private fun getOnlineOrder() {
        // Fallback after a completion whose payload can't be read: it stops location upload only
        // when the server returns code 0 with no orders in transit and the locationService
        // preference is non-empty.
        launch({
            val result = GoodsRepository.INSTANCE.getOnlineOrder()
            val string = SPUtils.getString("locationService", "")
            // A non-zero code leaves the service running; false is passed in the launch slot where
            // the list loads pass isToast.
            if (result.code == 0) {
                val orders = result.result
                if (orders == null || orders.isEmpty()) {
                    if (string.isNotEmpty()) stopLocationService()
                }
            }
        }, false)
    }

}
