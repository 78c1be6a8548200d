/*
 * Maps the device's primary locale to one of two language tags, "zh-CN" or "en-US", and exposes it
 * through a lazily created shared instance.
 */
package com.jalriria.driver.base.provider

import android.os.Build
import com.jalriria.driver.base.BaseApplication
import java.util.Locale

class LanguageProvider {
    // 当前app的语种
    val language: String
        get() {
            //大于等于android 7.0
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                BaseApplication.instance.resources.configuration.locales[0]
            else
                BaseApplication.instance.resources.configuration.locale
            // A language code that is empty or contains "zh" gives "zh-CN", and one containing
            // "en" gives "en-US". Every other code, for example "fr", also falls back to "zh-CN".
            return if (locale.language.isNullOrEmpty()) "zh-CN" else if (locale.language.contains("zh")) "zh-CN" else if (locale.language.contains(
                    "en"
                )
            ) "en-US" else "zh-CN"
        }

    companion object {
        val instance: LanguageProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LanguageProvider()
        }
    }
}
