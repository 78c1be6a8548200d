/*
 * Function object that returns a fresh MineRepository each time it is invoked.
 */
package com.jalriria.driver.business.mine.primary.model

import com.jalriria.driver.business.mine.primary.repository.MineRepository

private object MineRepositoryInitializer : () -> MineRepository {
    override fun invoke() = MineRepository()
}
