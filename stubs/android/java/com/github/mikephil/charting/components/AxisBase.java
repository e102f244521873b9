/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.AxisBase: an axis
 * holds the formatter its labels are drawn with.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    protected IAxisValueFormatter mAxisValueFormatter;

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }
}
