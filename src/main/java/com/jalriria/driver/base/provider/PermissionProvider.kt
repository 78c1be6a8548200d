/*
 * Holds fixed lists of Android permission names and passes a chosen list to XXPermissions, either
 * to ask the user or only to check what is already granted. Each list is built lazily on first
 * access and then reused. requestPermission turns the library's two callbacks into one
 * three-argument lambda, so callers get a single place to handle the result.
 */
package com.jalriria.driver.base.provider

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * The private constructor means no instance is ever made; everything is reached through the
 * companion object.
 */
class PermissionProvider private constructor() {

    companion object {
        /**
         * 定位、存储权限
         */
        val locationStorage: List<String> by lazy {
            // Both location permissions and all-files storage access are asked for in one request,
            // so a single callback reports on all three.
            arrayListOf(
                Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION,
                Permission.MANAGE_EXTERNAL_STORAGE
            )
        }

        /**
         * 定位权限
         */
        val location: List<String> by lazy {
            arrayListOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
        }

        /**
         * 后台定位权限
         */
        val locationBackground: List<String> by lazy {
            arrayListOf(
                Permission.ACCESS_BACKGROUND_LOCATION
            )
        }

        /**
         * 外部储存权限
         */
        val storage: List<String> by lazy {
            arrayListOf(Permission.MANAGE_EXTERNAL_STORAGE)
        }

        /**
         * 电话状态权限
         */
        val phoneState: List<String> by lazy {
            arrayListOf(Permission.READ_PHONE_STATE)
        }

        /**
         * 麦克风权限
         */
        val audio: List<String> by lazy {
            // Phone state is bundled with the microphone, so asking for audio also prompts for
            // READ_PHONE_STATE.
            arrayListOf(Permission.READ_PHONE_STATE, Permission.RECORD_AUDIO)
        }

        /**
         * 呼叫电话权限
         */
        val callPhone: List<String> by lazy {
            // Placing a call is asked for together with phone state and the call log in one
            // request.
            arrayListOf(
                Permission.READ_PHONE_STATE,
                Permission.CALL_PHONE,
                Permission.READ_CALL_LOG
            )
        }

        /**
         * 安装第三方应用权限
         */
        val installPackage: List<String> by lazy {
            arrayListOf(Permission.REQUEST_INSTALL_PACKAGES)
        }

        /**
         * 摄像头权限
         */
        val camera: List<String> by lazy {
            arrayListOf(Permission.CAMERA)
        }

        /**
         * Camera and all-files storage access are requested together, with no separate doc
         * comment.
         */
        val cameraStorage: List<String> by lazy {
            arrayListOf(Permission.CAMERA,Permission.MANAGE_EXTERNAL_STORAGE)
        }

        /**
         * 权限请求方法
         * @param permissions 权限列表
         * @param context 上下文
         * @param callback 请求回调
         */
        fun requestPermission(
            permissions: List<String>,
            context: Context,
            callback: (deniedPermissions: List<String>?, allGranted: Boolean, neverAsk: Boolean) -> Unit
        ) {
            // The request runs asynchronously, and the result reaches the caller only through the
            // callback below.
            XXPermissions.with(context).permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // The callback runs here only when every permission was granted, giving
                        // (null, true, false); a grant where allGranted is false produces no call
                        // from this method.
                        if (allGranted) {
                            callback(null, true, false)
                        }
                    }

                    // Both branches pass the denied list on with allGranted false and differ only
                    // in the neverAsk flag, which copies never.
                    override fun onDenied(deniedPermissions: List<String>, never: Boolean) {
                        if (never) {
                            callback(deniedPermissions, false, true)
                        } else {
                            callback(deniedPermissions, false, false)
                        }
                    }
                })
        }

        /**
         * 判断权限列表是否都已经授权
         * @param permissions 权限列表
         */
        fun checkPermission(context: Context, permissions: List<String>): Boolean {
            // Only reads the current grant state and never shows a prompt, so it can run before
            // deciding whether to call requestPermission.
            return XXPermissions.isGranted(context, permissions)
        }
    }
}
