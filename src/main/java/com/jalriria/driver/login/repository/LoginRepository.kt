/*
 * Sends the login, verify-code and SSO-token requests through a Retrofit service and saves the
 * login result to Preferences DataStore. phoneLogin builds a nested request map and sends it to
 * the code endpoint or the password endpoint, and processData wraps each network call.
 * saveLoginResult sets the push alias, then writes each result field in its own DataStore edit on
 * DataStoreProvider.jobScope, using the Put* function objects. It tells the caller when that job
 * ends, while saveSSOToken stores its token the same way but with no callback.
 */
package com.jalriria.driver.login.repository

import android.os.Build
import androidx.datastore.preferences.core.edit
import cn.jpush.android.api.JPushInterface
import com.jalriria.driver.base.BaseApplication
import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.login.model.entity.LoginInfoResult
import kotlinx.coroutines.launch
import java.util.HashMap

class LoginRepository {

    /**
     * The service is built once for each repository instance, against the base API URL from
     * ApiProvider.
     */
    private val loginService = RetrofitProvider.instance.getApiService(
        ApiProvider.INSTANCE.baseApiUrl,
        LoginApiService::class.java
    )

    suspend fun phoneLogin(
        phoneNumber: String,
        verifyCode: String,
        isVerifyMode: Boolean
    ): BaseResult<LoginInfoResult?> {
        val bean = HashMap<String, Any>()
        bean["phone"] = phoneNumber
        // One parameter carries either secret: in verify mode it is sent as "code", otherwise as
        // "password"; for example, isVerifyMode false with "1234" sends password=1234 and calls
        // passwordLogin.
        bean[if (isVerifyMode) "code" else "password"] = verifyCode
        bean["logsource"] = "2"
        bean["phoneproduct"] = Build.MODEL //手机型号
        bean["clientid"] = JPushInterface.getRegistrationID(BaseApplication.instance)
        val map = HashMap<String, Any>()
        // The fields are nested under a single "bean" key, so the endpoint receives {bean: {...}}
        // rather than flat parameters.
        map["bean"] = bean
        return processData {
            // The same flag also picks the endpoint, so the key chosen above always matches the
            // call made here.
            if (isVerifyMode) {
                loginService.phoneLogin(map)
            } else {
                loginService.passwordLogin(map)
            }
        }
    }

    suspend fun getVerifyCode(phoneNumber: String) = processData {
        loginService.getVerifyCode(phoneNumber)
    }

    suspend fun getSsoToken(userToken: String) = processData {
        loginService.getSsoToken(mutableMapOf("token" to userToken))
    }

    /**
     * Returns at once, because the writes run in a launched job; isComplete is attached with
     * invokeOnCompletion, so it runs when that job ends, whether it finished, failed or was
     * cancelled.
     */
    fun saveLoginResult(result: LoginInfoResult, isComplete: () -> Unit = {}) {
        val aliasMD5 = result.aliasMd5
        // A null or empty alias skips the JPush call, but it is still stored below as an empty
        // string.
        if (aliasMD5.isNullOrEmpty().not()) {
            JPushInterface.setAlias(
                BaseApplication.instance,
                0,
                aliasMD5
            )
        }
        // Each edit is its own DataStore transaction, run in this order; if one throws, the later
        // writes and saveLoginResultFields are skipped, while the values already written stay
        // saved.
        DataStoreProvider.jobScope.launch {
            DataStoreProvider.dataStore.edit(PutIntValue1(LoginPreferenceKey.LIST_TYPE, result.listType.data))
            DataStoreProvider.dataStore.edit(PutIntValue2(LoginPreferenceKey.ALLOW_HANDLE_NUM, result.allowHandleNum))
            DataStoreProvider.dataStore.edit(PutIntValue3(LoginPreferenceKey.NOT_ALLOW_HANDLE_NUM, result.notAllowHandleNum))
            DataStoreProvider.dataStore.edit(PutIntValue4(LoginPreferenceKey.NEED_UPDATE_APP, result.needUpdateApp))
            DataStoreProvider.dataStore.edit(PutDoubleValue(LoginPreferenceKey.LATITUDE, result.lastLatitude))
            DataStoreProvider.dataStore.edit(PutDoubleValue(LoginPreferenceKey.LONGITUDE, result.lastLongitude))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.DRIVER_ID, result.driverId))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.NAME, result.name))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.WORKER_NUM, result.workerNum))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.LICENSE_PLATE, result.licensePlate))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.TRANSLATION_ID, result.translationId))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.SERVICE_DEPARTMENT, result.serviceDepartment))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.SCAN_DEPT_CODE, result.scanDeptCode))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.PHONE, result.phone))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.VERSION_CODE, result.newVersion.versionCode))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.VERSION_NAME, result.newVersion.versionName))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.VERSION_INFO, result.newVersion.updateInfo))
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.ALIAS, aliasMD5.orEmpty()))
            saveLoginResultFields(result, aliasMD5)
        }.invokeOnCompletion { isComplete() }
    }

    /**
     * This write has no callback, so a read made right after may still see the old token.
     */
    fun saveSSOToken(ssoToken: String) {
        DataStoreProvider.jobScope.launch {
            DataStoreProvider.dataStore.edit(PutStringValue(LoginPreferenceKey.SSO_TOKEN, ssoToken))
        }
    }

}
