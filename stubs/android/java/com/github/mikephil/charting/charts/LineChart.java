/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.LineChart: the entries of
 * each set joined by a line in the set's colour, a dot and the value at each point.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Joins the points in the set's first colour and puts a 3 dp dot and the value at each point. Line
 * width and dot size are fixed here, not set per data set as in the library.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            Path path = new Path();
            mPaint.setColor(set.getColor(0));
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = getPixelX(e.getX());
                float py = getPixelY(e.getY());
                if (j == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(px, py, 3 * mDensity, mPaint);
                drawValue(canvas, set, i, e, px, py - 3 * mDensity);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * mDensity);
            canvas.drawPath(path, mPaint);
        }
    }
}
