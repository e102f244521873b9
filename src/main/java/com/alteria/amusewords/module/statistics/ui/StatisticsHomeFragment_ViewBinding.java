/*
 * Connects StatisticsHomeFragment to its chart views. The constructor looks up two bar charts and
 * one line chart in the given root view and stores them in the fragment's fields. unbind later
 * clears those fields and the held fragment, and it may run only once.
 */
package com.alteria.amusewords.module.statistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.alteria.amusewords.R;

public class StatisticsHomeFragment_ViewBinding implements Unbinder {
  private StatisticsHomeFragment target;

  @UiThread
  public StatisticsHomeFragment_ViewBinding(StatisticsHomeFragment target, View source) {
    this.target = target;

    target.mStudyCountChart = Utils.findRequiredViewAsType(source, R.id.study_count_chart, "field 'mStudyCountChart'", BarChart.class);
    target.mWordCountChart = Utils.findRequiredViewAsType(source, R.id.study_word_count_chart, "field 'mWordCountChart'", BarChart.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.study_word_time_chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsHomeFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudyCountChart = null;
    target.mWordCountChart = null;
    target.mChart = null;
  }
}
