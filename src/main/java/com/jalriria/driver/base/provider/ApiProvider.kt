/*
 * Resolves API settings (base URLs and the token-invalid code) from resources looked up by name in
 * the host package, and holds DataStore key names for tokens. Every getter repeats the lookup
 * through BaseApplication.instance, so nothing is cached and the application instance must exist
 * first.
 */
package com.jalriria.driver.base.provider

import android.content.res.Resources
import com.jalriria.driver.base.BaseApplication
import kotlin.LazyThreadSafetyMode

/**
 * TODO(Api相关配置项提供者)
 */
class ApiProvider {

    companion object {
        /**
         * CommonInterceptor reads the tokens from DataStore under these keys.
         */
        const val SSO_TOKEN = "sso_token"
        const val TOKEN = "token"
        const val TOKEN_INVALID= "token_invalid"

        /**
         * TODO(ApiProvider单例类)
         */
        val INSTANCE: ApiProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiProvider()
        }
    }

    /**
     * tokenInvalidCodeResId is not checked for zero, so a missing token_invalid_code integer makes
     * getInteger fail with Resources.NotFoundException.
     */
    val invalidCode: Int get() = BaseApplication.instance.resources.getInteger(tokenInvalidCodeResId)





    /**
     * TODO(app请求路径)
     */
    val baseApiUrl: String
        get() = BaseApplication.instance.resources.getString(baseApiUrlResId)

    /**
     * TODO(files请求路径)
     */
    val baseFileUrl: String
        get() = BaseApplication.instance.resources.getString(baseFileUrlResId)

    private val baseApiUrlResId: Int
        get() {
            val resId =
                BaseApplication.instance.resources.getIdentifier(
                    "baseApiUrl",
                    "string",
                    BaseApplication.instance.packageName
                )
            // getIdentifier returns 0 when no string named baseApiUrl exists. That case becomes an
            // explicit NotFoundException carrying a setup hint, instead of a lookup with id 0.
            if (resId == 0) {
                throw Resources.NotFoundException("请先配置【baseApiUrl】请求路径，resId = 0")
            } else {
                return resId
            }
        }

    private val tokenInvalidCodeResId: Int
        get() = BaseApplication.instance.resources.getIdentifier(
            "token_invalid_code",
            "integer",
            BaseApplication.instance.packageName
        )

    private val baseFileUrlResId: Int
        get() {
            val resId =
                BaseApplication.instance.resources.getIdentifier(
                    "baseFileUrl",
                    "string",
                    BaseApplication.instance.packageName
                )
            if (resId == 0) {
                throw Resources.NotFoundException("请先配置【baseFileUrl】文件路径，resId = 0")
            } else {
                return resId
            }
        }




}
