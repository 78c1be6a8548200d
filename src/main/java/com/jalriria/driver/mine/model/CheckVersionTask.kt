/*
 * Checks for a newer app version. Type 1 shows loading and reports every outcome, while other
 * types stay silent unless an update exists.
 */
package com.jalriria.driver.mine.model

import android.text.TextUtils
import com.jalriria.components.base.view.BaseResult
import com.jalriria.driver.mine.model.entity.CheckVersionResult
import com.jalriria.driver.mine.repository.MineRepository

suspend fun ViewModelMine.checkVersionTask(type: Int) {
    if (type == 1) requestMsg.value = true
    val result: BaseResult<CheckVersionResult> = MineRepository.INSTANCE.checkVersion()
    if (type == 1) requestMsg.postValue(false)

    if (result.code == 0 && result.result != null) {
        // An empty resourcesId is treated as no update being available.
        if (TextUtils.isEmpty(result.result!!.resourcesId)) {
            if (type == 1) tipMsg.postValue("当前版本已是最新版本")
        } else {
            showUpdateMsg.value = result.result // 最新版本
        }
    } else if (type == 1) {
        // Falls back to the fixed message when the server sends none.
        tipMsg.postValue(if (TextUtils.isEmpty(result.msg)) "当前版本已是最新版本" else result.msg)
    }
}
