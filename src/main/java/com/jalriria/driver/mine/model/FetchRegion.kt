/*
 * Fetches child regions of a parent id and type, then posts them to regionLiveData.
 */
package com.jalriria.driver.mine.model

import com.jalriria.driver.mine.repository.MineRepository

internal suspend fun ViewModelMine.fetchRegion(regionParentId: Int, regionType: String) {
    val result = MineRepository.INSTANCE.getRegion(regionParentId, regionType)
    when {
        // Failures and null results are dropped, so observers receive no update.
        result.code == 0 && result.result != null -> regionLiveData.postValue(result.result)
        else -> Unit
    }
}
