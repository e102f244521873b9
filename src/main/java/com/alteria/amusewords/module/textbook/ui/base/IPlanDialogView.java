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
     * Passes the allowed maximum and minimum for the day value.
     */
    void showDayHint(int max, int min);
    void showDayCountHint(int max, int min);

    void showSetDayErrorInfo(String info);
    void showSetDayCountErrorInfo(String info);
}
