package com.hjq.permissions

/** Part of the XXPermissions stand-in (see XXPermissions.kt): the permission names the app asks for. */
object Permission {
    const val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"
    const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    const val ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION"
    /** A special permission: "all files access" on Android 11+, read/write storage below. */
    const val MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE"
    const val READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"
    const val RECORD_AUDIO = "android.permission.RECORD_AUDIO"
    const val CALL_PHONE = "android.permission.CALL_PHONE"
    const val READ_CALL_LOG = "android.permission.READ_CALL_LOG"
    const val CAMERA = "android.permission.CAMERA"
    const val REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES"
}
