/*
 * Logs at debug level under one fixed tag; String.valueOf turns a null message into "null".
 */
package com.alteria.amusewords.utils;

import android.util.Log;

/**
 * 调试日志。
 */
public class LogUtils {

    private static final String TAG = "AmuseWords";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
