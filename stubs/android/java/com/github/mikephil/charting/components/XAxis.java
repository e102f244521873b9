/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.XAxis: the horizontal
 * axis, labelled under the chart at every whole x value.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
