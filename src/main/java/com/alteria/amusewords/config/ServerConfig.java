/*
 * Builds every server URL as the base address followed by a fixed relative path. Because the base
 * always ends in "/", the relative paths are written without a leading slash.
 */
package com.alteria.amusewords.config;

/**
 * 服务器地址。基础地址取系统属性 amusewords.server，默认为本机 http://127.0.0.1:8080/，以 "/" 结尾。
 */
public class ServerConfig {

    public static String getServerBaseAddress() {
        String address = System.getProperty("amusewords.server", "http://127.0.0.1:8080/");
        return address.endsWith("/") ? address : address + "/";
    }

    public static String getBookTypeUrl(int parentId) {
        // The parent id is an int, so it goes into the query string without any encoding.
        return getServerBaseAddress() + "service/BookService?m=getBookTypes&parentId=" + parentId;
    }

    public static String getBookCoverImageBaseUrl() {
        return getServerBaseAddress() + "res/cover/";
    }

    public static String getHeadImagePath() {
        return getServerBaseAddress() + "res/head/";
    }

    public static String getWordSoundAmAddress() {
        return getServerBaseAddress() + "res/sound/am/";
    }

    public static String getWordSoundEnAddress() {
        return getServerBaseAddress() + "res/sound/en/";
    }
}
