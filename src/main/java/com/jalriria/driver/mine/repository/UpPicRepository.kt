/*
 * Uploads one image file as a multipart request to the upload host and returns the server's upload
 * result wrapped by processData. upLoadPic builds a map of text parts describing the file, app and
 * session, and getMultipartBody builds the file part. Both go to the service that is created once
 * per repository. Callers share the single INSTANCE.
 */
package com.jalriria.driver.mine.repository

import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.http.ext.processData
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.components.base.utils.SPUtils
import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.intercept.BaseRepository
import com.jalriria.driver.business.file.FileUploadResult
import com.jalriria.driver.net.HostUrlConfig
import com.jalriria.driver.utils.RequestBodyUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.HashMap

class UpPicRepository : BaseRepository() {
    companion object {
        val INSTANCE = UpPicRepository()
    }

    /**
     * The service is bound to the upload host URL once, when the repository is constructed.
     */
    private val upPicApiService =
        ApiFactory.instance.createService(HostUrlConfig.getUploadUrl(),UpPicApiService::class.java)

    /**
     * Suspends until processData has handled the service call, so it must run in a coroutine.
     */
    suspend fun upLoadPic(image: File): BaseResult<FileUploadResult> {
        val map: MutableMap<String, RequestBody> = HashMap()
        val name = image.name
        map["fileName"] = RequestBodyUtil.toRequestBodyOfText(name)
        // Integer division truncates the size to whole kilobytes: for example, 1536 bytes is sent
        // as "1", and any file under 1024 bytes is sent as "0".
        map["resourceSize"] = RequestBodyUtil.toRequestBodyOfText((image.length() / 1024).toString())
        // The suffix keeps its dot and starts at the last dot in the name: "a.b.jpg" gives ".jpg",
        // and a name with no dot gives "".
        map["fileSuffix"] = RequestBodyUtil.toRequestBodyOfText(name.lastIndexOf(".").let { if (it < 0) "" else name.substring(it) })
        map["version"] = RequestBodyUtil.toRequestBodyOfText(AppUtils.getContext()?.packageName)
        map["objectGroup"] = RequestBodyUtil.toRequestBodyOfText("安卓")
        map["sourceName"] = RequestBodyUtil.toRequestBodyOfText("运力中台")
        map["sourceTable"] = RequestBodyUtil.toRequestBodyOfText("CC")
        map["serverIp"] = RequestBodyUtil.toRequestBodyOfText("CC")
        map["verifySuffixKey"] = RequestBodyUtil.toRequestBodyOfText("ccImageBtnVf")
        // The token is read from the stored "ssoToken" preference, with "" as the fallback when it
        // is absent.
        map["token"] =  RequestBodyUtil.toRequestBodyOfText(SPUtils.getString("ssoToken", ""))
        map["resourceUrl"] = RequestBodyUtil.toRequestBodyOfText(HostUrlConfig.getDownUrl())
        // The file goes under the form key "file", alongside the text parts in the map.
        return processData { upPicApiService.uploadPic(getMultipartBody(image,"file"), map) }
    }

    private fun getMultipartBody(file: File, key: String): MultipartBody.Part {
        // Every file is labelled image/jpeg, whatever its suffix.
        val body = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(key, file.name, body)
    }
}
