/*
 * Reads app identity values (name, code, version name and version code) and a screen orientation
 * from resources looked up by name in the host package. The string getters throw
 * Resources.NotFoundException with a setup hint when their resource is absent, while orientation
 * falls back to 1. Nothing is cached, and each access repeats the name lookup through
 * BaseApplication.instance.
 */
package com.jalriria.driver.base.provider

import android.content.res.Resources
import com.jalriria.driver.base.BaseApplication
import kotlin.LazyThreadSafetyMode

/**
 * TODO(App相关配置项提供者)
 */
class AppProvider {

    /**
     * Created once under a lock on first access. The class holds no fields, so every value is
     * still read from resources on each call.
     */
    companion object {

        /**
         * TODO(AppProvider单例类)
         */
        val INSTANCE: AppProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppProvider()
        }
    }

    /**
     * TODO(应用程序名称)
     */
    val appName: String
        get() = BaseApplication.instance.resources.getString(appNameResId)

    /**
     * TODO(应用程序编码)
     */
    val appNameCode: String
        get() = BaseApplication.instance.resources.getString(appNameCodeResId)

    /**
     * TODO(版本名称)
     */
    val versionName: String
        get() = BaseApplication.instance.resources.getString(versionNameResId)

    /**
     * TODO(版本编码)
     */
    val versionCode: String
        get() = BaseApplication.instance.resources.getString(versionCodeResId)

    /**
     * TODO(屏幕方向，0：水平，1：垂直 默认垂直)
     */
    val screenOrientation: Int
        get() {
            // An id of 0 means no integer resource named SCREEN_ORIENTATION exists, so getInteger
            // is skipped and 1 is returned.
            return if (screenOrientationResId == 0) {
                //默认1,垂直
                1
            } else {
                val orientation = BaseApplication.instance.resources.getInteger(screenOrientationResId)
                // Only 0 and 1 pass; for example, a configured 2 or -1 falls back to 1.
                if (orientation >= 0 && orientation < 2) {
                    orientation
                } else {
                    //默认1,垂直
                    1
                }
            }
        }

    /**
     * TODO(版本名称)
     */
    private val versionNameResId: Int
        get() {
            val resId =
                BaseApplication.instance.resources.getIdentifier(
                    "appVersionName",
                    "string",
                    BaseApplication.instance.packageName
                )
            // getIdentifier gives 0 when the name is absent. Throwing here keeps getString from
            // being called with id 0.
            if (resId == 0) {
                throw Resources.NotFoundException("请先配置【appVersionName】版本名称，resId = 0")
            } else {
                return resId
            }
        }

    /**
     * TODO(应用程序名称)
     */
    private val appNameResId: Int
        get() {
            // The host app must define a string with this exact name, driver_app_name, or appName
            // throws on every access.
            val resId =
                BaseApplication.instance.resources.getIdentifier(
                    "driver_app_name",
                    "string",
                    BaseApplication.instance.packageName
                )
            if (resId == 0) {
                throw Resources.NotFoundException("请先配置【driver_app_name】应用名称，resId = 0")
            } else {
                return resId
            }
        }

    /**
     * TODO(应用程序编码)
     */
    private val appNameCodeResId: Int
        get() {
            // driver_app_code backs appNameCode, and a missing one throws on every access.
            val resId =
                BaseApplication.instance.resources.getIdentifier(
                    "driver_app_code",
                    "string",
                    BaseApplication.instance.packageName
                )
            if (resId == 0) {
                throw Resources.NotFoundException("请先配置【driver_app_code】应用名称编码，resId = 0")
            } else {
                return resId
            }
        }

    /**
     * TODO(版本编码)
     */
    private val versionCodeResId: Int
        get() {
            // Looked up as a string resource, so versionCode returns text rather than a number.
            val resId =
                BaseApplication.instance.resources.getIdentifier(
                    "appVersionCode",
                    "string",
                    BaseApplication.instance.packageName
                )
            if (resId == 0) {
                throw Resources.NotFoundException("请先配置【appVersionCode】版本编码，resId = 0")
            } else {
                return resId
            }
        }

    /**
     * TODO(屏幕方向，0：水平，1：垂直)
     */
    private val screenOrientationResId: Int
        get() =
            BaseApplication.instance.resources.getIdentifier(
                "SCREEN_ORIENTATION",
                "integer",
                BaseApplication.instance.packageName
            )
}
