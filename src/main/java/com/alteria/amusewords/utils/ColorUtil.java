/*
 * Makes random colors from one shared Random.
 */
package com.alteria.amusewords.utils;

import android.graphics.Color;

import java.util.Random;

/**
 * 颜色工具。
 */
public class ColorUtil {

    private static final Random RANDOM = new Random();

    /**
     * 一个不透明的随机中等亮度颜色，白色文字在上面可读。
     */
    public static int getRandomColor() {
        // Each channel is 40 plus nextInt(140), so it falls between 40 and 179.
        return Color.rgb(40 + RANDOM.nextInt(140), 40 + RANDOM.nextInt(140), 40 + RANDOM.nextInt(140));
    }
}
