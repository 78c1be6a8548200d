/*
 * Names the string keys under which individual login fields are persisted, so writers and readers
 * share one constant instead of repeating literals.
 */
package com.jalriria.driver.login.repository

/**
 * DataStore keys of the login result fields that [LoginRepository.saveLoginResult] stores
 */
object LoginPreferenceKey {
    /**
     * Most keys equal the LoginInfoResult property names, but sso_token, versionInfo and alias do
     * not, so renaming either side needs care.
     */
    const val SSO_TOKEN = "sso_token"
    const val LIST_TYPE = "listType"
    const val ALLOW_HANDLE_NUM = "allowHandleNum"
    const val NOT_ALLOW_HANDLE_NUM = "notAllowHandleNum"
    const val NEED_UPDATE_APP = "needUpdateApp"
    const val LATITUDE = "lastLatitude"
    const val LONGITUDE = "lastLongitude"
    const val DRIVER_ID = "driverId"
    const val NAME = "name"
    const val WORKER_NUM = "workerNum"
    const val LICENSE_PLATE = "licensePlate"
    const val TRANSLATION_ID = "translationId"
    const val SERVICE_DEPARTMENT = "serviceDepartment"
    const val SCAN_DEPT_CODE = "scanDeptCode"
    const val PHONE = "phone"
    const val VERSION_CODE = "versionCode"
    const val VERSION_NAME = "versionName"
    const val VERSION_INFO = "versionInfo"
    const val ALIAS = "alias"
}
