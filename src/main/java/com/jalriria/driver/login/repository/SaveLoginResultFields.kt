/*
 * Writes a login result into the shared DataStore preferences: the token, each auth field, the
 * alias hash and the first vehicle's details. Every value goes through its own edit call, so each
 * is committed separately and in this order. If a later write fails, the keys written before it
 * stay saved.
 */
package com.jalriria.driver.login.repository

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.login.model.entity.LoginInfoResult

internal suspend fun saveLoginResultFields(result: LoginInfoResult, aliasMd5: String?) {
    // The token is written as it is, with no fallback value.
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("token"), result.token) }

    // A null auth or a null field is stored as an empty string. That way each key is set after
    // every login, and an earlier user's value is overwritten rather than left behind.
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userId"), result.auth?.id ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userPhone"), result.auth?.phone ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userName"), result.auth?.name ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userIdNumber"), result.auth?.idNumber ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userSex"), result.auth?.sex ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userArea"), result.auth?.area ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userBirthday"), result.auth?.birthday ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userHeadPortrait"), result.auth?.headPortrait ?: "") }
    // Missing int fields fall back to 0. For example, a null auth stores 0 for the ID card, car
    // licence, driver licence and type keys.
    DataStoreProvider.instance.edit { it.set(intPreferencesKey("userIdCard"), result.auth?.idcard ?: 0) }
    DataStoreProvider.instance.edit { it.set(intPreferencesKey("userCarLicense"), result.auth?.carlicense ?: 0) }
    DataStoreProvider.instance.edit { it.set(intPreferencesKey("userDriverLicense"), result.auth?.driverlicense ?: 0) }
    DataStoreProvider.instance.edit { it.set(intPreferencesKey("userType"), result.auth?.type ?: 0) }
    // A missing balance is stored as 0.0.
    DataStoreProvider.instance.edit { it.set(doublePreferencesKey("userBalance"), result.auth?.balance ?: 0.0) }
    // A null alias hash is stored as an empty string.
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userAliasMd5"), aliasMd5 ?: "") }

    // A null or empty vehicle list returns here. In that case the three vehicle keys keep whatever
    // values they held before this call.
    if (result.auth?.vehicleList.isNullOrEmpty()) return
    // Only the first vehicle of the list is stored.
    val bean = result.auth?.vehicleList!![0]
    // A null vehicle field is stored as an empty string, just like the auth fields.
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userVehicleType"), bean.vehicleModel ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userVehicleLength"), bean.vehicletTruckLength ?: "") }
    DataStoreProvider.instance.edit { it.set(stringPreferencesKey("userVehicleLicense"), bean.vehicleLicensePlate ?: "") }
}
