/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.DataSet (with the members of
 * its BaseDataSet): a labelled list of entries with its colours and value formatter.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A null value formatter stays null here, while the library ignores setValueFormatter(null) and
 * returns its default formatter when none was set.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mValues;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private IValueFormatter mValueFormatter;

    public DataSet(List<T> values, String label) {
        mValues = values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setValueFormatter(IValueFormatter f) {
        mValueFormatter = f;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
