/*
 * Each check returns false for null; otherwise the whole input must match its precompiled pattern.
 */
package com.alteria.amusewords.utils;

import java.util.regex.Pattern;

/**
 * 账号格式校验。
 */
public class RegexUtils {

    /**
     * Eleven digits with a leading 1; nothing else about the digits is checked.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    /**
     * By default \w covers only ASCII letters, digits and underscore, so an empty string or
     * non-ASCII letters fail.
     */
    private static final Pattern USERNAME = Pattern.compile("^\\w+$");

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    /**
     * 只含字母、数字和下划线；长度由调用者检查。
     */
    public static boolean isUsername(CharSequence input) {
        return input != null && USERNAME.matcher(input).matches();
    }
}
