/*
 * Wraps the driver-profile network calls and local avatar storage behind suspend functions and
 * flows. The two Retrofit services are built from ApiProvider URLs on first use. Each request
 * method nests its fields in a map body and passes the call to processData, which yields a
 * BaseResult. Preferences go through DataStoreProvider: the avatar id is written on its job scope,
 * and the upgrade check reads the stored token. Downloads return a cold flow that streams the body
 * to disk on the IO dispatcher and emits progress, then success or failure.
 */
package com.jalriria.driver.business.mine.primary.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.AppProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.business.file.FileApiService
import com.jalriria.driver.business.mine.tools.setting.model.DownloadStatusResult
import com.jalriria.driver.business.mine.tools.setting.model.UpgradeLogResult
import com.jalriria.driver.business.mine.tools.setting.model.UpgradeVersionResult
import com.jalriria.driver.login.model.entity.LoginInfoResult
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * 个人信息
 *
 */
class MineRepository {

    /**
     * Built on first access and then reused; targets the base API URL.
     */
    private val apiService: MineApiService by lazy {
        RetrofitProvider.instance.getApiService(
            ApiProvider.INSTANCE.baseApiUrl,
            MineApiService::class.java
        )
    }
    /**
     * Separate service bound to the file URL, used only by downloadFile.
     */
    private val fileApiService: FileApiService by lazy {
        RetrofitProvider.instance.getFileApiService(
            ApiProvider.INSTANCE.baseFileUrl,
            FileApiService::class.java
        )
    }

    /**
     * 修改头像
     */
    suspend fun updateAvatar(resourceId: String): BaseResult<Any> {
        // The avatar id is nested under driverVo, giving a body of {driverVo: {headPortrait: id}}.
        var map: MutableMap<String, Any> = mutableMapOf()
        map["driverVo"] = mutableMapOf<String, Any>().apply {
            put("headPortrait", resourceId)
        }
        return processData { apiService.updateAvatar(map) }
    }

    /**
     * 保存用户头像id到dataStore
     */
    fun saveUserAvatar(resourceId: String, onComplete: () -> Unit) {
        // invokeOnCompletion runs onComplete once the job ends, whether the edit succeeded, failed
        // or was cancelled, so onComplete alone does not prove the id was stored.
        DataStoreProvider.jobScope.launch {
            DataStoreProvider.instance.edit {
                it[stringPreferencesKey("userHeadPortrait")] = resourceId
            }
        }.invokeOnCompletion { onComplete() }
    }

    /**
     * 退出登录
     */
    suspend fun exitLogin(): BaseResult<Any> {
        // Empty map body: the request carries no fields.
        return processData { apiService.exitLogin(mutableMapOf()) }
    }

    /**
     * 用户反馈提交
     */
    suspend fun submitFeedback(content: String, phone: String): BaseResult<Any> {
        // Phone and content are nested under one key rather than sent as top-level fields.
        val map: MutableMap<String, Any> =
            mutableMapOf("capacitycenterOpinionFeedbackPO" to mutableMapOf("phone" to phone, "content" to content))
        return processData { apiService.submitFeedback(map) }
    }

    /**
     * 注销账户
     */
    suspend fun logoff(): BaseResult<Any> {
        return processData { apiService.logoff(mutableMapOf()) }
    }

    /**
     * 升级日志
     */
    suspend fun getUpgradeLog(): BaseResult<UpgradeLogResult> {
        // systemType is sent as a string and then wrapped under bean in the request.
        val map = mutableMapOf<String, Any>(
            "systemType" to "7",
        )
        return processData { apiService.getUpgradeLog(mutableMapOf("bean" to map)) }
    }

    /**
     *获取用户信息
     */
    suspend fun getUserInfo(): BaseResult<LoginInfoResult> {
        return processData { apiService.getUserInfo(mutableMapOf()) }
    }

    /**
     * 版本升级
     */
    suspend fun upgradeVersion(): BaseResult<UpgradeVersionResult> {
        val map = mutableMapOf(
            "appdto" to mutableMapOf(
                "version" to AppProvider.INSTANCE.versionCode,
                "objectGroup" to "安卓",
                "token" to runBlocking {
                    // Blocks until the first stored preferences arrive; a read error is logged and
                    // replaced by empty preferences, so a missing or unreadable token is sent as
                    // an empty string.
                    DataStoreProvider.instance.data
                        .catch {
                            Logger.d(it.stackTraceToString())
                            emit(emptyPreferences())
                        }.map { it[stringPreferencesKey("sso_token")] ?: "" }.first()
                },
                "sourceName" to "青牛运力",
                "sourceTable" to "CC_APP",
                "serviceIP" to "CC_APP"
            )
        )

        return processData { apiService.upgradeVersion(map) }
    }

    /**
     * 下载文件
     *
     * @param resourceId 文件Id
     * @param outputFile 输出文件
     * @return [DownloadStatusResult]
     */
    suspend fun downloadFile(
        resourceId: String,
        outputFile: String
    ): Flow<DownloadStatusResult<File>> {
        // No separator is inserted, so baseFileUrl needs its own trailing slash before download/
        // is appended.
        val downloadUrl = ApiProvider.INSTANCE.baseFileUrl + "download/" + resourceId
        // Cold flow: the request and the file write start only when it is collected, and flowOn
        // moves that work to the IO dispatcher.
        return flow {
            val body = fileApiService.downloadFile(downloadUrl)
            val totalLength = body.contentLength()

            val inputStream = body.byteStream()
            var outputStream: FileOutputStream? = null
            try {
                val file = File(outputFile)
                // Opening the output stream overwrites any existing file at that path.
                outputStream = FileOutputStream(file)
                val data = ByteArray(1024)
                var count: Int
                var progress: Int = 0
                val bufferedInputStream = BufferedInputStream(inputStream, 1024)
                // Reads up to 1024 bytes per pass; count holds the bytes actually read, and -1
                // ends the loop at end of stream.
                while ((bufferedInputStream.read(data, 0, 1024)
                        .also { count = it }) != -1
                ) {
                    outputStream.write(data, 0, count)
                    progress += count
                    // Fraction done, for example 512 of 2048 bytes gives 0.25.
                    val progressValue = progress.toFloat() / totalLength
                    // One progress event per chunk, so a 10240-byte body read in full chunks
                    // yields ten events.
                    emit(
                        DownloadStatusResult.progress(
                            progress.toLong(),
                            totalLength,
                            progressValue
                        )
                    )
                }

                // 确保数据已完全写入文件
                bufferedInputStream.close()
                outputStream.close()
                inputStream.close()

                // Success carries the File written at outputFile.
                emit(DownloadStatusResult.success(file))
            } catch (e: Exception) {
                // Only failures after the request returns become a failure event; an exception
                // from the request call itself propagates to the collector.
                emit(DownloadStatusResult.failure(e))
            } finally {
                // Closing again here covers the failure path; on success these streams were
                // already closed.
                outputStream?.close()
                inputStream.close()
            }
        }.flowOn(Dispatchers.IO)
    }
}
