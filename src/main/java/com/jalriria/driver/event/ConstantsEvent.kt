/*
 * Collects string keys, most naming app events: refreshing operation data, abnormal items, driving
 * state, goods and identity status, plus user-info updates, logout, logoff, location, bank card
 * refresh, page state and PDF upload. Each value is its constant's name in lower case.
 */
package com.jalriria.driver.event

/**
 * Keys match by string value, so every value here must stay distinct.
 */
object ConstantsEvent {
    const val TOKEN = "token"
    const val USER_INFO = "user_info"

    /**
     * 刷新运营首页数据
     */
    const val REFRESH_OPERATION_DATA = "refresh_operation_data"

    /**
     * 刷新运营首页异常件
     */
    const val REFRESH_OPERATION_ABNORMAL = "refresh_operation_abnormal"

    /**
     * 刷新驾驶状态
     */
    const val REFRESH_ONLINE_DATA = "refresh_online_data"

    /**
     * 刷新商品数据
     */
    const val REFRESH_GOODS_DATA = "refresh_goods_data"

    /**
     * 刷新认证状态
     */
    const val REFRESH_IDENTIFY_STATUS = "refresh_identify_status"

    /**
     * 更新用户信息
     */
    const val UPDATE_USER_INFO = "update_user_info"

    /**
     * 设置身份认证标签显示
     */
    const val IDENTIFY_SHOW_TAG = "identify_show_tag"

    /**
     * 注销账号
     */
    const val LOGOFF_USER_ACCOUNT = "logoff_user_account"

    /**
     * 定位
     */
    const val LOCATION_UPDATE = "location_update"

    /**
     * 退出登录
     */
    const val LOGIN_OUT = "login_out"

    /**
     * 银行卡绑定成功后刷新银行卡信息
     */
    const val BANK_CARD_REFRESH = "bank_card_refresh"

    /**
     * 刷新当前所在页面的状态
     */
    const val REFRESH_PAGE_STATE = "refresh_page_state"

    /**
     * PDF资料上传成功
     */
    const val PDF_UPLOAD_SUCCESS = "pdf_upload_success"
}
