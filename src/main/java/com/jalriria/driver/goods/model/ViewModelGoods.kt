/*
 * A view model that loads paged goods orders, order details and in-progress orders from
 * GoodsRepository and publishes the results, loading flags and error signals through LiveData for
 * the UI to observe. It also drives location upload. startAlarmManager schedules a one-shot exact
 * alarm that broadcasts a short or long action, and stopAlarmManager cancels the matching
 * PendingIntent. getSignOnlineOrder broadcasts a close action once no orders remain.
 * saveOrderTrack turns order ids and location points into JSON for WorkManager, where
 * UploadTrackWorker posts them and retries after exceptions.
 */
package com.jalriria.driver.goods.model

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.reflect.TypeToken
import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseViewModel
import com.jalriria.driver.goods.model.entity.GoodsOrderResult
import com.jalriria.driver.goods.model.entity.OnlineOrderResult
import com.jalriria.driver.goods.repository.GoodsRepository
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import java.util.concurrent.TimeUnit

class ViewModelGoods : BaseViewModel() {

    @JvmField
    var tipMsg = MutableLiveData<String>()

    val requestMsg = MutableLiveData<Boolean>()

    val onErrorLiveData = MutableLiveData<Boolean>()
    val onNetErrorLiveData = MutableLiveData<Int>()

    val completedLoadLiveData = MutableLiveData<Boolean>()

    val goodsOrderLiveData = MutableLiveData<GoodsOrderResult>()

    val goodsOrderDetailLiveData = MutableLiveData<OrderDetailResult>()

    val appOperationLiveData = MutableLiveData<String>()

    val onlineOrderLiveData = MutableLiveData<MutableList<OnlineOrderResult>>()
    val orderJsonObject = MutableLiveData<OnlineOrderResult>()

    val isAlarmShortStarted = MutableLiveData<Boolean>()

    val isAlarmLongStarted = MutableLiveData<Boolean>()

    val locationPoints: MutableList<Map<String, Any>> = arrayListOf()

    /**
     * Lazily created on first access; the !! throws if AppUtils has no context at that moment.
     */
    val workManager: WorkManager by lazy {
        WorkManager.getInstance(AppUtils.getContext()!!)
    }

    /**
     * Only type 0 toggles requestMsg and passes true as launch's second argument; other types load
     * silently. Both callback paths post completedLoadLiveData so a refreshing list always stops.
     */
    fun getGoodsOrder(page: Int, size: Int, type: Int) {
        launch({
            if (type == 0) {
                requestMsg.postValue(true)
            }
            val result = GoodsRepository.INSTANCE.getGoodsOrder(page, size)
            if (type == 0) {
                requestMsg.postValue(false)
            }
            if (result.code == 0 && result.result != null) {
                goodsOrderLiveData.postValue(result.result)
            } else {
                tipMsg.value = result.msg
            }
        }, type == 0, {
            if (type == 0) {
                requestMsg.postValue(false)
            }
            completedLoadLiveData.postValue(true)
        }, onFailure = {
            if (type == 0) {
                requestMsg.postValue(false)
            }
            completedLoadLiveData.postValue(true)
            onNetErrorLiveData.postValue(it)
        })
    }


    fun getGoodsOrderDetail(id: String, type: String) {
        launch({
            requestMsg.postValue(true)

            val result = GoodsRepository.INSTANCE.getGoodsOrderDetail(id, type)
            requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                goodsOrderDetailLiveData.postValue(result.result)
            } else {
                tipMsg.postValue(result.msg)
            }
        }, onError = {
            requestMsg.postValue(false)
        })
    }

    /**
     * No network call here; it only builds the order state. For example, type "3" gets a 2000 ms
     * interval and type "2" gets 15000 ms. operationType.toInt() throws NumberFormatException on
     * non-numeric input, and the value setter requires the main thread.
     */
    fun upOperation(id:String,type:String,operationType: String){
        val timeInterval = if (type == "1" || type == "3") 2000L else 15000L
        val jsonObject = OnlineOrderResult(id,type,true,operationType.toInt(),timeInterval)

        orderJsonObject.value = jsonObject
    }

    /**
     * On success observers receive the order id, not the response body; a non-zero code or null
     * result shows the server message instead.
     */
    fun saveOrder(id:String,type:String,operationType: String){
        launch({
            requestMsg.postValue(true)
            val result = GoodsRepository.INSTANCE.upOperation(id,type,operationType)
            requestMsg.postValue(false)
            if (result.code == 0 && result.result != null) {
                appOperationLiveData.postValue(id)
            }else{
                tipMsg.value = result.msg
            }
        }, false, {
            requestMsg.postValue(false)
        }, onError = {
            requestMsg.postValue(false)
        })
    }

    /**
     * Produces JSON shaped like {"order":[{"id":...,"type":...}],"token":...,"location":[...]}; a
     * null token becomes an empty string rather than being dropped.
     */
    fun saveOrderTrack(onlineOrderResultList: MutableList<OnlineOrderResult>,locationParams: List<Map<String, Any>>) {
        val order = arrayListOf<Any>()
        for (orderResult in onlineOrderResultList) {
            val orderParams = mutableMapOf<String,Any>()
            orderParams["id"] = orderResult.id
            orderParams["type"] = orderResult.type
            order.add(orderParams)
        }

        val token = User.token.orEmpty()
        val jsonParam: MutableMap<String,Any> = mutableMapOf(
            "order" to order,
            "token" to token,
            "location" to locationParams
        )

        // The upload runs in UploadTrackWorker, so it can complete or retry independently of this
        // view model's lifetime.
        val workRequest = uploadTrackRequest(ApiFactory.gson.toJson(jsonParam))
        workManager.enqueue(workRequest)
    }


    /**
     * Posts only when code is 0 and the list has entries; otherwise observers keep whatever value
     * they held before.
     */
    fun getOnlineOrder() {
        launch({
            val result = GoodsRepository.INSTANCE.getOnlineOrder()
            val list = result.result
            if (result.code == 0) {
                if (!list.isNullOrEmpty()) {
                    onlineOrderLiveData.postValue(list)
                }
            }
        })
    }

    val currentTimeMills :Long
        get() = System.currentTimeMillis()


    fun getSignOnlineOrder() {
        launch({
            val result = GoodsRepository.INSTANCE.getOnlineOrder()
            //在后台启动了定位上传服务
            val isLocationServiceStarted = SPUtils.getString("locationService","")
           // Closes location upload only when the request succeeded, no orders are in delivery and
           // the locationService preference is non-empty. Every other case posts result.result,
           // which can itself be null or empty.
           if (result.code == 0 && result.result.isNullOrEmpty() && isLocationServiceStarted.isNotEmpty()){//无配送中的订单并且开启了定位上传服务
               stopLocationService()

           }else{
               onlineOrderLiveData.postValue(result.result)
           }
        })
    }

    private fun stopLocationService() {
        AppUtils.getContext()?.sendBroadcast(Intent("location_upload_close"))
    }

    /**
     * Types "1" and "3" use 15000 ms with the short action; all other types use 90000 ms with the
     * long action. Each call schedules a single firing.
     */
    fun startAlarmManager(type: String) {
        val timeInterval = if (type == "1" || type == "3") 15000L else 90000L
        var pendingIntent = if (type == "1" || type == "3") setPendingIntent("location_upload_short")
        else setPendingIntent("location_upload_long")
        setAlarmManager(timeInterval, pendingIntent)
    }

    /**
     * Rebuilds the PendingIntent with the same action and request code, which makes it match the
     * scheduled one so cancel finds it.
     */
    fun stopAlarmManager(type: String){
        var pendingIntent = if (type == "1" || type == "3") setPendingIntent("location_upload_short")
        else setPendingIntent("location_upload_long")
        val alarmManager = AppUtils.getContext()!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    private fun setAlarmManager(
        timeInterval: Long,
        pendingIntent: PendingIntent
    ):AlarmManager {
        val alarmManager = AppUtils.getContext()!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API 23 the AllowWhileIdle variant lets the alarm fire during Doze; older versions
        // use plain setExact.
        if (Build.VERSION.SDK_INT < 23) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInterval , pendingIntent)
        } else if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInterval  , pendingIntent)
        }
        // The flag is picked by interval value, so 15000 marks the short alarm and 90000 or any
        // other interval marks the long one.
        if (timeInterval == 15000L)   {
            isAlarmShortStarted.value = true
        }else {
            isAlarmLongStarted.value = true
        }
        return alarmManager
    }


    /**
     * Both actions share request code 0 and flags 0; only the action string separates the short
     * and long intents.
     */
    private fun setPendingIntent(actionStr:String):PendingIntent{
        return PendingIntent.getBroadcast(
            AppUtils.getContext()!!,
            0,
            Intent(actionStr),
            0
        )
    }

    /**
     * Tagged uploadTrack and started after a 1 s delay. On retry, linear backoff waits about 10 s
     * times the attempt count.
     */
    private fun uploadTrackRequest(params: String): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(UploadTrackWorker::class.java)
            .addTag("uploadTrack")
            .setInputData(workDataOf("params" to params))
            .setInitialDelay(1, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .build()
    }

    class UploadTrackWorker(context: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(context, workerParameters) {
        /**
         * A missing params string fails outright, an exception from the upload asks WorkManager to
         * retry, a non-zero code fails without retry, and code 0 succeeds.
         */
        override suspend fun doWork(): Result {
            val params = inputData.getString("params") ?: return Result.failure(
                workDataOf("msg" to "params is empty")
            )

            // Gson rebuilds the map produced in saveOrderTrack, so the nested order and location
            // lists come back as generic lists and maps.
            val map: Map<String, Any> = ApiFactory.gson.fromJson(params, object: TypeToken<Map<String?, Any?>?>(){}.type)

            val result = try {
                GoodsRepository.INSTANCE.uploadTrack(map)
            } catch (e: Exception) {
                return Result.retry()
            }

            if (result.code != 0) {
                return Result.failure(
                    workDataOf("msg" to "order track upload failure")
                )
            }

            return Result.success(
                workDataOf("msg" to "order track upload success")
            )
        }

    }
}
