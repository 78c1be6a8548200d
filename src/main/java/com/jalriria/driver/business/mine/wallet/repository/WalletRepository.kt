/*
 * Builds a paged bill-list request for one month and sends it through WalletApiService. The
 * service is created lazily, then getBills nests the filters in a map, fills "franchiseeId" from
 * the stored "userPhone" preference, and hands the call to processData.
 */
package com.jalriria.driver.business.mine.wallet.repository

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.business.mine.wallet.model.BillsResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 我的钱包
 */
class WalletRepository {

    /**
     * Built on first access only, so no Retrofit service exists until getBills first runs.
     */
    private val apiService: WalletApiService by lazy {
        RetrofitProvider.instance.getApiService(
            ApiProvider.INSTANCE.baseApiUrl,
            WalletApiService::class.java
        )
    }

    /**
     * 获取账单列表
     */
    suspend fun getBills(
        pageIndex: Int,
        pageSize: Int,
        month: String,
        year: String,
    ): BaseResult<BillsResult> {
        // All filters sit under the single "capItalFlowBean" key, not at the top level.
        val requestParams = mutableMapOf<String, Any>(
            "capItalFlowBean" to mutableMapOf<String, Any>(
                "fType" to 3,
                // 从本地存储读取用户手机号，读取失败时为空字符串
                "franchiseeId" to runBlocking {
                    // runBlocking blocks the calling thread until the first preferences snapshot
                    // arrives, even inside this suspend function.
                    DataStoreProvider.instance.data.catch { exception ->
                        Logger.d(exception.stackTraceToString())
                        // Emitting empty preferences on a read error makes the lookup fall back to
                        // "" instead of throwing.
                        emit(emptyPreferences())
                    }.map { preferences ->
                        preferences[stringPreferencesKey("userPhone")] ?: ""
                    }.first()
                },
                "page" to pageIndex,
                "size" to pageSize,
                "month" to month,
                "year" to year,
                "type" to "2,4,11",
            )
        )
        return processData { apiService.getBills(requestParams) }
    }


}
