/*
 * Holds a lazily created singleton and two constants, a numeric error code and a DataStore key
 * string, with no instance behaviour of its own.
 */
package com.jalriria.driver.base.provider

import kotlin.LazyThreadSafetyMode

class ThirdLibraryProvider private constructor() {
    companion object {
        /**
         * SYNCHRONIZED locking makes concurrent first accesses share one instance.
         */
        val INSTANCE: ThirdLibraryProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ThirdLibraryProvider()
        }

        const val ERROR_TYPE_NETWORK_CODE = 1002

        /**
         * 隐私协议是否同意过，DataStore key
         */
        const val DATA_STORE_KEY_PRIVACY = "AGREE-PRIVACY"
    }
}
