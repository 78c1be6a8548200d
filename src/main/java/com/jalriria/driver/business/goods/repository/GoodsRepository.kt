/*
 * Wraps a Retrofit service for the driver's order workflow: each suspend method builds a request
 * map and passes it to the matching service call, mostly inside processData. Most requests nest
 * their fields under a "bean" key; getOnlineOrder, getAbnormalType, reportAbnormal and uploadTrack
 * send flat or caller-supplied maps instead. The service is built once per repository, and callers
 * normally share the INSTANCE singleton. The first upOperation overload and the watermark helper
 * read the device position from LocationProvider. The two image helpers at the end work on the IO
 * dispatcher: one stamps date, time and address onto a photo in place, and the other writes a
 * recompressed copy beside the original.
 */
package com.jalriria.driver.business.goods.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.business.goods.detail.model.BarcodeInfoBean
import com.jalriria.driver.business.goods.detail.model.PicUpRequest
import com.jalriria.driver.business.widget.provider.LocationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 货主仓库
 */
class GoodsRepository {

    /**
     * Built once per repository, from the base URL value read at construction time.
     */
    private val api: GoodsApiService = RetrofitProvider.instance.getApiService(
        ApiProvider.INSTANCE.baseApiUrl,
        GoodsApiService::class.java
    )

    companion object {
        // Shared instance. The constructor stays public, so each separately created repository
        // builds its own service.
        val INSTANCE = GoodsRepository()
    }

    /**
     * 预约牌等待接单
     */
    suspend fun getWaitReceiveOrder(page: Int, size: Int) = processData {
        // Status values are sent as strings ("1"), while allDetailNum, page and size are sent as
        // numbers. Page and size are forwarded without range checks.
        api.getWaitReceiveOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to "1",
                    "allDetailNum" to 1,
                    "page" to page,
                    "size" to size
                )
            )
        )
    }

    /**
     * 可接单
     */
    suspend fun getUnReceiveOrder(page: Int, size: Int) = processData {
        // Uses the same type value as getWaitReceiveOrder but omits allDetailNum and calls a
        // different endpoint.
        api.getUnReceiveOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to "1",
                    "page" to page,
                    "size" to size
                )
            )
        )
    }

    /**
     * 已接单
     */
    suspend fun getReceivedOrder(page: Int, size: Int) = processData {
        // Page and size are forwarded unchanged, so paging rules belong to the caller and the
        // server.
        api.getReceivedOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to "2",
                    "page" to page,
                    "size" to size
                )
            )
        )
    }

    /**
     * 新版已接单列表
     */
    suspend fun getReceivedNewOrder(page: Int, size: Int) = processData {
        // typeList is one comma-separated string, not a JSON array. It matches the default set in
        // getTaskDetail.
        api.getReceivedNewOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "typeList" to "7,8,3,4",
                    "page" to page,
                    "size" to size
                )
            )
        )
    }

    /**
     * TMS已完成
     */
    suspend fun getTmsCompletedOrder(page: Int, size: Int) = processData {
        // Sends "6" as a typeList, whereas getCompletedOrder sends it as a single type together
        // with allDetailNum.
        api.getTmsCompletedOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "typeList" to "6",
                    "page" to page,
                    "size" to size
                )
            )
        )
    }

    /**
     * 已完成
     */
    suspend fun getCompletedOrder(page: Int, size: Int) = processData {
        api.getCompletedOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to "6",
                    "allDetailNum" to 1,
                    "page" to page,
                    "size" to size
                )
            )
        )
    }

    /**
     * 查询异常状态订单列表
     */
    suspend fun getAbnormalOrder(page: Int, size: Int) = processData {
        // Same shape as the other list queries; only the type value differs.
        api.getAbnormalOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to "5",
                    "page" to page,
                    "size" to size
                )
            )
        )
    }

    /**
     * 查询订单详情信息
     */
    suspend fun getOrderDetail(id: String, type: String) = processData {
        // type is forwarded as given by the caller, not fixed here.
        api.getOrderDetail(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to type,
                    "id" to id
                )
            )
        )
    }

    /**
     * 已接单任务的运单列表
     */
    suspend fun getTaskDetail(
        id: String,
        type: String,
        page: Int,
        driverType: Int,
        appOperaStatus: Int
    ) = processData {

        //根据司机类型和操作状态确定要查询的运单类型
        var statusList: String = "7,8,3,4"
        // Driver type 4 ignores the operation status. For example, status 4 maps to "8,3" for both
        // type 3 and other drivers, but status 5 maps to "3,4" for type 3 and to "8,3,4"
        // otherwise.
        if (driverType == 4) {
            statusList = "7,8,3,4"
        } else if (driverType == 3) {
            // Status -1 and 0 query the full set. Any status outside the listed cases falls
            // through to else.
            when (appOperaStatus) {
                -1, 0 -> statusList = "7,8,3,4"
                1 -> statusList = "7"
                2, 3 -> statusList = "7,8"
                4 -> statusList = "8,3"
                else -> statusList = "3,4"
            }
        } else {
            when (appOperaStatus) {
                -1, 0 -> statusList = "7,8,3,4"
                1, 2 -> statusList = "7,8"
                3, 4 -> statusList = "8,3"
                else -> statusList = "8,3,4"
            }
        }

        // Page size is fixed at 50 here, so callers can choose only the page number.
        api.getTaskDetail(
            hashMapOf(
                "bean" to hashMapOf(
                    "typeList" to statusList,
                    "id" to id,
                    "page" to page,
                    "size" to 50
                )
            )
        )
    }

    /**
     * 新版已完成列表查看详情
     */
    suspend fun getCompletedDetail(
        id: String,
        type: String,
        page: Int
    ) = processData {
        // Like getTaskDetail, but the typeList is fixed at "6" and the page size at 50.
        api.getCompletedDetail(
            hashMapOf(
                "bean" to hashMapOf(
                    "typeList" to "6",
                    "id" to id,
                    "page" to page,
                    "size" to 50
                )
            )
        )
    }

    /**
     * 根据运单id查询运单信息
     */
    suspend fun getWaybillDetail(id: String, type: String, waybillId: String) = processData {
        // The waybill id travels under the key "subId", next to the parent "id".
        api.getWaybillDetail(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to type,
                    "id" to id,
                    "subId" to waybillId
                )
            )
        )
    }

    /**
     * 接单/接受任务
     */
    suspend fun saveOrder(id: String, type: String, operationType: String, currentResourceId: String) = processData {
        // currentResourceId is sent under the key "resourceId". operationType is forwarded
        // untouched.
        api.saveOrder(
            hashMapOf(
                "bean" to hashMapOf(
                    "type" to type,
                    "id" to id,
                    "operationType" to operationType,
                    "resourceId" to currentResourceId
                )
            )
        )
    }

    /**
     * 运单操作节点提交，附带当前位置
     */
    suspend fun upOperation(id: String,
                            type: String,
                            operationType: String,
                            wayBillId: String = ""
    ) = processData {
        // Only this overload sends coordinates.
        var paramsMap = hashMapOf<String, Any>()
        paramsMap["type"] = type
        paramsMap["id"] =id
        paramsMap["operationType"] = operationType
        // Without a location fix, both coordinates are sent as 0.0 rather than omitted, so the
        // server receives the point (0, 0).
        paramsMap["longitude"] = LocationProvider.location?.longitude ?: 0.0
        paramsMap["latitude"] = LocationProvider.location?.latitude ?: 0.0
        // The default empty wayBillId drops the key entirely instead of sending an empty string.
        if (wayBillId.isNotEmpty()) {
            paramsMap["wayBillId"]= wayBillId
        }
        api.upOperation(
            hashMapOf(
                "bean" to paramsMap
            )
        )
    }

    /**
     * 运单某个正在操作的节点提交
     */
    suspend fun upOperation(id: String,
                            type: String,
                            operationType: String,
                            wayBillId: String = "",
                            remark: String,
                            attachmentPOList: List<PicUpRequest>
    ) = processData {
        // Because wayBillId has a default but later parameters do not, callers that skip it must
        // name remark and attachmentPOList. Empty remark, wayBillId or attachment list leave their
        // keys out; no location is attached.
        var paramsMap = hashMapOf<String, Any>()
        paramsMap["type"] = type
        paramsMap["id"] =id
        paramsMap["operationType"] = operationType
        if (remark.isNotEmpty()) {
            paramsMap["remark"] = remark
        }
        if (wayBillId.isNotEmpty()) {
            paramsMap["wayBillId"]= wayBillId
        }
        if (attachmentPOList.isNotEmpty()) {
            // The list is put into the map as-is, so it is serialized together with the rest of
            // the bean.
            paramsMap["attachment"]= attachmentPOList
        }
        api.upOperation(
            hashMapOf(
                "bean" to paramsMap
            )
        )
    }

    /**
     * 运单操作节点提交，附带经办人姓名和证件号
     */
    suspend fun upOperation(id: String,
                            type: String,
                            operationType: String,
                            wayBillId: String = "",
                            remark: String,
                            attachmentPOList: List<PicUpRequest>,
                            name: String,
                            idNum: String,
    ) = processData {
        // Same optional-key rule as the remark overload, plus the handler's name and ID number.
        // Each is sent only when non-empty.
        var paramsMap = hashMapOf<String, Any>()
        paramsMap["type"] = type
        paramsMap["id"] = id
        paramsMap["operationType"] = operationType
        if (remark.isNotEmpty()) {
            paramsMap["remark"] = remark
        }
        if (wayBillId.isNotEmpty()) {
            paramsMap["wayBillId"]= wayBillId
        }
        if (name.isNotEmpty()) {
            // The name goes under the key "people" and the ID number under "idNumber".
            paramsMap["people"] = name
        }
        if (idNum.isNotEmpty()) {
            paramsMap["idNumber"] = idNum
        }
        if (attachmentPOList.isNotEmpty()) {
            paramsMap["attachment"]= attachmentPOList
        }
        api.upOperation(
            hashMapOf(
                "bean" to paramsMap
            )
        )
    }

    /**
     * 运单操作节点提交，附带图片
     */
    suspend fun upOperation(id: String,
                            type: String,
                            operationType: String,
                            wayBillId: String = "",
                            attachmentPOList: List<PicUpRequest>
    ) = processData {
        // Differs from the remark overload only by having no remark parameter, which is what lets
        // Kotlin tell the two apart.
        var paramsMap = hashMapOf<String, Any>()
        paramsMap["type"] = type
        paramsMap["id"] = id
        paramsMap["operationType"] = operationType
        if (wayBillId.isNotEmpty()) {
            paramsMap["wayBillId"]= wayBillId
        }
        if (attachmentPOList.isNotEmpty()) {
            paramsMap["attachment"]= attachmentPOList
        }
        api.upOperation(
            hashMapOf(
                "bean" to paramsMap
            )
        )
    }


    /**
     * 提交运单扫描的条码信息
     */
    suspend fun saveBarcode(
        id: String,
        waybillId: String,
        type: String,
        operationType: String,
        goodsBeans: List<BarcodeInfoBean>
    ) = processData {
        // Unlike upOperation, every field is always sent, even when empty. The key here is spelled
        // "waybillId", not "wayBillId".
        api.saveBarcode(
            mutableMapOf(
                "bean" to mutableMapOf(
                    "id" to id,
                    "waybillId" to waybillId,
                    "type" to type,
                    "operationType" to operationType,
                    "goodsBeans" to goodsBeans
                )
            )
        )
    }


    /**
     * 上传轨迹
     */
    suspend fun uploadTrack(params: Map<String, Any?>) = withContext(Dispatchers.IO) {
        // Bypasses processData: the raw service result is returned on the IO dispatcher, and
        // params are sent without a "bean" wrapper.
        api.uploadTrack(params)
    }

    /**
     * 在线接单
     */
    suspend fun getOnlineOrder() = processData {
        // Sends an empty body.
        api.getOnlineOrder(
            hashMapOf()
        )
    }

    /**
     * 异常类型
     */
    suspend fun getAbnormalType() = processData {
        // dicType sits at the top level, not inside "bean".
        api.getAbnormalType(
            hashMapOf("dicType" to "ABNORMAL_TYPE")
        )
    }

    /**
     * 上报异常
     */
    suspend fun reportAbnormal(
        type: String,
        code: String,
        remark: String,
        attachmentPOList: List<PicUpRequest>
    ) = processData {
        // Flat body: remark is sent even when empty, and attachments go under "attachmentPOList",
        // not "attachment".
        api.reportAbnormal(
            hashMapOf(
                "code" to code,
                "type" to type,
                "remark" to remark,
                "attachmentPOList" to attachmentPOList
            )
        )
    }

    /**
     * 为图片添加日期和地址水印
     * @param imageFile 原始图片文件
     * @return 添加水印后的图片文件
     */
    suspend fun addWatermarkToImage(
        imageFile: File
    ): File = withContext(Dispatchers.IO) {
        // 加载原始图片
        val originalBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        // 创建可编辑的副本
        val mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // All drawing targets the ARGB_8888 copy. The decoded original supplies only the
        // dimensions.
        val canvas = Canvas(mutableBitmap)

        // 配置画笔
        val paint = Paint().apply {
            color = Color.WHITE
            // Text size scales with image width, so a 1080-pixel-wide photo gets 54-pixel text.
            textSize = (originalBitmap.width / 20f)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // 获取当前日期和地址
        val currentDate = Date()
        // Uses the device locale, so the weekday name follows the phone's language.
        val dateFormat = SimpleDateFormat("yyyy.MM.dd EEEE", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dateText = dateFormat.format(currentDate)
        val timeText = "签收 "+ timeFormat.format(currentDate)
        // With no fix, addressText is empty. A null or empty aoiName falls back to the detailed
        // address.
        val currentLocation = LocationProvider.location
        // AOI名称为空时改用详细地址
        val addressText = currentLocation?.let { location ->
            location.aoiName.orEmpty().ifEmpty { location.address }
        } ?: ""

        val bounddateRect = Rect()
        paint.getTextBounds(dateText, 0, dateText.length, bounddateRect)
        val metricsdate = paint.fontMetrics
        // Line height is descent minus ascent from the paint's font metrics. All three texts share
        // one paint, so the three heights come out equal.
        val dateHeight = (metricsdate.descent - metricsdate.ascent)


        val boundaddressRect = Rect()
        paint.getTextBounds(addressText, 0, addressText.length, boundaddressRect)
        val metricsaddress = paint.fontMetrics
        val addressHeight = (metricsaddress.descent - metricsaddress.ascent)


        val boundtimeRect = Rect()
        paint.getTextBounds(timeText, 0, timeText.length, boundtimeRect)
        val metrictime = paint.fontMetrics
        val timeHeight = (metrictime.descent - metrictime.ascent)
        // Width-to-height ratio used to scale the margin, bar thickness and text offset. A
        // 4000×3000 photo gives 1.333, so the margin is 133.3, the stroke is 40 and the text x is
        // 266.7. A 3000×4000 photo gives 0.75, so the margin is 75, the stroke is 22.5 and the
        // text x is 150.
        val multiple = originalBitmap.width.toFloat() / originalBitmap.height.toFloat()

        val left = multiple * 100f
        val paint_yellow = Paint()
        paint_yellow.color = Color.parseColor("#FFC107")
        paint_yellow.strokeWidth = 3f * 10*multiple
       // Canvas y grows downward. The bar runs from the bottom margin (startY) up by three line
       // heights (stopY), so it spans the text block.
       var stopY  = (originalBitmap.height - dateHeight-addressHeight-timeHeight-left)
       var startY  = (originalBitmap.height -left)
        Logger.d("Paint参数 - dateHeight=$dateHeight,addressHeight=$addressHeight,timeHeight=$timeHeight,bitmap.density = ${originalBitmap.density},left = $left,top = ${left},stopY = ${stopY},startY = ${startY},bitmap.height = ${originalBitmap.height},bitmap.width = ${originalBitmap.width}")

        // The vertical bar sits at x = left, and the text starts 100×ratio further right.
        canvas.drawLine(
            left, startY,
            left,  stopY*1f ,
            paint_yellow
        )

        // 计算文本位置
        val dateX = left + 100 * multiple
        // drawText takes a baseline. The date baseline sits on the bottom margin, and each
        // following line moves up by one line height, so top to bottom the photo reads time,
        // address, date.
        var dateY = (originalBitmap.height)-left
        canvas.drawText(dateText,dateX,dateY,paint) //日期
        var addressY = dateY - dateHeight
        canvas.drawText(addressText,dateX,addressY*1f,paint) //地址

        var timeY = addressY - addressHeight
        // When addressText is empty, its row stays blank but the time still sits one line above
        // it.
        canvas.drawText(timeText,dateX,timeY*1f,paint) //时间


        // 保存带水印的图片
        FileOutputStream(imageFile).use { outputStream ->
            mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
            // The original file is overwritten with a quality-60 JPEG whatever its prior format,
            // and the same File object is returned.
            outputStream.flush()
        }

        // 返回带水印的图片文件
        return@withContext imageFile
    }

    /**
     * 压缩图片
     * @param file 原始图片文件
     * @return 压缩后的图片文件
     */
    suspend fun compressImage(
        file: File,
    ): File = withContext(Dispatchers.IO) {
        // 读取图片
        val bytes = ByteArrayOutputStream()
        // The whole JPEG is compressed into memory first, then written in one call.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // 保存压缩后的图片
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes)
        // The copy goes beside the source with a "compressed_" prefix: /x/a.jpg becomes
        // /x/compressed_a.jpg. An existing file of that name is replaced. A file with no parent
        // resolves against the working directory.
        val compressedFile = File(file.parentFile, "compressed_${file.name}")
        FileOutputStream(compressedFile).use { out ->
            out.write(bytes.toByteArray())
            out.flush()
        }
        // The source file stays untouched, so deleting it is left to the caller.
        return@withContext compressedFile
    }
}
