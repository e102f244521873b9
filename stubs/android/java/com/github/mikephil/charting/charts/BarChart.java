/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarChart: one bar per
 * entry, stacked entries drawn as segments in the set's colours, the value above each bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws bars at the library's default width of 0.85 of a slot, but that width cannot be changed
 * here. Stack segments pile up in order from zero, while the library stacks negative segments
 * downward on their own.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = getSlotWidth() * 0.85f / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float px = getPixelX(e.getX());
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(px - half, getPixelY(base + vals[k]), px + half, getPixelY(base), mPaint);
                    base += vals[k];
                }
                drawValue(canvas, set, i, e, px, getPixelY(e.getY()));
            }
        }
    }
}
