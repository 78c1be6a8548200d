package com.jalriria.driver.login.repository

import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.login.model.entity.LoginInfoResult

/**
 * Each edit below is its own DataStore transaction, so a failure partway leaves earlier keys
 * written and later ones unchanged.
 */
internal suspend fun saveLoginResultFields(result: LoginInfoResult, aliasMd5: String?) {
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("token"), result.token) }

    // A missing auth does not keep old values: strings are overwritten with "", ints with 0 and
    // the balance with 0.0.
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userId"), result.auth?.id ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userPhone"), result.auth?.phone ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userName"), result.auth?.name ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userIdNumber"), result.auth?.idNumber ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userSex"), result.auth?.sex ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userArea"), result.auth?.area ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userBirthday"), result.auth?.birthday ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userHeadPortrait"), result.auth?.headPortrait ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.intKey("userIdCard"), result.auth?.idcard ?: 0) }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.intKey("userCarLicense"), result.auth?.carlicense ?: 0) }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.intKey("userDriverLicense"), result.auth?.driverlicense ?: 0) }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.intKey("userType"), result.auth?.type ?: 0) }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.doubleKey("userBalance"), result.auth?.balance ?: 0.0) }
    // A null aliasMd5 is stored as an empty string, replacing any earlier alias.
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userAliasMd5"), aliasMd5 ?: "") }

    // With no vehicles the function returns here, so the three vehicle keys keep whatever an
    // earlier save wrote.
    if (result.auth?.vehicleList.isNullOrEmpty()) return
    // Only the first vehicle of the list is stored.
    val bean = result.auth?.vehicleList!![0]
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userVehicleType"), bean.vehicleModel ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userVehicleLength"), bean.vehicletTruckLength ?: "") }
    DataStoreProvider.instance.edit { it.set(PreferencesKeys.stringKey("userVehicleLicense"), bean.vehicleLicensePlate ?: "") }
}
