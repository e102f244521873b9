package com.alteria.amusewords.utils;

import java.util.Locale;

/**
 * Formats durations.
 */
public class TimeUtil {

    /**
     * A duration in milliseconds as hours:minutes:seconds, e.g. 3725000 gives "01:02:05".
     */
    public static String getHourAndMinAndSecond(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
