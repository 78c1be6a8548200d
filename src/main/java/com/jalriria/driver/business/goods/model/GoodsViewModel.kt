/*
 * Backs the driver's goods screens. Each request method runs a repository call inside launch and
 * hands the outcome to the screens through the MutableLiveData fields, or through LiveEventBus
 * keys such as refresh_operation_data, refresh_operation_abnormal and refresh_online_data. List
 * loaders report page state through showLayoutStatus and completeRequest. Detail and report calls
 * drive the shared loading flag sendRequest and put server messages into tipMsg. The compose
 * methods make no network calls: they flatten an OrderResult or a list of OrderDetailBean into
 * OrderDetailListResult stops, and composeWaybillData then reduces such stops to one
 * ChooseWaybillResult per waybill code.
 */
package com.jalriria.driver.business.goods.model

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseViewModel
import com.jalriria.driver.business.file.FileRepository
import com.jalriria.driver.business.goods.abnormal.model.AbnormalDetailBean
import com.jalriria.driver.business.goods.abnormal.model.AbnormalTypeResult
import com.jalriria.driver.business.goods.detail.model.BarcodeInfoBean
import com.jalriria.driver.business.goods.detail.model.ChooseWaybillResult
import com.jalriria.driver.business.goods.detail.model.OrderDetailListResult
import com.jalriria.driver.business.goods.detail.model.PicUpRequest
import com.jalriria.driver.business.goods.list.model.OnlineOrderResult
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.goods.repository.GoodsRepository
import com.jalriria.driver.business.message.repository.MessageRepository
import java.io.File

/**
 * Holds the LiveData for the goods screens and turns server orders into pickup and unload stop
 * lists. Most requests set sendRequest to true, clear it in the block, and clear it again in
 * onFailure (and onComplete), so it ends false on every path.
 */
class GoodsViewModel : BaseViewModel() {

    /**
     * Each repository is built on first access and then reused. goodsRepository is internal rather
     * than private, so other code in the same module can reach this instance.
     */
    private val fileRepository: FileRepository by lazy { FileRepositoryInitializer() }
    private val messageRepository: MessageRepository by lazy { MessageRepositoryProvider() }
    internal val goodsRepository: GoodsRepository by lazy { GoodsRepositoryProvider() }

    /**地图浮标信息*/
    val locationList: MutableList<MutableMap<String, Any>> by lazy { LocationListProvider() }

    /**是否有数据请求*/
    val sendRequest = MutableLiveData<Boolean>()

    /**提示信息*/
    val tipMsg = MutableLiveData<String>()

    /**完成请求*/
    val completeRequest = MutableLiveData<Boolean>()

    /**显示的页面 1 列表 2 空页面 */
    val showLayoutStatus = MutableLiveData<Int>()

    /**获取消息数量*/
    val getMsgCount = MutableLiveData<Int>()

    /**获取待接单列表*/
    val getWaitReceiveOrder = MutableLiveData<List<OrderResult>>()

    /**未接单列表*/
    internal val getUnReceiveOrder = MutableLiveData<List<OrderDetailBean>>()

    /**保存接单信息*/
    val saveOrder = MutableLiveData<Boolean>()

    /**获取已接单列表*/
    internal val getReceivedOrder = MutableLiveData<List<OrderResult>>()

    /**获取已接单的新增订单*/
    val getReceivedNewOrder = MutableLiveData<Map<String, List<OrderDetailBean>>>()

    /**获取tms已完成订单*/
    val getTmsCompletedOrder = MutableLiveData<List<OrderDetailBean>>()

    /**获取完成订单列表*/
    val getCompletedOrder = MutableLiveData<List<OrderResult>>()

    /**获取异常订单列表*/
    val getAbnormalOrder = MutableLiveData<List<AbnormalDetailBean>>()

    /**获取订单详情接口*/
    val getOrderDetail = MutableLiveData<OrderResult>()

    /**获取任务详情*/
    val getTaskDetail = MutableLiveData<Map<String, List<OrderDetailBean>>>()

    /**获取已完成的任务详情*/
    val getCompletedDetail = MutableLiveData<List<OrderDetailBean>?>()

    /**获取运单详情*/
    val getWaybillDetail = MutableLiveData<OrderResult>()

    /**获取是否存在上线任务*/
    val handleOnlineOrder = MutableLiveData<OnlineOrderResult>()

    /**上传文件*/
    val uploadFile = MutableLiveData<String>()

    /**获取异常类型*/
    val getAbnormalType = MutableLiveData<List<AbnormalTypeResult>>()

    /**获取加入水印后图片文件*/
    val getWaterFile = MutableLiveData<File>()

    /**获取压缩图片*/
    val compressFile = MutableLiveData<File>()

    /**条码上传成功*/
    val taskCodeScanData = MutableLiveData<Boolean>()

    /**条码上传失败*/
    val taskCodeScanError = MutableLiveData<Boolean>()

    /**
     * Built on first access and fixed for the life of the ViewModel; getTaskDetail sends it with
     * every task-detail request, so the first such call is what creates it.
     */
    val driverType: Int by lazy { DriverTypeInitializer() }

    /**
     * 获取消息数
     */
    fun getMsgCount() {
        // No loading flag is touched here. A null count from the server is posted as 0, so
        // observers of getMsgCount never receive null from this call.
        launch({
            val result = messageRepository.getMsgCount()
            getMsgCount.postValue(result.result ?: 0)
        }, false)
    }


    /**
     * 获取待接单列表
     * @param page
     * @param size
     * @param isShow
     */
    fun getWaitReceiveOrder(page: Int, size: Int = 10, isShow: Boolean) {
        // onFailure runs on failure only: code 1002 selects layout 2 (network error), any other
        // code layout 1 (request error). onComplete posts completeRequest on every path.
        // sendRequest is cleared here only when isShow is true.
        launch(
            block = { fetchWaitReceiveOrder(isShow, page, size) },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { errorMsg, code ->
                val status = if (code == 1002) 2 else 1
                showLayoutStatus.postValue(status)

                if (isShow) {
                    sendRequest.postValue(false)
                }
            })
    }

    /**
     * 获取未接单列表
     * @param page
     * @param size
     * @param isShow
     */
    fun getUnReceiveOrder(page: Int, size: Int = 10, isShow: Boolean) {
        // Same callbacks as getWaitReceiveOrder; only the block differs. Code 1002 selects layout
        // 2, any other failure layout 1, and completeRequest is posted when the call finishes.
        launch(
            block = { fetchUnReceiveOrder(isShow, page, size) },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { errorMsg, code ->
                val status = if (code == 1002) 2 else 1
                showLayoutStatus.postValue(status)

                if (isShow) {
                    sendRequest.postValue(false)
                }
            })
    }


    /**
     * 保存接单信息
     * @param id
     * @param type
     * @param appOperaStatus
     */
    fun saveOrder(id: String, type: String, appOperaStatus: Int) {
        // The saveOrder LiveData gets true only on code 0. Other codes post nothing, and
        // onFailure clears loading. appOperaStatus is sent as text (2 becomes "2") with an
        // empty fourth argument.
        launch({
            sendRequest.postValue(true)
            val result = GoodsRepository.INSTANCE.saveOrder(id, type, appOperaStatus.toString(), "")
            // Only code 0 has a branch. Any other code falls through without posting saveOrder,
            // and the loading flag is then lowered by onComplete or onFailure.
            when (result.code) {
                0 -> {
                    saveOrder.postValue(true)
                    sendRequest.postValue(false)
                }
            }
        }, onComplete = {
            sendRequest.postValue(false)
        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })
    }


    /**
     * 获取已接单列表
     * @param page
     * @param size
     * @param isShow
     */
    fun getReceivedOrder(page: Int, size: Int = 10, isShow: Boolean) {
        // Same shape as the other list loaders, except that the failure layout is written with
        // setValue instead of postValue.
        launch(
            block = { fetchReceivedOrder(isShow, page, size) },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { errorMsg, code ->
                val status = if (code == 1002) 2 else 1
                showLayoutStatus.setValue(status)

                if (isShow) {
                    sendRequest.postValue(false)
                }
            })
    }

    /**
     * 获取已接单新增列表
     * @param page
     * @param size
     * @param isShow
     */
    fun getReceivedNewOrder(page: Int, size: Int = 60, isShow: Boolean) {
        // Pages default to 60 rows here rather than the 10 used by the plain list loaders; the
        // failure mapping is the same (1002 gives 2, anything else 1).
        launch(
            block = { fetchReceivedNewOrder(isShow, page, size) },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { errorMsg, code ->
                val status = if (code == 1002) 2 else 1
                showLayoutStatus.postValue(status)

                if (isShow) {
                    sendRequest.postValue(false)
                }
            })
    }


    /**
     * 获取tms已完成订单列表
     * @param page
     * @param size
     * @param isShow
     */
    fun getTmsCompletedOrder(page: Int, size: Int = 60, isShow: Boolean) {
        // Also defaults to 60 rows per page; failures map to layouts the same way as in
        // getWaitReceiveOrder, and sendRequest is cleared on failure only when isShow is true.
        launch(
            block = { fetchTmsCompletedOrder(isShow, page, size) },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { errorMsg, code ->
                val status = if (code == 1002) 2 else 1
                showLayoutStatus.postValue(status)

                if (isShow) {
                    sendRequest.postValue(false)
                }
            })
    }


    /**
     * 获取已完成列表
     * @param page
     * @param size
     * @param isShow
     */
    fun getCompletedOrder(page: Int, size: Int = 10, isShow: Boolean) {
        // Default page size is 10. Failure handling matches the other list loaders, and
        // completeRequest is posted whether the load succeeded or not.
        launch(
            block = { loadCompletedOrder(isShow, page, size) },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { errorMsg, code ->
                val status = if (code == 1002) 2 else 1
                showLayoutStatus.postValue(status)

                if (isShow) {
                    sendRequest.postValue(false)
                }
            })

    }


    /**
     * 获取异常订单列表
     * @param page
     * @param size
     * @param isShow
     */
    fun getAbnormalOrder(page: Int, size: Int = 10, isShow: Boolean) {
        // Same callbacks as getCompletedOrder; only the block, loadAbnormalOrder, differs.
        launch(
            block = { loadAbnormalOrder(isShow, page, size) },
            onComplete = {
                completeRequest.postValue(true)
            },
            onFailure = { errorMsg, code ->
                val status = if (code == 1002) 2 else 1
                showLayoutStatus.postValue(status)

                if (isShow) {
                    sendRequest.postValue(false)
                }
            })

    }


    /**
     * 获取订单详情
     * @param id
     * @param type
     */
    fun getOrderDetail(id: String, type: String) {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.getOrderDetail(id, type)
            // The flag is lowered as soon as the call returns, before the outcome is handled, so
            // the screen stops loading even when a message follows.
            sendRequest.postValue(false)
            val data = result.result
            // Both checks are needed. Code 0 with a null result still takes the else branch, which
            // shows the server message or, when that is null, an empty string.
            if (result.code == 0 && data != null) {
                getOrderDetail.postValue(data)
            } else {
                sendRequest.postValue(false)
                tipMsg.postValue(result.msg ?: "")
            }
        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 获取任务订单详情
     * @param id
     * @param type
     */
    fun getTaskDetail(id: String, type: String, page: Int, appOperaStatus: Int) {
        launch({
            sendRequest.postValue(true)
            val result =
                goodsRepository.getTaskDetail(id, type, page, driverType, appOperaStatus)
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    // On code 0 the result is posted as it is, so observers can receive null when
                    // the server returns no map.
                    getTaskDetail.postValue(result.result)
                }
                else -> {
                    sendRequest.postValue(false)
                    tipMsg.postValue(result.msg ?: "")
                }
            }
        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 获取已完成的任务详情
     * @param id
     * @param type
     */
    fun getCompletedDetail(id: String, type: String, page: Int) {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.getCompletedDetail(id, type, page)
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    val data = result.result
                    // Takes the first value in the map's iteration order. For example, a map with
                    // one key holding [x, y] posts [x, y]; a null or empty map posts null. Any
                    // further keys are ignored.
                    val listData = if (data.isNullOrEmpty()) null else data.values.first()
                    getCompletedDetail.postValue(listData)
                }
                else -> {
                    sendRequest.postValue(false)
                    tipMsg.postValue(result.msg ?: "")
                }
            }
        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 获取运单详情
     * @param id
     * @param type
     */
    fun getWaybillDetail(id: String, type: String, waybillId: String) {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.getWaybillDetail(id, type, waybillId)
            sendRequest.postValue(false)
            val data = result.result
            // Same rule as getOrderDetail: code 0 alone is not enough, and a missing result is
            // treated like an error code and routed to tipMsg.
            if (result.code == 0 && data != null) {
                getWaybillDetail.postValue(data)
            } else {
                sendRequest.postValue(false)
                tipMsg.postValue(result.msg ?: "")
            }
        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * Never posts null. A code other than 0, a null list or an empty list all post a new empty
     * OnlineOrderResult; otherwise the first element is posted. The value goes out on the
     * refresh_online_data bus key, not on a LiveData, and no loading flag is set.
     */
    fun getOnlineOrder() {
        launch({
            val result = goodsRepository.getOnlineOrder()
            var data: OnlineOrderResult? = null
            when (result.code) {
                0 -> {
                    val orderData = result.result
                    if (!orderData.isNullOrEmpty()) {
                        data = orderData[0]
                    }
                }
            }
            if (data == null) {
                data = OnlineOrderResult()
            }
            LiveEventBus.get("refresh_online_data", OnlineOrderResult::class.java)
                .post(data)
        }, false)

    }

    /**
     * 获取是否有上线任务接口
     */
    fun handleOnlineOrder() {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.getOnlineOrder()
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    val data = result.result
                    if (!data.isNullOrEmpty()) {
                        handleOnlineOrder.postValue(data[0])
                        // return@launch leaves only the block and skips the fallback post below,
                        // so exactly one value reaches handleOnlineOrder per completed call.
                        return@launch
                    }
                }
                else -> {
                }
            }
            // Reached on a non-zero code, a null result or an empty list. Observers get an empty
            // OnlineOrderResult rather than no update at all.
            handleOnlineOrder.postValue(OnlineOrderResult())
        }, onComplete = {
            sendRequest.postValue(false)
        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })
    }

    /**
     * 处理数据
     * @param result
     */
    fun composeData(result: OrderResult): List<OrderDetailListResult> {
        // Two buffers keep the order: all pick stops come first in detail order, then all unload
        // stops. For details [A, B] the result is [A-pick, B-pick, A-unload, B-unload].
        val pickList = mutableListOf<OrderDetailListResult>()
        val unloadList = mutableListOf<OrderDetailListResult>()
        val resultList = mutableListOf<OrderDetailListResult>()
        // A null details list returns the empty result at once. An empty list gives the same
        // result because the loop does nothing.
        val detailList = result.details ?: return resultList
        val size = detailList.size
        for (index in 0 until size) {
            val data = detailList[index]
            // i = 0 builds the sender-side pick stop and i = 1 the receiver-side unload stop;
            // model, address, area, coordinates, contact, phone and marker all follow i.
            for (i in 0..1) {
                val model = if (i < 1) {
                    0
                } else {
                    1
                }
                val address = if (i < 1) {
                    data.senderAddress ?: ""
                } else {
                    data.receiverAddress ?: ""
                }
                // Each stop carries both the sender and the receiver address, whichever side it
                // stands for.
                val addressPick = data.senderAddress ?: ""
                val addressUnload = data.receiverAddress ?: ""
                // Province, city and district are joined without separators, and null parts drop
                // out. For example, a null city gives province followed directly by district.
                val provinceCityCounty = if (i < 1) {
                    "${data.senderProvince ?: ""}${data.senderCity ?: ""}${data.senderDistrict ?: ""}"
                } else {
                    "${data.receiverProvince ?: ""}${data.receiverCity ?: ""}${data.receiverDistrict ?: ""}"
                }
                // Missing coordinates become 0.0 and are passed on as text, so a null latitude
                // ends up as "0.0" in the stop.
                val latitude =
                    if (i < 1) data.senderLatitude ?: 0.0 else data.receiverLatitude ?: 0.0
                val longitude =
                    if (i < 1) data.senderLongitude ?: 0.0 else data.receiverLongitude ?: 0.0
                // Goods figures are copied unchanged into both stops, so the count, weight, volume
                // and money of one detail appear twice in the result.
                val count = data.count ?: 0
                val weight = data.weight ?: 0.0
                val vloume = data.vloume ?: 0.0
                val customer = if (i < 1) data.senderContacts ?: "" else data.receiverContacts ?: ""
                val customerPhone = if (i < 1) data.senderPhone ?: "" else data.receiverPhone ?: ""
                val remark = data.remark ?: ""
                val appOperaStatus = data.appOperaStatus ?: 0
                val waybillCode = data.waybillCode ?: ""
                val money = data.money ?: 0.0
                val detailId = data.detailId ?: ""
                val detailType = data.type ?: ""
                val waybillId = data.waybillId ?: ""
                val orderId = data.id ?: ""
                // orderCode is filled from waybillCode, so the two fields hold the same text.
                val orderNo = data.waybillCode ?: ""
                val pickUpDate = data.pickUpDate ?: 0L
                val ifReceipt = data.ifReceipt ?: false
                val isTm = data.isTm ?: 0
                val isTu = data.isTu ?: 0
                val markIcon = if (i < 1) {
                    R.mipmap.ic_marker_pick
                } else {
                    R.mipmap.ic_marker_unload
                }
                val detailData = OrderDetailListResult(
                    model,
                    address,
                    addressPick,
                    addressUnload,
                    provinceCityCounty,
                    latitude.toString(),
                    longitude.toString(),
                    count,
                    weight,
                    vloume,
                    contact = customer,
                    phone = customerPhone,
                    remark = remark,
                    appOperaStatus = appOperaStatus,
                    waybillCode = waybillCode,
                    money = money,
                    detailId = detailId,
                    type = detailType,
                    waybillId = waybillId,
                    id = orderId,
                    orderCode = orderNo,
                    pickUpDate = pickUpDate,
                    ifReceipt = ifReceipt,
                    isTm = isTm,
                    isTu = isTu,
                    markerResId = markIcon
                )
                if (i < 1) {
                    pickList.add(detailData)
                } else {
                    unloadList.add(detailData)
                }
            }
        }
        resultList.addAll(pickList)
        resultList.addAll(unloadList)
        return resultList
    }

    /**
     * Same pick/unload split as composeData, but takes a bare list and numbers the stops. Both
     * counters rise once per bean before its two stops are built, so the n-th bean's pick and
     * unload stops both get index n, starting at 1; for [A, B] that is A-pick 1, B-pick 2,
     * A-unload 1, B-unload 2.
     */
    fun composeTaskDetailData(result: List<OrderDetailBean>?): List<OrderDetailListResult> {
        val resultList = mutableListOf<OrderDetailListResult>()
        // Null or empty input returns an empty list before any buffer is made.
        if (result.isNullOrEmpty()) return resultList
        val pickList = mutableListOf<OrderDetailListResult>()
        val unloadList = mutableListOf<OrderDetailListResult>()
        val size = result.size
        var pickIndex = 0
        var unloadIndex = 0
        for (index in 0 until size) {
            val data = result[index]
            pickIndex += 1
            unloadIndex += 1
            for (i in 0..1) {
                val model = if (i < 1) {
                    0
                } else {
                    1
                }
                val address = if (i < 1) {
                    data.senderAddress ?: ""
                } else {
                    data.receiverAddress ?: ""
                }
                val addressPick = data.senderAddress ?: ""
                val addressUnload = data.receiverAddress ?: ""
                val provinceCityCounty = if (i < 1) {
                    "${data.senderProvince ?: ""}${data.senderCity ?: ""}${data.senderDistrict ?: ""}"
                } else {
                    "${data.receiverProvince ?: ""}${data.receiverCity ?: ""}${data.receiverDistrict ?: ""}"
                }
                val latitude =
                    if (i < 1) data.senderLatitude ?: 0.0 else data.receiverLatitude ?: 0.0
                val longitude =
                    if (i < 1) data.senderLongitude ?: 0.0 else data.receiverLongitude ?: 0.0
                val count = data.count ?: 0
                val weight = data.weight ?: 0.0
                val vloume = data.vloume ?: 0.0
                val customer = if (i < 1) data.senderContacts ?: "" else data.receiverContacts ?: ""
                val customerPhone = if (i < 1) data.senderPhone ?: "" else data.receiverPhone ?: ""
                val remark = data.remark ?: ""
                val appOperaStatus = data.appOperaStatus ?: 0
                val waybillCode = data.waybillCode ?: ""
                val money = data.money ?: 0.0
                val detailId = data.detailId ?: ""
                val detailType = data.type ?: ""
                val waybillId = data.waybillId ?: ""
                val orderId = data.id ?: ""
                val orderNo = data.waybillCode ?: ""
                val pickUpDate = data.pickUpDate ?: 0L
                val ifReceipt = data.ifReceipt ?: false
                val isTm = data.isTm ?: 0
                val isTu = data.isTu ?: 0
                // receiver takes receiverContacts for both the pick and the unload stop, unlike
                // contact, which follows the side.
                val contactPhone = data.receiverContacts ?: ""
                val markIcon = if (i < 1) {
                    R.mipmap.ic_marker_pick
                } else {
                    R.mipmap.ic_marker_unload
                }
                val detailData = OrderDetailListResult(
                    model,
                    address,
                    addressPick,
                    addressUnload,
                    provinceCityCounty,
                    latitude.toString(),
                    longitude.toString(),
                    count,
                    weight,
                    vloume,
                    contact = customer,
                    phone = customerPhone,
                    remark = remark,
                    appOperaStatus = appOperaStatus,
                    waybillCode = waybillCode,
                    money = money,
                    detailId = detailId,
                    type = detailType,
                    waybillId = waybillId,
                    id = orderId,
                    orderCode = orderNo,
                    pickUpDate = pickUpDate,
                    ifReceipt = ifReceipt,
                    isTm = isTm,
                    isTu = isTu,
                    markerResId = markIcon,
                    pickIndex = pickIndex,
                    unloadIndex = unloadIndex,
                    receiver = contactPhone
                )
                if (i < 1) {
                    pickList.add(detailData)
                } else {
                    unloadList.add(detailData)
                }
            }
        }
        resultList.addAll(pickList)
        resultList.addAll(unloadList)
        return resultList
    }

    /**
     * @param data
     */
    fun composeDetailData(data: OrderResult?): List<OrderDetailListResult> {
        if (data == null) return mutableListOf()
        val resultList = mutableListOf<OrderDetailListResult>()
        val pickList = mutableListOf<OrderDetailListResult>()
        val unloadList = mutableListOf<OrderDetailListResult>()
        val driverUnloadMethod = data.driverUnloadMethod
        val isShortCharge = data.type == "1" || data.type == "3"
        // isDoUn is true for order type "1" or "3", or for driverUnloadMethod 1. A null method
        // counts as neither 1 nor 2.
        val isDoUn =
            isShortCharge || (driverUnloadMethod != null && driverUnloadMethod == 1)  //是否多提一卸
        val listInfo = getPrimaryOrderInfo(data, isDoUn)
        // The order's own stop goes to the head of one list. isDoUn puts it first among unload
        // stops with unloadIndex 1; method 2 (with isDoUn false) adds it nowhere; any other case
        // puts it first among pick stops with pickIndex 1. Index 0 is that stop because the list
        // is still empty here.
        if (isShortCharge || (driverUnloadMethod != null && driverUnloadMethod == 1)) {
            unloadList.add(listInfo)
            unloadList[0].unloadIndex = 1
        } else if (driverUnloadMethod != null && driverUnloadMethod == 2) {
        } else {
            pickList.add(listInfo)
            pickList[0].pickIndex = 1
        }
        // Counters start at 0 and rise before each bean, so the first detail gets index 1, the
        // same index as the order's own stop.
        var pickIndex = 0
        var unloadIndex = 0
        val detailList = data.details
        if (detailList != null) {
            for (bean in detailList) {
                pickIndex += 1
                unloadIndex += 1
                for (i in 0..1) {
                    val model = if (i < 1) {
                        0
                    } else {
                        1
                    }
                    val address = if (i < 1) {
                        bean.senderAddress ?: ""
                    } else {
                        bean.receiverAddress ?: ""
                    }
                    val addressPick = bean.senderAddress ?: ""
                    val addressUnload = bean.receiverAddress ?: ""
                    val provinceCityCounty = if (i < 1) {
                        "${bean.senderProvince ?: ""}${bean.senderCity ?: ""}${bean.senderDistrict ?: ""}"
                    } else {
                        "${bean.receiverProvince ?: ""}${bean.receiverCity ?: ""}${bean.receiverDistrict ?: ""}"
                    }
                    val latitude =
                        if (i < 1) bean.senderLatitude ?: 0.0 else bean.receiverLatitude ?: 0.0
                    val longitude =
                        if (i < 1) bean.senderLongitude ?: 0.0 else bean.receiverLongitude ?: 0.0
                    val count = bean.count ?: 0
                    val weight = bean.weight ?: 0.0
                    val vloume = bean.vloume ?: 0.0
                    val customer =
                        if (i < 1) bean.senderContacts ?: "" else bean.receiverContacts ?: ""
                    val customerPhone =
                        if (i < 1) bean.senderPhone ?: "" else bean.receiverPhone ?: ""
                    val remark = bean.remark ?: ""
                    val appOperaStatus = bean.appOperaStatus ?: 0
                    val waybillCode = bean.waybillCode ?: ""
                    val money = bean.money ?: 0.0
                    val detailId = bean.detailId ?: ""
                    val detailType = bean.type ?: ""
                    val waybillId = bean.waybillId ?: ""
                    val orderId = bean.id ?: ""
                    val orderNo = bean.waybillCode ?: ""
                    val pickUpDate = bean.pickUpDate ?: 0L
                    val ifReceipt = bean.ifReceipt ?: false
                    val isTm = bean.isTm ?: 0
                    val isTu = bean.isTu ?: 0
                    val markIcon = if (i < 1) {
                        R.mipmap.ic_marker_pick
                    } else {
                        R.mipmap.ic_marker_unload
                    }
                    val detailData = OrderDetailListResult(
                        model,
                        address,
                        addressPick,
                        addressUnload,
                        provinceCityCounty,
                        latitude.toString(),
                        longitude.toString(),
                        count,
                        weight,
                        vloume,
                        contact = customer,
                        phone = customerPhone,
                        remark = remark,
                        appOperaStatus = appOperaStatus,
                        waybillCode = waybillCode,
                        money = money,
                        detailId = detailId,
                        type = detailType,
                        waybillId = waybillId,
                        id = orderId,
                        orderCode = orderNo,
                        pickUpDate = pickUpDate,
                        ifReceipt = ifReceipt,
                        isTm = isTm,
                        isTu = isTu,
                        markerResId = markIcon,
                        pickIndex = pickIndex,
                        unloadIndex = unloadIndex
                    )
                    // Branch order matters. An isDoUn order whose method is 2 (possible for type
                    // "1" or "3") still reaches the second branch for its unload stops, so it
                    // keeps both sides of every detail after the order stop. For method 1 with
                    // details [A, B] the result is [A-pick 1, B-pick 2, order-unload 1].
                    if (isDoUn && i < 1) {
                        detailData.pickIndex = pickIndex
                        pickList.add(detailData)
                    } else if (driverUnloadMethod != null && driverUnloadMethod == 2) {
                        detailData.pickIndex = pickIndex
                        detailData.unloadIndex = unloadIndex
                        if (i < 1) {
                            pickList.add(detailData)
                        } else {
                            unloadList.add(detailData)
                        }
                    } else {
                        // Reached by the unload stop of an isDoUn order whose method is not 2,
                        // which the check drops, and by both stops of any other order that is not
                        // method 2. Of those only the unload stop is kept. For type "2" with a
                        // null method and details [A, B] the result is [order-pick 1, A-unload 1,
                        // B-unload 2].
                        if (!isDoUn && i >= 1) {
                            detailData.unloadIndex = unloadIndex
                            unloadList.add(detailData)
                        }
                    }
                }
            }
        }
        resultList.addAll(pickList)
        resultList.addAll(unloadList)
        return resultList
    }

    /**
     * 获取主要的订单信息
     * @param result
     * @return OrderDetailListResult
     */
    private fun getPrimaryOrderInfo(
        result: OrderResult, isShortCharge: Boolean
    ): OrderDetailListResult {
        // The isShortCharge parameter receives composeDetailData's isDoUn, so true makes this an
        // unload-side stop (model 1, unload marker) and false a pick-side stop (model 0, pick
        // marker).
        val model = if (isShortCharge) 1 else 0
        val address = result.companyAddress ?: ""
        val provinceCityCounty = result.area
        val locationInfo = result.location ?: ""
        // location is read as "longitude,latitude". For example, "120.1,30.2" gives longitude
        // "120.1" and latitude "30.2". Text with no comma leaves latitude "" and uses the whole
        // text as longitude, and a null location yields "" for both.
        val latLng = locationInfo.split(",")
        val latitude = latLng.getOrElse(1) { "" }
        // split always returns at least one element, so index 0 exists even for empty text.
        val longitude = latLng[0]
        val count = result.count ?: 0
        val weight = result.weight ?: 0.0
        val vloume = result.volume ?: 0.0
        val customer = result.contact
        val customerPhone = result.phone
        val remark = result.remark ?: ""
        // Takes the lowest appOperaStatus among the details, with nulls ranked as 0. Statuses [3,
        // 1] give 1; [3, null] pick the null entry, which then falls back to 0; no details also
        // gives 0.
        val appOperaStatus = result.details?.minByOrNull {
            it.appOperaStatus ?: 0
        }?.appOperaStatus ?: 0
        // Waybill fields stay empty or zero, because this stop is built from the order itself and
        // not from any single detail.
        val waybillCode = ""
        val money = result.money ?: 0.0
        val detailType = result.type ?: ""
        val waybillId = ""
        val orderId = result.id ?: ""
        val orderNo = ""
        val pickUpDate = 0L
        val isTm = 0
        val isTu = 0
        val ifReceipt = false
        val markIcon = if (isShortCharge) {
            R.mipmap.ic_marker_unload
        } else {
            R.mipmap.ic_marker_pick
        }
        val detailData = OrderDetailListResult(
            model,
            address,
            area = provinceCityCounty,
            latitude = latitude,
            longitude = longitude,
            count = count,
            weight = weight,
            volume = vloume,
            contact = customer,
            phone = customerPhone,
            remark = remark,
            appOperaStatus = appOperaStatus,
            waybillCode = waybillCode,
            money = money,
            detailId = "",
            type = detailType,
            waybillId = waybillId,
            id = orderId,
            orderCode = orderNo,
            pickUpDate = pickUpDate,
            ifReceipt = ifReceipt,
            isTm = isTm,
            isTu = isTu,
            markerResId = markIcon
        )
        return detailData
    }

    /**
     * Keeps the first stop seen for each waybillCode in input order and drops later ones, so when
     * pick stops come first a waybill's pick stop is the one used. A null code is kept once, like
     * any other value.
     */
    fun composeWaybillData(result: List<OrderDetailListResult>): List<ChooseWaybillResult> {
        val resultList = mutableListOf<ChooseWaybillResult>()
        val set = mutableSetOf<String?>()
        val list = mutableListOf<OrderDetailListResult>()

        for (item in result) {
            if (set.add(item.waybillCode)) { // 如果 waybillCode 是唯一的，add 会返回 true
                list.add(item)
            }
        }
        // For example, codes [W1, W2, W1] produce two results, W1 then W2, each built from its
        // first stop.
        for (data in list) {
            resultList.add(
                ChooseWaybillResult(
                    data.waybillCode,
                    data.senderAddress ?: "",
                    data.receiverAddress ?: "",
                    data.count,
                    data.weight,
                    data.volume
                )
            )
        }
        return resultList
    }


    /**
     * 上报操作
     * @param id
     * @param type
     * @param operationType
     */
    fun upOperation(id: String, type: String, operationType: String, wayBillId: String = "") {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.upOperation(id, type, operationType, wayBillId)
            // onComplete here only posts completeRequest, so this line is what lowers the flag
            // when the call succeeds.
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    // Code 0 counts as success only with a non-null result. Success fires
                    // refresh_operation_data; a null result or another code shows the server
                    // message or an empty string.
                    if (result.result != null) {
                        LiveEventBus.get(
                            "refresh_operation_data", Boolean::class.java
                        ).post(true)
                    } else {
                        tipMsg.setValue(result.msg ?: "")
                    }
                }
                else -> {
                    tipMsg.setValue(result.msg ?: "")
                }
            }
        }, onComplete = {
            completeRequest.postValue(true)

        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })

    }

    /**
     * 上报操作（含备注与附件）
     * @param id
     * @param type
     * @param operationType
     * @param wayBillId
     * @param remark
     * @param attachmentPOList
     */
    fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        remark: String,
        attachmentPOList: List<PicUpRequest>
    ) {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.upOperation(
                id, type, operationType, wayBillId, remark, attachmentPOList,
            )
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    // In this overload code 0 fires refresh_operation_data whatever the result
                    // holds.
                    LiveEventBus.get(
                        "refresh_operation_data", Boolean::class.java
                    ).post(true)
                    // For operationType "4" the result is read as a number. 1.0 converts to 1 and
                    // posts an empty OnlineOrderResult on refresh_online_data; any other number
                    // posts nothing more.
                    if (operationType == "4") {
                        try {
                            // as Double throws when the result is null or not a Double, and toInt
                            // truncates, so 1.7 also gives 1.
                            val isOnline = (result.result as Double).toInt()
                            if (isOnline == 1) {
                                val onlineData = OnlineOrderResult()
                                LiveEventBus.get(
                                    "refresh_online_data",
                                    OnlineOrderResult::class.java
                                ).post(onlineData)
                            }
                        } catch (e: Throwable) {
                            // When the cast fails, the online state is fetched from the server
                            // through getOnlineOrder, which posts to the same refresh_online_data
                            // key.
                            this@GoodsViewModel.getOnlineOrder()
                        }
                    }
                }
                else -> {
                    tipMsg.setValue(result.msg ?: "")
                }
            }
        }, onComplete = {
            completeRequest.postValue(true)

        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })

    }

    /**
     * 上报操作（含备注、附件与身份信息）
     * @param id
     * @param type
     * @param operationType
     * @param wayBillId
     * @param remark
     * @param attachmentPOList
     */
    fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        remark: String,
        attachmentPOList: List<PicUpRequest>,
        name: String,
        idNum: String
    ) {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.upOperation(
                id, type, operationType, wayBillId, remark, attachmentPOList, name, idNum
            )
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    // Same outcome rules as the four-argument overload; name and idNum are only
                    // passed on to the repository.
                    if (result.result != null) {
                        LiveEventBus.get(
                            "refresh_operation_data", Boolean::class.java
                        ).post(true)
                    } else {
                        tipMsg.setValue(result.msg ?: "")
                    }
                }
                else -> {
                    tipMsg.setValue(result.msg ?: "")
                }
            }
        }, onComplete = {
            completeRequest.postValue(true)

        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })

    }

    /**
     * 上传文件
     * @param file
     */
    fun uploadFile(file: File) {
        launch({
            sendRequest.postValue(true)
            val result = fileRepository.upLoadAvatar(file)
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    // Three failure texts are possible. A missing resourcesId gives a fixed
                    // message; a null result or non-zero code gives the server message or, when
                    // that is null, the code before the fixed text, e.g. code 500 with no msg
                    // shows "500:上传失败,请重新选择".
                    if (result.result != null) {
                        val fileData = result.result!!
                        if (fileData.resourcesId.isNullOrEmpty()) {
                            tipMsg.setValue("上传失败,请重新选择")
                            return@launch
                        }
                        // Only the resourcesId string is posted, never the whole upload result.
                        uploadFile.postValue(fileData.resourcesId)
                    } else {
                        tipMsg.setValue(result.msg ?: "${result.code}:上传失败,请重新选择")
                    }
                }
                else -> {
                    tipMsg.setValue(result.msg ?: "${result.code}:上传失败,请重新选择")
                }
            }
        }, onComplete = {
            sendRequest.postValue(false)

        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })

    }

    /**
     * 获取异常类型
     */
    fun getAbnormalType(isShow: Boolean) {
        // Failures are toasted only when isShow. The block and onFailure come from helpers that
        // take this ViewModel.
        launch(
            block = { loadAbnormalType(isShow) },
            onFailure = AbnormalTypeCallback(isShow, this@GoodsViewModel),
            isShowToast = isShow
        )
    }

    /**
     * 上报异常
     * @param type
     * @param code
     * @param remark
     * @param attachmentPOList
     */
    fun reportAbnormal(
        type: String, code: String, remark: String, attachmentPOList: List<PicUpRequest>
    ) {
        launch({
            sendRequest.postValue(true)
            val result = goodsRepository.reportAbnormal(type, code, remark, attachmentPOList)
            sendRequest.postValue(false)
            when (result.code) {
                0 -> {
                    // Success goes out on its own bus key, refresh_operation_abnormal, separate
                    // from the operation refresh, and only when the code is 0 and the result is
                    // non-null.
                    if (result.result != null) {
                        LiveEventBus.get(
                            "refresh_operation_abnormal", Boolean::class.java
                        ).post(true)
                    } else {
                        tipMsg.setValue(result.msg ?: "")
                    }
                }
                else -> {
                    tipMsg.setValue(result.msg ?: "")
                }
            }
        }, onComplete = {
            sendRequest.postValue(false)

        }, onFailure = { errorMsg, code ->
            sendRequest.postValue(false)
        })

    }

    fun saveTrack(result: OnlineOrderResult, tempLocation: List<Map<String, Any>>) {
        // The block and both callbacks come from objects built here with the given result and
        // locations; this method only wires them into launch with false as the second argument.
        launch(
            SaveTrackAction(result, tempLocation, this@GoodsViewModel),
            false,
            onComplete = SaveTrackNoop(),
            onFailure = SaveTrackFailureNoop
        )
    }

    /**
     * 类型 : 2 - 多提多卸 3 - 一提多卸，其余 - 多提一卸
     * @param status
     */
    fun getPickUnloadTypeStr(status: Int?): String {
        // null also falls to the else branch, so a missing status reads as 多提一卸.
        return when (status) {
            2 -> {
                "多提多卸"
            }
            3 -> {
                "一提多卸"
            }
            else -> {
                "多提一卸"
            }
        }
    }


    /**
     * 给图片加入水印
     * @param imageFile
     */
    fun addWatermarkToImage(imageFile: File) {
        launch({
            val file = goodsRepository.addWatermarkToImage(imageFile)
            // The returned file is posted only if it exists on disk; otherwise the original image
            // is posted, so a finished call always hands observers a file.
            if (file.exists()) {
                getWaterFile.postValue(file)
            } else {
                getWaterFile.postValue(imageFile)
            }
        })
    }


    /**
     * 压缩图片
     * @param imageFile
     */
    fun compressImage(imageFile: File) {
        launch({
            val file = goodsRepository.compressImage(imageFile)
            // Same fallback as addWatermarkToImage: a compressed file that does not exist is
            // replaced by the input file.
            if (file.exists()) {
                compressFile.postValue(file)
            } else {
                compressFile.postValue(imageFile)
            }
        })
    }

    /**
     * 条码上传（扫码页）: the server's refusal comes as a failure, which the base shows as a toast
     */
    fun saveBarcode(id: String, waybillId: String, type: String, operationType: String, barCode: List<BarcodeInfoBean>) {
        // The flag is raised before launch, outside the block, so it is already set when the
        // coroutine starts; onComplete lowers it.
        sendRequest.postValue(true)
        launch({
            // The call's return value is not read. Reaching the next line counts as success and
            // posts both the message and taskCodeScanData. A failure skips them, and the trailing
            // lambda posts taskCodeScanError instead.
            goodsRepository.saveBarcode(id, waybillId, type, operationType, barCode)
            tipMsg.postValue("操作成功")
            taskCodeScanData.postValue(true)
        }, onComplete = { sendRequest.postValue(false) }) { _, _ ->
            taskCodeScanError.postValue(true)
        }
    }
}
