/*
 * Function object that returns a fresh LoginRepository each time it is invoked.
 */
package com.jalriria.driver.business.mine.primary.model

import com.jalriria.driver.login.repository.LoginRepository

private object LoginRepositoryInitializer : () -> LoginRepository {
    override fun invoke() = LoginRepository()
}
