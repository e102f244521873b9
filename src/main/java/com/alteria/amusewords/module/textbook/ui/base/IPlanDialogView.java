/*
 * Dialog view for setting a plan as two numbers, day and dayCount. A presenter reads and writes
 * them, shows hints and bounds, and reports errors for each one separately.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import android.text.SpannableString;

import com.alteria.amusewords.module.base.IBaseWidgetView;

public interface IPlanDialogView extends IBaseWidgetView {
    int getDay();
    void setDay(int day);
    int getDayCount();
    void setDayCount(int dayCount);

    void setHintInfo(SpannableString hintString);
    /**
     * Passes the allowed minimum and maximum for the day value.
     */
    void showDayHint(int min, int max);
    void showDayCountHint(int min, int max);

    void showSetDayErrorInfo(String info);
    void showSetDayCountErrorInfo(String info);
}
