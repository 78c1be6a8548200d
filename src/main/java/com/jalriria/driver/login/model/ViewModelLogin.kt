/*
 * Drives phone login and privacy consent for the login screen, reporting progress to observers
 * through LiveData fields. phoneLogin calls the repository, saves the login result and then reads
 * any stored sso_token from DataStore. If no token is stored, it hands off to getSsoToken with
 * type 1, which fetches and saves a token and then sets jumpPage. If a token is already stored, it
 * posts jumpPage itself. setPrivacy works on its own path: it reads and persists a consent flag
 * and announces the first consent on LiveEventBus.
 */
package com.jalriria.driver.login.model

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.jalriria.driver.base.BaseViewModel
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.login.repository.LoginRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ViewModelLogin : BaseViewModel() {
    /**
     * Set true once the repository reports code 0 for a verification-code request.
     */
    @JvmField
    var sendVerifyCode = MutableLiveData<Boolean>()
    @JvmField
    var tipMsg = MutableLiveData<String>()
    /**
     * Set true when phoneLogin starts, and posted false when the flow stops, whether it failed,
     * moved on, or got its answer from getSsoToken with type 1.
     */
    @JvmField
    var requestMsg = MutableLiveData<Boolean>()
    /**
     * Set true when the login flow should move on, either because a token was already stored or
     * because getSsoToken with type 1 saved a new one.
     */
    @JvmField
    var jumpPage = MutableLiveData<Boolean>()
    private val loginRepository = LoginRepository()

    fun phoneLogin(phoneNumber: String, verifyCode: String, isVerifyMode: Boolean) {
        launch({
            requestMsg.value = true
            val loginInfoResult =
                loginRepository.phoneLogin(phoneNumber, verifyCode, isVerifyMode)
            // A nonzero code and a null result both count as failure.
            if (loginInfoResult.code != 0 || loginInfoResult.result == null) {
                requestMsg.postValue(false)
                tipMsg.value = loginInfoResult.msg ?: ""
            } else {
                val res = loginInfoResult.result!!
                loginRepository.saveLoginResult(res)
                // A DataStore read error is logged and replaced by empty preferences, so it reads
                // as no stored token and leads to a fresh token request.
                val ssoToken = runBlocking {
                    DataStoreProvider.instance.data.catch { exception ->
                        Logger.d(exception.stackTraceToString())
                        emit(emptyPreferences())
                    }.map { preferences ->
                        preferences[stringPreferencesKey("sso_token")] ?: ""
                    }.first()
                }
                // Only request a new SSO token when none is stored yet
                if (ssoToken.isEmpty()) {
                    // Type 1 lets getSsoToken finish the login UI state.
                    getSsoToken(1, loginInfoResult.result?.token)
                } else {
                    requestMsg.postValue(false)
                    jumpPage.postValue(true)
                }
            }
        }) { _, _ ->
            requestMsg.postValue(false)
        }

    }

    fun getVerifyCode(phoneNumber: String) {
        launch({
            val baseResult = loginRepository.getVerifyCode(phoneNumber)
            if (baseResult.code != 0) {
                tipMsg.value = baseResult.msg ?: ""
            } else {
                tipMsg.value = "验证码已发送"
                sendVerifyCode.value = true
            }
        }) { _, _ ->
        }

    }

    /**
     * Only type 1 touches requestMsg, tipMsg and jumpPage and passes isShowToast true. Any other
     * type just fetches and saves the token. A null userToken is sent as an empty string.
     */
    fun getSsoToken(type: Int, userToken: String?) {
        launch({
            val ssoTokenRes = loginRepository.getSsoToken(userToken.orEmpty())
            if (type == 1) {
                requestMsg.postValue(false)
            }
            if (ssoTokenRes.code != 0) {
                if (type == 1) {
                    tipMsg.postValue("获取用户信息失败")
                }
            } else {
                // A null result is stored as an empty string, which phoneLogin later treats as no
                // token.
                loginRepository.saveSSOToken(ssoTokenRes.result ?: "")
                if (type == 1) {
                    jumpPage.value = true
                }
            }
        }, isShowToast = type == 1) { _, _ ->
            if (type == 1) {
                requestMsg.postValue(false)
            }
        }
    }

    /**
     * checkCompleted runs through invokeOnCompletion, so it runs when the job ends, including on
     * cancellation, whether or not the flag was already set.
     */
    fun setPrivacy(checkCompleted : () -> Unit = {}){
        DataStoreProvider.jobScope.launch {
            val isAgreePrivacy = DataStoreProvider.instance.data.catch { exception ->
                Logger.d(exception.stackTraceToString())
                emit(emptyPreferences())
            }.map { preferences ->
                preferences[booleanPreferencesKey("AGREE-PRIVACY")] ?: false
            }.first()
            // First agreement: notify listeners and persist the flag
            if (!isAgreePrivacy) {
                // Only the first consent posts the event. It is posted before the edit, so
                // listeners may run before the flag is saved.
                LiveEventBus.get("AGREE-PRIVACY", Boolean::class.java)
                    .post(true)
                DataStoreProvider.instance.edit { preferences ->
                    preferences[booleanPreferencesKey("AGREE-PRIVACY")] = true
                }
            }
        }.invokeOnCompletion {
            checkCompleted()
        }
    }
}
