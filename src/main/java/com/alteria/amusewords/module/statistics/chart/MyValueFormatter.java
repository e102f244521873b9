/*
 * Labels each chart data value as a whole number.
 */
package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyValueFormatter implements IValueFormatter {
    public MyValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Truncates rather than rounds, so 12.7 prints "12".
        return "" + Float.valueOf(value).longValue();
    }
}
