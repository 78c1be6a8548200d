/*
 * Reads the stored avatar address from the preferences data store once, then hands it to the image
 * loader for the fragment's avatar view.
 */
package com.jalriria.driver.business.mine.primary

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.orhanobut.logger.Logger
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.widget.provider.CoilLoaderProvider

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 头像加载器
 *
 * @property fragment fragment
 */
internal class AvatarLoader(private val fragment: MineFragment) {
    /**
     * 读取存储的头像地址并加载到头像控件
     */
    suspend fun load() {
        val preferences: String = DataStoreProvider.instance.data
            .catch { exception ->
                Logger.d(exception.stackTraceToString())
                // On a read error the stack trace is logged and empty preferences are emitted, so
                // the key lookup gives an empty string instead of throwing.
                emit(emptyPreferences())
            }.map { preferences ->
                preferences[stringPreferencesKey("userHeadPortrait")].orEmpty()
            }.first()
        CoilLoaderProvider.INSTANCE.loadAvatarImage(fragment.binding.ivAvatar, preferences)
    }
}
