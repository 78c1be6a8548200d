/*
 * Fills the Mine screen from one set of profile values: contact line, avatar, identity status,
 * then the order, wallet and vehicle sections, each gated by authentication.
 */
package com.jalriria.driver.business.mine.primary

import com.jalriria.driver.business.widget.provider.CoilLoaderProvider

internal fun MineFragment.applyUserInfo(
    userPhone: String,
    userName: String,
    userHeadPortrait: String?,
    userIdCard: Int,
    userDriverLicense: Int,
    userBalance: Double,
    userVehicleType: String,
    userVehicleLength: String,
    userVehicleLicense: String
) {
    setPhoneContent(userPhone, userName)
    CoilLoaderProvider.INSTANCE.loadAvatarImage(binding.ivAvatar, userHeadPortrait)
    setIdentifyStatus(userIdCard, userDriverLicense)
    // Both flags must be 1; wallet and vehicle also need driverType below 3, so 2 passes true and
    // 3 passes false.
    val isAuthPassed = userIdCard == 1 && userDriverLicense == 1
    setOrderCardStatus(isAuthPassed)
    setWalletStatus(isAuthPassed && viewModel.driverType < 3, userBalance)
    setVehicleStatus(
        isAuthPassed && viewModel.driverType < 3,
        userVehicleType,
        userVehicleLength,
        userVehicleLicense
    )
}
