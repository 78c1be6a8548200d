/*
 * Declares the string paths that navigation targets are addressed by; every value begins with a
 * slash and is a compile-time constant, so it can also be used as an annotation argument.
 */
package com.jalriria.driver.router

/**
 * Because these are const vals in an object, each value is inlined where it is used, so changing
 * one means rebuilding every module that reads it.
 */
object ConstantsRouter {
    const val JUMP_MAIN: String = "/main" //主页

    const val JUMP_SPLASH: String = "/splash" //启动页

    const val JUMP_LOGIN: String = "/login" //登录页面

    const val JUMP_PRIVACY:String = "/privacy"

    const val JUMP_TASK_DETAIL:String = "/task_detail"

    const val JUMP_TASK_CODE_SCAN:String = "/task_code_scan"

    const val JUMP_ORDER_DETAIL:String = "/order_detail"

    const val JUMP_ORDER_SIGN = "/order_sign"

    const val JUMP_ORDER_ATTACHMENT = "/order_attachment"

    const val JUMP_ORDER_ABNORMAL = "/order_abnormal"

    const val JUMP_ORDER_COMPLETED = "/order_completed"

    const val JUMP_USER_INFO = "/user_info"

    const val JUMP_VEHICLE = "/vehicle"

    const val JUMP_ID_CARD_INFO = "/id_card_info"

    const val JUMP_WALLET = "/wallet"

    const val JUMP_BANK_CARD_EDIT = "/bank_card_edit"

    const val JUMP_BANK_CARD_INFO = "/bank_card_info"

    const val JUMP_USER_FEEDBACK = "/user_feedback"

    const val JUMP_CERTIFICATION_INFO = "/certification_info"

    const val JUMP_ABNORMAL_DETAIL = "/abnormal_detail"

    const val JUMP_BANK_CARD_UNBIND = "/bank_card_unbind"

    const val JUMP_BANK_CARD_BIND = "/bank_card_bind"

    const val JUMP_COMPLETED_DETAIL = "/completed_detail"

    const val JUMP_IDENTIFY_EDIT = "/identify_edit"

    const val JUMP_AUTH_NOTICE = "/auth_notice"

    const val JUMP_IDENTIFY_PROCESSING = "/identify_processing"

    const val JUMP_USER_SETTING = "/user_setting"

    const val JUMP_USER_MESSAGE = "/user_message"

    const val JUMP_USER_CARD = "/user_card"

    const val JUMP_DRIVING_LICENSE_INFO = "/driving_license_info"

    /**
     * The path here is "/update_log", so callers must use this constant rather than a string built
     * from the constant's name.
     */
    const val JUMP_UPGRADE_LOG = "/update_log"

    const val JUMP_USER_PRIVACY_MANAGE = "/user_privacy_manage"

    const val JUMP_USER_ACCOUNT_SECURE = "/user_account_secure"

    const val JUMP_ABNORMAL_REPORT = "/abnormal_report"
}
