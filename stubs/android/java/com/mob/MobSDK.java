/*
 * Stand-in for MobSDK's entry point (com.mob.MobSDK), which the real SDK uses to configure its
 * services. Here it only keeps the application context; the SMS stand-in (cn.smssdk.SMSSDK) needs
 * no keys.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context sContext;

    public static void init(Context context, String appKey, String appSecret) {
        sContext = context.getApplicationContext();
    }
}
