/*
 * Holds fixed values read by other code, currently a single page size.
 */
package com.alteria.amusewords.config;

/**
 * 应用设置。
 */
public class AppConfig {

    /**
     * 分页加载时每页的条数。
     */
    public static int getLoadDataPageCount() {
        return 20;
    }
}
