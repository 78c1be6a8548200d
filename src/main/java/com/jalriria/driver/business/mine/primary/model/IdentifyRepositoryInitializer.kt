/*
 * Zero-argument function object that builds a new IdentifyRepository on each call.
 */
package com.jalriria.driver.business.mine.primary.model

import com.jalriria.driver.business.mine.card.identify.repository.IdentifyRepository

private object IdentifyRepositoryInitializer : () -> IdentifyRepository {
    override fun invoke() = IdentifyRepository()
}
