/*
 * Names the five states a page can show, from loading through to success.
 */
package com.jalriria.driver.base.widget.pagestate

enum class StateViewType {

    /**
     * 加载中
     */
    LOADING,

    /**
     * 空数据
     */
    EMPTY,

    /**
     * 请求错误
     */
    ERROR,

    /**
     * 网络错误
     */
    NETWORK_ERROR,

    /**
     * 成功
     */
    SUCCESS

}
