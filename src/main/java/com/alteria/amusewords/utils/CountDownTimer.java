/*
 * Adds nothing to android.os.CountDownTimer; subclasses still implement onTick and onFinish.
 */
package com.alteria.amusewords.utils;

/**
 * 倒计时，用法与 android.os.CountDownTimer 相同。
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
