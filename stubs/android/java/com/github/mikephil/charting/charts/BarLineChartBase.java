/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarLineChartBase (with the
 * members of its Chart base): a View that draws its data between a left value axis with grid lines
 * and an x axis labelled at every whole x value, with a legend on top. Labels come from the axes'
 * and data sets' formatters.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Works out the layout and value range afresh on every onDraw. It draws only a left axis, x labels
 * below and the legend on top, while the library also draws a right axis and by default puts x
 * labels on top and the legend at the bottom.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private static final int Y_STEPS = 4;

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mDensity;
    private float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** Draws the entries of every data set with getPixelX/getPixelY. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = mTextPaint.getTextSize();
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(text * 3.5f, text * 2.5f, text, text * 2f);
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        mYMin = Math.min(0f, mData.getYMin());
        // grid lines at whole steps, with some room above the highest value
        float step = (float) Math.ceil(Math.max(mData.getYMax() - mYMin, 1f) * 1.15f / Y_STEPS);
        mYMax = mYMin + step * Y_STEPS;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.LTGRAY);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = mYMin + step * i;
            float y = getPixelY(value);
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
            canvas.drawText(label(mAxisLeft, value), mViewPortHandler.contentLeft() - text / 2, y + text / 3, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int x = (int) Math.ceil(mXMin); x <= mXMax; x++) {
            canvas.drawText(label(mXAxis, x), getPixelX(x), mViewPortHandler.contentBottom() + text * 1.3f, mTextPaint);
        }
        drawData(canvas);
        drawLegend(canvas, text);
    }

    private String label(AxisBase axis, float value) {
        // A null formatter gives String.valueOf here, while the library falls back to its default
        // axis formatter.
        return axis.getValueFormatter() == null ? String.valueOf(value) : axis.getValueFormatter().getFormattedValue(value, axis);
    }

    private void drawLegend(Canvas canvas, float text) {
        float x = mViewPortHandler.contentLeft();
        float y = text * 1.2f;
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            String[] labels = set instanceof BarDataSet && ((BarDataSet) set).getStackLabels() != null
                    ? ((BarDataSet) set).getStackLabels() : new String[]{set.getLabel()};
            for (int k = 0; k < labels.length; k++) {
                mPaint.setColor(set.getColor(k));
                canvas.drawRect(x, y - text * 0.8f, x + text * 0.8f, y, mPaint);
                x += text * 1.2f;
                canvas.drawText(labels[k], x, y, mTextPaint);
                x += mTextPaint.measureText(labels[k]) + text;
            }
        }
    }

    /** The view x of a data x; whole x values sit in the middle of equal slots. */
    protected float getPixelX(float x) {
        float left = mViewPortHandler.contentLeft();
        return left + (x - mXMin + 0.5f) / (mXMax - mXMin + 1f) * (mViewPortHandler.contentRight() - left);
    }

    protected float getPixelY(float y) {
        float bottom = mViewPortHandler.contentBottom();
        return bottom - (y - mYMin) / (mYMax - mYMin) * (bottom - mViewPortHandler.contentTop());
    }

    /** The width of one x slot in pixels. */
    protected float getSlotWidth() {
        return getPixelX(mXMin + 1f) - getPixelX(mXMin);
    }

    /** Draws the set's formatted value of the entry just above (px, py). */
    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, int dataSetIndex, Entry e, float px, float py) {
        // Values are drawn only when the set has a formatter, while the library's data sets always
        // supply a default one.
        if (set.getValueFormatter() != null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler),
                    px, py - mTextPaint.getTextSize() / 3, mTextPaint);
        }
    }
}
