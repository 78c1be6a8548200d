/*
 * When invoked, posts a login result's payload to MineViewModel.getUserInfo; a null result makes
 * the !! throw NullPointerException.
 */
package com.jalriria.driver.business.mine.primary.model

import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.login.model.entity.LoginInfoResult

internal class UserInfoPoster(private val model: MineViewModel,
                              private val data: BaseResult<LoginInfoResult>) : () -> Unit {

    override fun invoke() {
        model.getUserInfo.postValue(data.result!!)
    }
}
