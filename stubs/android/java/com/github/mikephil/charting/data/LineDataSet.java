/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.LineDataSet: points joined
 * by a line.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }
}
