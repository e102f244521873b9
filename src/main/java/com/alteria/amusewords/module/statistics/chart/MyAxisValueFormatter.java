/*
 * Labels chart axis values as whole numbers.
 */
package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // longValue truncates toward zero, so 3.9 shows "3" and -2.5 shows "-2".
        return "" + Float.valueOf(value).longValue();
    }

}
