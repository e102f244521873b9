/*
 * Stores the chosen app theme as an enum ordinal in shared preferences and maps it back to a style
 * resource for activities to apply.
 */
package com.alteria.amusewords.manager;

import android.content.Context;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.SharedPreferencesUtil;

public class AppThemeManager {

    /**
     * Themes are saved by ordinal, so reordering or inserting constants changes which theme
     * existing users get.
     */
    public enum AppThemeType {
        Default, Blue;
    }

    public static int getAppTheme(Context context) {
        int themeId = 0;
        AppThemeType appThemeEnum = getAppThemeEnum(context);
        switch (appThemeEnum) {
            case Default:
                themeId = R.style.AppTheme;
                break;
            case Blue:
                themeId = R.style.AppTheme_Blue;
                break;
        }
        return themeId;
    }

    public static AppThemeType getAppThemeEnum(Context context) {
        // With nothing saved yet, the default 0 maps to Default.
        int themeIndex = (int) SharedPreferencesUtil.get(context, "AppTheme", 0);
        return AppThemeType.values()[themeIndex];
    }

    public static void setAppTheme(Context context, AppThemeType type) {
        SharedPreferencesUtil.put(context, "AppTheme", type.ordinal());
    }
}
