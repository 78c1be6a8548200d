/*
 * Asks mineRepository for an app upgrade and posts the result to upgradeVersion, toggling
 * sendRequest only for manual (isHand) checks.
 */
package com.jalriria.driver.business.mine.primary.model

private suspend fun MineViewModel.runUpgradeVersion(isHand: Boolean) {
    if (isHand) {
        sendRequest.postValue(true)
    }
    mineRepository.upgradeVersion()
        .apply {
            if (isHand) {
                sendRequest.postValue(false)
            }
            // An upgrade counts only with code 0 and a non-empty resourcesId; otherwise only
            // manual checks post the up-to-date tip.
            if (code == 0 && result != null && result?.resourcesId?.isNotEmpty() == true) {
                upgradeVersion.postValue(result!!)
            } else {
                if (isHand) {
                    tipMsg.postValue("当前版本已是最新版本")
                }
            }
        }
}
