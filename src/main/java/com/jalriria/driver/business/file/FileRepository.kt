/*
 * Uploads a local file to the file service as a multipart request and returns the reply as a
 * BaseResult. Both upload methods build the same map of text parts. These parts hold the file's
 * name, size and suffix, the app package name, fixed labels, the stored SSO token and the file
 * base URL. The map is sent with one form-data part named "file" through a Retrofit service
 * created on first use. The token is read from the DataStore preferences once per call, so each
 * upload uses the value stored at that moment.
 */
package com.jalriria.driver.business.file

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseApplication
import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.utils.RequestBodyUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class FileRepository {

    /**
     * Created once, on first access, using the file base URL read at that time.
     */
    private val apiService: FileApiService by lazy {
        RetrofitProvider.instance.getFileApiService(
            ApiProvider.INSTANCE.baseFileUrl,
            FileApiService::class.java
        )
    }

    /**
     * All text fields are built before the request, and only the file part is made inside the
     * processData block.
     */
    suspend fun upLoadAvatar(image: File): BaseResult<FileUploadResult> {
        val map = HashMap<String, RequestBody>()
        map["fileName"] = RequestBodyUtil.toRequestBodyOfText(image.name)
        // Size in whole kilobytes by integer division: a 1500-byte file gives "1", and any file
        // under 1024 bytes gives "0".
        map["resourceSize"] = RequestBodyUtil.toRequestBodyOfText((image.length() / 1024).toString())
        // The suffix keeps its leading dot, so "a.jpg" gives ".jpg"; a name without a dot gives "".
        map["fileSuffix"] =
            RequestBodyUtil.toRequestBodyOfText(image.name.lastIndexOf(".").let { if (it < 0) "" else image.name.substring(it) })
        map["version"] = RequestBodyUtil.toRequestBodyOfText(BaseApplication.instance.packageName)
        map["objectGroup"] = RequestBodyUtil.toRequestBodyOfText("安卓")
        map["sourceName"] = RequestBodyUtil.toRequestBodyOfText("运力中台")
        map["sourceTable"] = RequestBodyUtil.toRequestBodyOfText("CC")
        map["serverIp"] = RequestBodyUtil.toRequestBodyOfText("CC")

        map["verifySuffixKey"] = RequestBodyUtil.toRequestBodyOfText("ccImageBtnVf")
        // Stored SSO token, or an empty string when missing or unreadable
        val token = DataStoreProvider.instance.data
            .catch {
                // A failed read is logged and replaced by empty preferences, so the lookup below
                // yields "" instead of throwing.
                Logger.d(it.stackTraceToString())
                emit(emptyPreferences())
            }
            .map { it[stringPreferencesKey("sso_token")] ?: "" }
            .first()
        map["token"] = RequestBodyUtil.toRequestBodyOfText(token)
        map["resourceUrl"] = RequestBodyUtil.toRequestBodyOfText(ApiProvider.INSTANCE.baseFileUrl)
        // The HTTP call runs in the block handed to processData, which produces the returned
        // BaseResult.
        return processData {
            val part = getMultipartBody(image, "file")
            apiService.uploadFile(part, map)
        }
    }

    /**
     * Sends the same fields and file part as upLoadAvatar; the run block only scopes the token
     * read.
     */
    suspend fun upLoadFile(image: File): BaseResult<FileUploadResult> {
        val map = HashMap<String, RequestBody>()
        map["fileName"] = RequestBodyUtil.toRequestBodyOfText(image.name)
        map["resourceSize"] = RequestBodyUtil.toRequestBodyOfText((image.length() / 1024).toString())
        map["fileSuffix"] =
            RequestBodyUtil.toRequestBodyOfText(image.name.lastIndexOf(".").let { if (it < 0) "" else image.name.substring(it) })
        map["version"] = RequestBodyUtil.toRequestBodyOfText(BaseApplication.instance.packageName)
        map["objectGroup"] = RequestBodyUtil.toRequestBodyOfText("安卓")
        map["sourceName"] = RequestBodyUtil.toRequestBodyOfText("运力中台")
        map["sourceTable"] = RequestBodyUtil.toRequestBodyOfText("CC")
        map["serverIp"] = RequestBodyUtil.toRequestBodyOfText("CC")

        map["verifySuffixKey"] = RequestBodyUtil.toRequestBodyOfText("ccImageBtnVf")
        // Stored SSO token, or an empty string when missing or unreadable
        val token = run {
            DataStoreProvider.instance.data
                .catch {
                    Logger.d(it.stackTraceToString())
                    emit(emptyPreferences())
                }
                .map { it[stringPreferencesKey("sso_token")] ?: "" }
                .first()
        }
        map["token"] = RequestBodyUtil.toRequestBodyOfText(token)
        map["resourceUrl"] = RequestBodyUtil.toRequestBodyOfText(ApiProvider.INSTANCE.baseFileUrl)
        return processData {
            val part = getMultipartBody(image, "file")
            apiService.uploadFile(part, map)
        }
    }

    private fun getMultipartBody(file: File, key: String): MultipartBody.Part {
        // The media type is always image/jpeg, whatever the file's suffix, and the body streams
        // from the file when the request is written.
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // The form field is named by key, and the part's filename is the file's own name.
        return MultipartBody.Part.createFormData(key, file.name, requestFile)
    }
}
