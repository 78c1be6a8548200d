package com.jalriria.driver.intercept

import com.jalriria.components.base.http.ApiFactory
import com.jalriria.components.base.http.addIns

/**
 * All subclasses share the one registration done in the companion init.
 */
open class BaseRepository {
    companion object {

        // Registers the token interceptor once when the class is first loaded
        init {
            ApiFactory.instance.addIns(TokenInterceptor())
        }
    }
}
