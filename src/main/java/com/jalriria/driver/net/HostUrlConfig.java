/*
 * Picks server addresses from the compile-time BuildConfig.FormalEnv flag: true gives the
 * production gateway, upload and download addresses, and false gives the development ones. QA
 * addresses are kept beside them as constants. Fixed links for the user agreement and privacy
 * policy sit alongside and do not depend on the flag.
 */
package com.jalriria.driver.net;

import com.jalriria.driver.BuildConfig;

/**
 * 接口地址，根据运行环境切换
 */

public class HostUrlConfig {

    /**
     * qa环境代码
     */
    public static final String QA_URL_CASUAL = "http://gw.qa.example/";

    /**
     * 生产环境代码
     */
    public static final String FORMAL_URL_CASUAL = "https://gw.example/";

    /**
     * 开发环境代码
     */
    public static final String DEV_URL_CASUAL = "http://gw.dev.example/";

    /**
     * This is read once when the class loads, so switching environments needs a rebuild with a
     * different FormalEnv value.
     */
    public static final boolean isFormalEnv = BuildConfig.FormalEnv;


    /**
     * Example: a build with FormalEnv set to false gets the development gateway, which ends in a
     * slash so relative paths can be appended.
     */
    public static String getBaseUrl() {

        if (isFormalEnv) {
            return FORMAL_URL_CASUAL;
        } else {
            return DEV_URL_CASUAL;
        }
    }

    /**
     * 图片上传相关地址
     */
    public static final String qaUpLoadUrl = "http://files.qa.example/";
    public static final String formUpLoadUrl = "https://files.example/";
    public static final String devUpLoadUrl = "http://files.dev.example/";


    /**
     * 下载地址
     */
    public static final String qaDownloadUrl = "http://files.qa.example/download/";
    public static final String formalDownloadUrl = "https://files.example/download/";
    public static final String devDownloadUrl = "http://files.dev.example/download/";


    public static String getUploadUrl() {
        if (isFormalEnv) {
            return formUpLoadUrl;
        } else {
            return devUpLoadUrl;
        }
    }

    public static String getDownUrl() {
        if (isFormalEnv) {
            return formalDownloadUrl;
        } else {
            return devDownloadUrl;
        }
    }

    /**
     * 用户协议地址
     */
    public static final String PROTOCOL_URL = "https://home.example/static/user-agreement.html";

    /**
     * 隐私政策地址
     */
    public static final String PRIVACY_URL = "https://home.example/static/privacy.html";


    /**
     * This is the name of a key for a token, not a URL; nothing in this class reads it.
     */
    public static final String USER_TOKEN_CASUAL = "token_casual";

}
