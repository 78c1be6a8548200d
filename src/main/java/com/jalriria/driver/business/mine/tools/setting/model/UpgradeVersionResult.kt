/*
 * Version-check reply: a resource id, an integer force-update flag defaulting to 0, and an
 * optional list of strings.
 */
package com.jalriria.driver.business.mine.tools.setting.model

data class UpgradeVersionResult(
    val resourcesId: String? = "",

    /**
     * 是否强制更新
     */
    val forceUpdate: Int? = 0,

    val splitMarks: List<String>? = null
)
