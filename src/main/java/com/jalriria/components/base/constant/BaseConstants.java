/*
 * Holds shared constant values: a token-expiry marker string, a countdown default, a back-press
 * exit threshold, and three distinct codes for the network type.
 */
package com.jalriria.components.base.constant;

public class BaseConstants {

    public static final String TOKEN_LOSE = "token_lose"; //token过期

    /**
     * 默认倒计时时间
     */
    public final static int DEFAULT_SECONDS = 20;

    /**
     * 默认两次返回键触发退出的时间差
     */
    public static final int EXIT_TIME_THRESHOLD = 2000;

    /**
     * 移动网络
     */
    public static final int MOBILE_NETWORK = 0;
    /**
     * wifi网络
     */
    public static final int WIFI_NETWORK = 1;
    /**
     * 无网络
     */
    public static final int UN_NETWORK = 2;

}
