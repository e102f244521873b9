/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.YAxis: the left value
 * axis, labelled beside its grid lines.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
