/*
 * Pairs each style with the SimpleDateFormat pattern that DateUtil.DateToString reads through
 * getValue.
 */
package com.alteria.amusewords.utils;

/**
 * 日期格式。
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd"),
    MM_DD("MM-dd");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
