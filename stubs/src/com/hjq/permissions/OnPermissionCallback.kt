package com.hjq.permissions

/** Part of the XXPermissions stand-in (see XXPermissions.kt): the answer to a request. */
interface OnPermissionCallback {

    /** [permissions] are those granted; [allGranted] tells whether that is all of the request. */
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    /** [permissions] are those denied; [never] tells that the user may not be asked again. */
    fun onDenied(permissions: List<String>, never: Boolean) {}
}
