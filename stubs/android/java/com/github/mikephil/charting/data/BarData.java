/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.BarData: the data of a
 * BarChart.
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
