/*
 * Turns an x-axis position into a month-day label, counting back from today so the last position
 * of a count-day window is today.
 */
package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;

import java.util.Date;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private int count;

    public DayAxisValueFormatter(int count) {
        this.count = count;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // For count 7, value 6 gives addDay(now, -(1)+1), which is today, and value 0 gives -6,
        // six days ago. The int cast truncates fractional values toward zero.
        Date intervalDate = DateUtil.addDay(new Date(), - (int) (count - value) + 1);
        return DateUtil.DateToString(intervalDate, DateStyle.MM_DD);
    }

}
