/*
 * Declares a static bar-chart helper; calling it changes nothing.
 */
package com.alteria.amusewords.module.statistics.chart;

import com.github.mikephil.charting.charts.BarChart;

public class SetChartStyleUtil {

    public static void setBarChartStyle(BarChart barChart) {
    }

}
