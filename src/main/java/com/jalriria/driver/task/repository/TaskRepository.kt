/*
 * Builds request bodies for the driver's task endpoints and sends each one through processData,
 * which wraps the suspend call on the TaskApiService and returns a BaseResult. Most methods put
 * the caller's fields in an inner "bean" map and wrap it with the current User.token under
 * "token". getExceptionType instead sends a single dictionary key, and upException puts its fields
 * at the top level next to the token. Optional fields are dropped from the bean when empty.
 * Callers share one instance through INSTANCE, and User values are read at call time, so they must
 * be set before a request.
 */
package com.jalriria.driver.task.repository

import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.http.ext.processData
import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.intercept.BaseRepository
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.task.model.entity.BarcodeInfoBean
import com.jalriria.driver.task.model.entity.ExceptionTypeResult
import com.jalriria.driver.task.model.entity.PicUpRequest
import com.jalriria.driver.task.model.entity.PickUpTaskResult

class TaskRepository : BaseRepository() {

    /**
     * The service is created once, when the repository is built, from the base URL returned at
     * that moment.
     */
    val api: TaskApiService =
        ApiFactory.instance.createService(HostUrlConfig.getBaseUrl(), TaskApiService::class.java)

    companion object {
        // This is the shared repository. It is created the first time the companion is accessed.
        val INSTANCE = TaskRepository()
    }

    suspend fun getExceptionType(): BaseResult<MutableList<ExceptionTypeResult>> {
        val body: MutableMap<String, Any?> = HashMap()
        // Only the dictionary type is sent. This body gets no token.
        body["dicType"] = "ABNORMAL_TYPE"
        return processData { api.getExceptionType(body) }
    }

    suspend fun upException(
        type: String,
        code: String,
        remark: String?,
        attachmentPOList: List<PicUpRequest>?
    ): BaseResult<Any> {
        val body: MutableMap<String, Any?> = HashMap()
        // The string template always produces a String. A null User.token becomes the text "null".
        body["token"] = "${User.token}"
        body["code"] = code
        body["type"] = type
        // remark and attachmentPOList are stored even when null, so these keys are present in the
        // map with null values.
        body["remark"] = remark
        body["attachmentPOList"] = attachmentPOList
        return processData { api.upException(body) }
    }

    suspend fun getTaskOrderDetail(id: String, type: String): BaseResult<OrderDetailResult> {
        val bean: MutableMap<String, Any?> = HashMap()
        bean["type"] = type
        bean["id"] = id
        val body: MutableMap<String, Any?> = HashMap()
        body["token"] = "${User.token}"
        body["bean"] = bean
        return processData { api.getTaskOrderDetail(body) }
    }

    suspend fun getTaskOrderListDetail(
        id: String,
        subId: String,
        type: String
    ): BaseResult<OrderDetailResult> {
        // Unlike the other detail call, all three ids are always sent, even when empty.
        val bean = mutableMapOf("id" to id, "subId" to subId, "type" to type)
        val body = mutableMapOf("token" to "${User.token}", "bean" to bean)
        return processData { api.getTaskOrderListDetail(body) }
    }

    suspend fun getTaskOrder(
        type: String,
        code: String,
        page: Int,
        size: Int
    ): BaseResult<MineOrderResult> {
        val bean: MutableMap<String, Any?> = HashMap()
        bean["type"] = type
        bean["page"] = page
        bean["size"] = size
        // An empty code means no code filter, so the key is left out. For example, code "" with
        // page 1 and size 10 sends a bean of {type, page 1, size 10}.
        if (code.isNotEmpty()) bean["code"] = code
        val body: MutableMap<String, Any?> = HashMap()
        body["token"] = "${User.token}"
        body["bean"] = bean
        return processData { api.getTaskOrder(body) }
    }

    suspend fun getTaskOrderList(
        type: String,
        code: String,
        page: Int,
        size: Int
    ): BaseResult<PickUpTaskResult> {
        val bean: MutableMap<String, Any?> = HashMap()
        bean["type"] = type
        bean["page"] = page
        bean["size"] = size
        // The bean is the same as in getTaskOrder, but it goes to getTaskOrderList and the result
        // is read as PickUpTaskResult.
        if (code.isNotEmpty()) bean["code"] = code
        val body: MutableMap<String, Any?> = HashMap()
        body["token"] = "${User.token}"
        body["bean"] = bean
        return processData { api.getTaskOrderList(body) }
    }

    suspend fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = ""
    ): BaseResult<Any> {
        val bean: MutableMap<String, Any?> = HashMap()
        bean["type"] = type
        bean["id"] = id
        bean["operationType"] = operationType
        // Only this overload sends the driver's longitude and latitude from User.
        bean["longitude"] = User.longitude
        bean["latitude"] = User.latitude
        // An empty wayBillId means the key is omitted rather than sent as a blank value.
        if (wayBillId.isNotEmpty()) bean["wayBillId"] = wayBillId
        val body: MutableMap<String, Any?> = HashMap()
        body["token"] = "${User.token}"
        body["bean"] = bean
        return processData { api.upOperation(body) }
    }

    suspend fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        remark: String,
        attachmentPOList: List<PicUpRequest>?
    ): BaseResult<Any> {
        val bean: MutableMap<String, Any?> = HashMap()
        bean["type"] = type
        bean["id"] = id
        bean["operationType"] = operationType
        if (remark.isNotEmpty()) bean["remark"] = remark
        if (wayBillId.isNotEmpty()) bean["wayBillId"] = wayBillId
        // Attachments go under "attachment", not under "attachmentPOList" as in upException. A
        // null or empty list is left out.
        if (!attachmentPOList.isNullOrEmpty()) bean["attachment"] = attachmentPOList
        val body: MutableMap<String, Any?> = HashMap()
        body["token"] = "${User.token}"
        body["bean"] = bean
        return processData { api.upOperation(body) }
    }

    suspend fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        name: String,
        idNum: String,
        remark: String,
        attachmentPOList: List<PicUpRequest>?
    ): BaseResult<Any> {
        val bean: MutableMap<String, Any?> = HashMap()
        bean["type"] = type
        bean["id"] = id
        bean["operationType"] = operationType
        if (remark.isNotEmpty()) bean["remark"] = remark
        if (wayBillId.isNotEmpty()) bean["wayBillId"] = wayBillId
        // name is sent as "people" and idNum as "idNumber". Each is skipped when empty.
        if (name.isNotEmpty()) bean["people"] = name
        if (idNum.isNotEmpty()) bean["idNumber"] = idNum
        if (!attachmentPOList.isNullOrEmpty()) bean["attachment"] = attachmentPOList
        val body: MutableMap<String, Any?> = HashMap()
        body["token"] = "${User.token}"
        body["bean"] = bean
        return processData { api.upOperation(body) }
    }

    /**
     * wayBillId has a default but is followed by parameters without defaults, so a caller must use
     * named arguments to skip it.
     */
    suspend fun upOperation(
        id: String,
        type: String,
        operationType: String,
        wayBillId: String = "",
        attachmentPOList: List<PicUpRequest>?
    ): BaseResult<Any> {
        val bean: MutableMap<String, Any?> = HashMap()
        bean["type"] = type
        bean["id"] = id
        bean["operationType"] = operationType
        if (wayBillId.isNotEmpty()) bean["wayBillId"] = wayBillId
        if (!attachmentPOList.isNullOrEmpty()) bean["attachment"] = attachmentPOList
        val body: MutableMap<String, Any?> = HashMap()
        body["token"] = "${User.token}"
        body["bean"] = bean
        return processData { api.upOperation(body) }
    }

    suspend fun saveBarcode(
        id: String,
        waybillId: String,
        type: String,
        operationType: String,
        goodsBeans: List<BarcodeInfoBean>
    ): BaseResult<Any> {
        // Every field is always sent here, including an empty goodsBeans list. Note that the key
        // is spelled "waybillId", while upOperation uses "wayBillId".
        val bean = mutableMapOf(
            "id" to id,
            "waybillId" to waybillId,
            "type" to type,
            "operationType" to operationType,
            "goodsBeans" to goodsBeans
        )
        // The token wraps the bean in the same way as in the other task calls.
        val body = mutableMapOf("token" to "${User.token}", "bean" to bean)
        return processData { api.saveBarcode(body) }
    }

}
