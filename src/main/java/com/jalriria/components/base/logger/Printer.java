package com.jalriria.components.base.logger;

import java.util.Map;

/**
 * @description 打印接口
 */
public interface Printer {
    /**
     * log初始化
     * @param tag  tag
     * @return Settings
     */
    Settings init(String tag);

    /**
     * 获取log
     * @return Settings
     */
    Settings getSettings();

    /**
     * log打印
     * @param priority log级别
     * @param tag log tag
     * @param message log信息
     * @param throwable 异常
     */
    void log(int priority, String tag, String message, Throwable throwable);

    /**
     * debug级别
     * @param tag tag
     * @param message log信息
     * @param args 参数
     */
    void d(String tag, String message, Object... args);

    void d(String tag, Object object);

    void e(String tag, String message, Object... args);

    void e(String tag, Throwable throwable, String message, Object... args);

    void w(String tag, String message, Object... args);

    void i(String tag, String message, Object... args);

    void v(String tag, String message, Object... args);

    void wtf(String tag, String message, Object... args);

    /**
     * @description Json格式
     * @param tag
     * @param json
     */
    void json(String tag, String json);

    void json(String tag, Object object);

    /**
     * json格式
     * @param json json
     * @param tag tag
     * @param headers 头部信息
     */
    void json(String tag, String json, String... headers);

    /**
     * Xml格式
     * @param tag tag
     * @param xml xml
     */
    void xml(String tag, String xml);

    /**
     * Http请求
     * @param tag tag
     * @param url url
     * @param params 参数
     * @param method 请求方式
     * @param headers 头部
     */
    void http(String tag, String url, Map<String, Object> params,
              String method, String... headers);

    /**
     * 重置设置
     */
    void resetSettings();

    /**
     * t
     * @param tag tag
     * @param methodCount returnCodeDepth
     * @return t
     */
    Printer t(String tag, int methodCount);
}
