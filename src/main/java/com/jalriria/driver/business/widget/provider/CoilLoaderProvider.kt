/*
 * Loads server-hosted images into ImageViews with Coil, through a single shared instance. Each
 * load method turns a resource id into a download URL under the file base URL and appends the
 * sso_token that DataStore holds at call time. It then enqueues the request, styled as a circular
 * avatar or a rounded image. A null or empty id shows a local fallback image instead.
 */
package com.jalriria.driver.business.widget.provider

import android.widget.ImageView
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.orhanobut.logger.Logger
import com.jalriria.driver.R
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * @description 图片加载提供者
 */
class CoilLoaderProvider private constructor() {

    companion object {
        val INSTANCE = CoilLoaderProvider()

        // 每次使用时读取本地保存的 sso_token，读取失败时按空配置处理
        val USER_CURRENT_TOKEN: String get() {
            // runBlocking holds the calling thread until DataStore emits its first snapshot, and
            // the property getter re-reads it on every access.
            return runBlocking {
                DataStoreProvider.instance.data.catch {
                    Logger.d(it.stackTraceToString())
                    emit(emptyPreferences())
                }.map {
                    // A missing key yields an empty string, so the URL then ends with a bare
                    // "token=".
                    it[stringPreferencesKey("sso_token")] ?: ""
                }.first()
            }
        }
    }

    fun loadAvatarImage(

        iv: ImageView, imageResId: String?
    ) {
        // With no id, no request is made and the default avatar is set at once.
        if (imageResId.isNullOrEmpty()) {
            iv.setImageResource(R.mipmap.ic_mine_avatar_default)

            return
        }
        // The parts are joined without a separator check: base "B/" and id "42" give
        // "B/download/42?token=T".
        val tempResUrl = ApiProvider.INSTANCE.baseFileUrl + "download/" + imageResId

        val resUrl = "$tempResUrl?token=$USER_CURRENT_TOKEN"

        val imageLoader = Coil.imageLoader(iv.context)

        // The default avatar shows while loading and again on error, and the result is
        // circle-cropped.
        val request = ImageRequest.Builder(iv.context).data(resUrl)
            .target(iv)
            .placeholder(R.mipmap.ic_mine_avatar_default)
            .transformations(CircleCropTransformation())
            .error(R.mipmap.ic_mine_avatar_default)  // 错误时显示的图片资源
            .crossfade(true)  // 启用过渡动画
            .build()

        // enqueue returns at once, and Coil delivers the image to the target view later.
        imageLoader.enqueue(request)

    }

    /**
     * Unlike the avatar path, no placeholder is set, and corners are rounded with a 4-pixel
     * radius.
     */
    fun loadFileImage(
        iv: ImageView,
        imageResId: String?
    ) {
        if (imageResId.isNullOrEmpty()) {
            iv.setImageResource(R.mipmap.ic_default_load_error)
            return
        }

        val tempResUrl = ApiProvider.INSTANCE.baseFileUrl + "download/" + imageResId

        val resUrl = "$tempResUrl?token=$USER_CURRENT_TOKEN"

        val imageLoader = Coil.imageLoader(iv.context)

        val request = ImageRequest.Builder(iv.context).data(resUrl).target(iv)
            .transformations(RoundedCornersTransformation(4f, 4f, 4f, 4f))
            .error(R.mipmap.ic_default_load_error)  // 错误时显示的图片资源
            .crossfade(true)  // 启用过渡动画
            .build()

        imageLoader.enqueue(request)

    }

    /**
     * Builds the same request as loadFileImage.
     */
    fun loadNetworkImage(

        iv: ImageView, imageResId: String?
    ) {
        if (imageResId.isNullOrEmpty()) {
            iv.setImageResource(R.mipmap.ic_default_load_error)
            return
        }

        val tempResUrl = ApiProvider.INSTANCE.baseFileUrl + "download/" + imageResId

        val resUrl = "$tempResUrl?token=${USER_CURRENT_TOKEN}"


        val imageLoader = Coil.imageLoader(iv.context)

        val request = ImageRequest.Builder(iv.context).data(resUrl).target(iv)
            .transformations(RoundedCornersTransformation(4f, 4f, 4f, 4f))
            .error(R.mipmap.ic_default_load_error)  // 错误时显示的图片资源
            .crossfade(true)  // 启用过渡动画
            .build()

        imageLoader.enqueue(request)

    }


}
