/*
 * Hands out one shared instance, created on the first getInstance call. Its getters read the
 * device brand and model from Build.
 */
package com.alteria.amusewords.utils;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息。
 */
public class DeviceUtil {

    private static DeviceUtil instance;

    public static DeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtil();
        }
        return instance;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
