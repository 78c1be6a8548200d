/*
 * Declares one logging method for each Android-style priority, each taking a tag and a message
 * string.
 */
package com.jalriria.components.base.logger;

/**
 * log接口实现
 */
public interface LogAdapter {
    void v(String tag, String msg);
    void d(String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg);
    void wtf(String tag, String msg);
}
