/*
 * Backs the driver's personal-centre screens. Each public method starts one request through
 * BaseViewModel's launch, calls a repository singleton (MineRepository, TaskRepository or
 * UpPicRepository) and posts the outcome into a LiveData field that views observe. A response
 * counts as a success when its code is 0, and most methods also require a non-null result; other
 * outcomes go to tipMsg or to an error LiveData. Many calls share requestMsg as a loading flag:
 * they set it true before the request and false after it and in their failure callbacks, so an
 * indicator is not left showing.
 */
package com.jalriria.driver.mine.model

import androidx.lifecycle.MutableLiveData

import cn.jpush.android.api.JPushInterface

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseViewModel
import com.jalriria.driver.login.model.entity.LoginInfoResult
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.entity.BillsResult
import com.jalriria.driver.mine.model.entity.CheckVersionResult
import com.jalriria.driver.mine.model.entity.InformationResult
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.mine.model.entity.OrderCountResult
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.RegionResult
import com.jalriria.driver.mine.model.entity.UpdateHistoryResult
import com.jalriria.driver.mine.repository.MineRepository
import com.jalriria.driver.mine.repository.UpPicRepository
import com.jalriria.driver.task.model.entity.PicUpRequest
import com.jalriria.driver.task.model.entity.PickUpTaskResult
import com.jalriria.driver.task.repository.TaskRepository

import java.io.File

/**
 * All state lives in the LiveData fields. Shared fields such as completedLoadLiveData,
 * onErrorLiveData and requestMsg are written by several methods, so an observer sees the latest
 * post from whichever call ran last.
 */
class ViewModelMine : BaseViewModel() {
    @JvmField
    var tipMsg = MutableLiveData<String>()
    val onErrorLiveData = MutableLiveData<Boolean>()
    /**
     * Receives the Int handed to onFailure by getMineOrder, getMsgList and getBills, kept apart
     * from the Boolean server-error signal in onErrorLiveData.
     */
    val onNetErrorLiveData = MutableLiveData<Int>()
    val completedLoadLiveData = MutableLiveData<Boolean>()
    val signFinishLiveData = MutableLiveData<Boolean>()
    val receiptFinishLiveData = MutableLiveData<Boolean>()
    val upLoadCompleted = MutableLiveData<Boolean>()
    val urlLiveData = MutableLiveData<String>()
    val exitLiveData = MutableLiveData<Boolean>()
    val changeNameLiveData = MutableLiveData<Boolean>()
    val changeHeadUrlLiveData = MutableLiveData<Boolean>()
    val userInfoLiveData = MutableLiveData<LoginInfoResult>()
    val orderCountLiveData = MutableLiveData<OrderCountResult>()
    val toBePickUpLiveData = MutableLiveData<PickUpTaskResult>()
    val inTransitLiveData = MutableLiveData<MineOrderResult>()
    val toBeSignForLiveData = MutableLiveData<PickUpTaskResult>()
    val toBeReceiptLiveData = MutableLiveData<PickUpTaskResult>()
    val exceptionLiveData = MutableLiveData<PickUpTaskResult>()
    val completedLiveData = MutableLiveData<PickUpTaskResult>()
    val searchOrderLiveData = MutableLiveData<MineOrderResult>()
    val mineOrderDetailLiveData = MutableLiveData<OrderDetailResult>()
    val regionLiveData = MutableLiveData<List<RegionResult>>()
    val msgCountLiveData = MutableLiveData<Int>()
    val msgListLiveData = MutableLiveData<InformationResult>()
    val upMsgReadLiveData = MutableLiveData<Boolean>()
    var showUpdateMsg = MutableLiveData<CheckVersionResult>()
    @JvmField
    var requestMsg = MutableLiveData<Boolean>()
    var updateHistoryLiveData = MutableLiveData<MutableList<UpdateHistoryResult.RowsBean>>()
    /**
     * Written only by getUpdateHistoryList's onFailure.
     */
    var onErrorData = MutableLiveData<Int>()
    var emptyState = MutableLiveData<String>()
    var billsData = MutableLiveData<BillsResult>()
    var feedbackData = MutableLiveData<Boolean>()


    /**
     * Uploads one image file and reports through urlLiveData, upLoadCompleted and tipMsg rather
     * than returning a value.
     */
    fun uploadPic(uploadFile: File) {
        launch(block = {
            val result = UpPicRepository.INSTANCE.upLoadPic(uploadFile)
            if (result.code == 0 && result.result != null) {
                // The value posted is the server's resourcesId. The !! cannot fail because the
                // condition above already checked that result.result is not null.
                urlLiveData.postValue(result.result!!.resourcesId)
            } else {
                // A non-zero code or a null result shows the server's own message, and urlLiveData
                // is not updated.
                tipMsg.value = result.msg
            }
        }, onComplete = {
            upLoadCompleted.value = true
        }, onError = {
            tipMsg.value = "上传失败,请重新选择"
        })
    }

    /**
     * requestMsg is cleared right after the call returns, and again in onError in case the call
     * throws before that line.
     */
    fun exitLogin() = launch(
        block = {
            requestMsg.postValue(true)
            val result = MineRepository.INSTANCE.exitLogin()
            requestMsg.postValue(false)
            if (result.code == 0) {
                // Removes the push alias for this device with sequence 0, so this account's pushes
                // stop after logout. The !! throws if no application context is available.
                JPushInterface.deleteAlias(AppUtils.getContext()!!, 0)
                exitLiveData.postValue(true)
            } else {
                tipMsg.value = result.msg
            }
        }, onError = {
            requestMsg.postValue(false)
            tipMsg.value = "退出失败，请稍后重试"
        })

    /**
     * 注销
     */
    fun cancellation() = launch(
        block = {
            requestMsg.postValue(true)
            val result = MineRepository.INSTANCE.cancellation()
            requestMsg.postValue(false)
            if (result.code == 0) {
                // Account closure does more than logout: after removing the alias it also clears
                // these stored flags and the saved locationService string.
                JPushInterface.deleteAlias(AppUtils.getContext()!!, 0)
                SPUtils.putBoolean("identify_show_tag", false)
                SPUtils.putBoolean("location_tip_checked", false)
                SPUtils.putBoolean("no_first_start", false)
                SPUtils.putString("locationService","")
                // The confirmation is posted before exitLiveData, so it is queued ahead of the
                // exit signal.
                tipMsg.postValue("您已成功注销账户")
                exitLiveData.postValue(true)
            } else {
                tipMsg.value = result.msg
            }
        }, onError = {
            requestMsg.postValue(false)
        })

    /**
     * A name change counts as done only when the result body is non-null, not just when the code
     * is 0.
     */
    fun changeName(name: String) = launch(
        block = {
            requestMsg.postValue(true)
            val result = MineRepository.INSTANCE.changeName(name)
            requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                changeNameLiveData.postValue(true)
            } else {
                tipMsg.value = result.msg
            }
        }, onError = {
            requestMsg.postValue(false)
            tipMsg.value = "修改失败，请稍后重试"
        })

    /**
     * Unlike changeName, this call does not touch requestMsg, so no loading state is shown while
     * the head image URL is saved.
     */
    fun changeHeadUrl(url: String) = launch(block = {
        val result = MineRepository.INSTANCE.changeHeadUrl(url)
        if (result.code == 0 && result.result != null) {
            changeHeadUrlLiveData.postValue(true)
        } else {
            tipMsg.value = result.msg
        }
    }, onError = {
        tipMsg.value = "修改失败，请稍后重试"
    })

    /**
     * Passes isShowToast = false and an empty onError, so this method itself reports no failure;
     * on failure the cached user is simply left as it was.
     */
    fun getUserInfo() = launch(
        block = {
            val result = MineRepository.INSTANCE.getUserInfo()
            if (result.code == 0 && result.result != null) {
                // Saves the user as JSON under "user_info" and updates User before posting. Code
                // that reads User when the observer fires therefore already sees the new data.
                SPUtils.putString("user_info", ApiFactory.gson.toJson(result.result))
                User.setUserInfo(result.result!!)
                userInfoLiveData.postValue(result.result)
            }
        }, isShowToast = false, onError = {})


    //获取订单数量
    fun getOrderCount() = launch(
        block = {
            val result = MineRepository.INSTANCE.getOrderCount()
            if (result.code == 0 && result.result != null) {
                // No else branch, so a failed count leaves the previous value in
                // orderCountLiveData.
                orderCountLiveData.postValue(result.result)
            }
        }, isShowToast = false, onError = {})


    //获取各种类型订单
    fun getMineOrder(type: String, code: String, page: Int, size: Int, isShow: Boolean) =
        launch(block = {
            if (isShow) requestMsg.postValue(true)
            val result = MineRepository.INSTANCE.getMineOrder(type, code, page, size)
            if (isShow) requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                // Every order type and search code posts into the same searchOrderLiveData.
                // Callers that reuse this view model for several lists must tell the results apart
                // themselves.
                searchOrderLiveData.postValue(result.result)
            } else {
                // Server-side failures, meaning a non-zero code or a null body, set
                // onErrorLiveData; transport failures go to onNetErrorLiveData through onFailure.
                onErrorLiveData.postValue(true)
            }
        }, onComplete = {
            if (isShow) requestMsg.postValue(false)
            completedLoadLiveData.postValue(true)
        }, onFailure = {
            if (isShow) requestMsg.postValue(false)
            onNetErrorLiveData.postValue(it)
        })

    //订单操作
    fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        name: String,
        idNum: String,
        remark: String,
        attachmentPOList: List<PicUpRequest>
    ) =
        launch(block = {
            requestMsg.postValue(true)
            val result = TaskRepository.INSTANCE.upOperation(id, type, operationType, wayBillId, name, idNum, remark,attachmentPOList)
            requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                // Only when type is "5" does a successful operation also broadcast 1 on the
                // "refresh_online_data" bus key, so screens subscribed to that key can reload.
                if (type == "5") {
                    LiveEventBus.get("refresh_online_data", Int::class.java).post(1)
                }
                // Success is posted as signFinishLiveData. The shorter overload below posts
                // receiptFinishLiveData instead.
                signFinishLiveData.postValue(true)
            } else {
                tipMsg.value = result.msg
            }
        }, onComplete = {
            requestMsg.postValue(false)
            completedLoadLiveData.postValue(true)
        }, onError = {
            requestMsg.postValue(false)
        })

    /**
     * An overload without name, idNum or remark. It never posts to the event bus and reports
     * success through receiptFinishLiveData. wayBillId defaults to "" so callers may leave it out.
     */
    fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        attachmentPOList: List<PicUpRequest>
    ) =
        launch(block = {
            requestMsg.postValue(true)
            val result =
                TaskRepository.INSTANCE.upOperation(id, type, operationType, wayBillId, attachmentPOList)
            requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                receiptFinishLiveData.postValue(true)
            } else {
                tipMsg.value = result.msg
            }
        }, onComplete = {
            requestMsg.postValue(false)
            completedLoadLiveData.postValue(true)
        }, onError = {
            requestMsg.postValue(false)
        })


    //订单详情
    fun getMineOrderDetail(id: String, type: String) =
        launch(block = {
            val result = MineRepository.INSTANCE.getMineOrderDetail(id, type)
            if (result.code == 0 && result.result != null) {
                // A failure shows the server message, and onError is empty, so a thrown error
                // leaves the detail view unchanged.
                mineOrderDetailLiveData.postValue(result.result)
            } else {
                tipMsg.value = result.msg
            }
        }, onError = {})


    //获取地区
    fun getRegion(regionParentId: Int, regionType: String) =
        launch(block = {
            val result = MineRepository.INSTANCE.getRegion(regionParentId, regionType)
            if (result.code == 0 && result.result != null) {
                // There is no failure path here; on a non-zero code or a null body nothing is
                // posted and the region list keeps its old value.
                regionLiveData.postValue(result.result)
            }
        }, onError = {})

    //消息条数
    fun getMsgCount() = launch(
            block = {
                val result = MineRepository.INSTANCE.getMsgCount()
                if (result.code == 0 && result.result != null) {
                    // The count is posted only on success; on failure the old badge count stays.
                    msgCountLiveData.postValue(result.result!!)
                }
            },
            isShowToast = false,
            onError = {}
        )

    //消息列表
    fun getMsgList(pageIndex: Int, pageSize: Int, isShow: Boolean) = launch(
        block = {
            if (isShow) requestMsg.postValue(true)
            val result = MineRepository.INSTANCE.getMsgList(pageIndex, pageSize)
            if (isShow) requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                // Follows the same pattern as getMineOrder: loading is shown only when isShow is
                // true, and server errors and network errors go to separate LiveData.
                msgListLiveData.postValue(result.result)
            } else {
                onErrorLiveData.postValue(true)
            }
        }, onComplete = {
            if (isShow) requestMsg.postValue(false)
            completedLoadLiveData.postValue(true)
        }, onFailure = {
            if (isShow) requestMsg.postValue(false)
            onNetErrorLiveData.postValue(it)
        }
    )


    //标记消息已读
    fun upReadMsg(id: String) = launch(block = {
        val result = MineRepository.INSTANCE.upReadMsg(id)
        if (result.code == 0) {
            // Only the code is checked, since marking a message read needs no result body.
            upMsgReadLiveData.postValue(true)
        }
    }, onError = {})


    //是否需要更新
    fun checkVersion(type: Int) = launch(block = {
        val result = MineRepository.INSTANCE.checkVersion()
        if (result.code == 0 && result.result != null) {
            // type 1 marks a check the user asked for. Only then are messages, the toast flag,
            // completion and error signals used. For example, type 0 with a failed response posts
            // nothing at all.
            showUpdateMsg.postValue(result.result)
        } else if (type == 1) {
            tipMsg.value = result.msg
        }
    }, isShowToast = type == 1, onComplete = {
        if (type == 1) completedLoadLiveData.postValue(true)
    }, onError = {
        if (type == 1) onErrorLiveData.postValue(true)
    })


    //获取历史版本
    fun getUpdateHistoryList() {
        // Declared with a block body, so it returns Unit, while the other methods return whatever
        // launch returns.
        launch(block = {
            val result = MineRepository.INSTANCE.getUpdateHistoryList()
            if (result.code == 0 && result.result != null && result.result!!.rows.isNotEmpty()) {
                // An empty rows list is treated like a failure, so the view gets the placeholder
                // text instead of an empty list.
                updateHistoryLiveData.postValue(result.result!!.rows)
            } else {
                emptyState.postValue("暂无数据")
            }
        }, onFailure = {
            onErrorData.postValue(it)
        })
    }

    /**
     * Here completion only sets completedLoadLiveData. requestMsg is cleared after the call
     * returns and in onFailure, not in onComplete.
     */
    fun getBills(pageIndex: Int, pageSize: Int, month: String, year: String, isShow: Boolean) =
        launch(block = {
            if (isShow) requestMsg.postValue(true)
            val result = MineRepository.INSTANCE.getBills(pageIndex, pageSize, month, year)
            if (isShow) requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                billsData.postValue(result.result)
            } else {
                onErrorLiveData.postValue(true)
            }
        }, onComplete = {
            completedLoadLiveData.postValue(true)
        }, onFailure = {
            if (isShow) requestMsg.postValue(false)
            onNetErrorLiveData.postValue(it)
        })

    /**
     * requestMsg is set around the call and cleared in onError if the request throws.
     */
    fun saveFeedback(content: String, phone: String) = launch(block = {
            requestMsg.postValue(true)
            val result = MineRepository.INSTANCE.saveFeedback(content, phone)
            requestMsg.postValue(false)
            if (result.code == 0) {
                // Success is judged by code alone. Both branches use postValue for tipMsg, so
                // either message reaches observers through LiveData's posting path.
                feedbackData.postValue(true)
                tipMsg.postValue("反馈成功,请耐心等候")
            } else {
                tipMsg.postValue(result.msg)
            }
        }, onError = {
            requestMsg.postValue(false)
        })
}
