/*
 * Picks a server base URL by log level: get maps the value from getLogLevel onto a Debug or
 * Release subclass, each subclass fixes its URL through the private constructor, and getUrl
 * returns that URL.
 */
package com.jalriria.components.base.logger;

public class ServerConfig {

    private final String mUrl;
    public static final int DEBUG = 0;
    public static final int DEBUG_ONLINE = 1;
    public static final int RELEASE = 2;

    private ServerConfig(String url) {
        mUrl = url;
    }

    public static ServerConfig get() {
        switch (getLogLevel()) {
            case DEBUG:
                return new Debug();
            case DEBUG_ONLINE:
                return new Debug();
            case RELEASE:
                return new Release();
            default:
                return new Debug();
        }
    }

    /**
     * Returns the constant 0, so get yields a Debug instance on every call.
     */
    public static int getLogLevel() {
        return 0;
    }

    public String getUrl() {
        return mUrl;
    }

    public static class Debug extends ServerConfig {

        private static final String url = "http://test.example";

        private Debug() {
            super(url);
        }


    }

    public static class Release extends ServerConfig {

        private Release() {
            super("https://app.example");
        }

    }

}
