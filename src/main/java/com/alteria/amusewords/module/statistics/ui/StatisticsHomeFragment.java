/*
 * Shows the user's study over the last seven days as three charts: words studied per day split
 * into new and review, study time per day as a line, and the number of study sessions per day. The
 * view is inflated and bound once, which also creates the presenter for DAY_COUNT days; each
 * onResume calls the presenter's start. Each show method turns a list of per-day records into
 * chart entries keyed by the day index and draws one chart. The two bar charts share styling and
 * formatting in showBarData, while the line chart gets only the axis formatters.
 */
package com.alteria.amusewords.module.statistics.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseNavigationFragment;
import com.alteria.amusewords.module.statistics.bean.StudyLogOnDay;
import com.alteria.amusewords.module.statistics.chart.DayAxisValueFormatter;
import com.alteria.amusewords.module.statistics.chart.MyAxisValueFormatter;
import com.alteria.amusewords.module.statistics.chart.MyValueFormatter;
import com.alteria.amusewords.module.statistics.chart.SetChartStyleUtil;
import com.alteria.amusewords.module.statistics.contract.StatisticsHomeContract;
import com.alteria.amusewords.module.statistics.presenter.StatisticsHomePresenter;
import com.alteria.amusewords.utils.ToastUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计标签页：最近七天每天的学习单词数（新学/复习）、学习时长（分钟）与学习次数三张图。
 */
public class StatisticsHomeFragment extends BaseNavigationFragment implements StatisticsHomeContract.View {

    /** 统计的天数，截止今天 */
    private static final int DAY_COUNT = 7;

    /**
     * Bar chart of study sessions per day.
     */
    @BindView(R.id.study_count_chart)
    BarChart mStudyCountChart;
    /**
     * Stacked bar chart of new and review words per day.
     */
    @BindView(R.id.study_word_count_chart)
    BarChart mWordCountChart;
    /**
     * Line chart of study time per day.
     */
    @BindView(R.id.study_word_time_chart)
    LineChart mChart;

    private StatisticsHomeContract.Presenter mPresenter;

    public static StatisticsHomeFragment newInstance() {
        return new StatisticsHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding only once keeps the same views and presenter when the fragment's
        // view is requested again.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_statistics_home, container, false));
            initView(getRootView());
        }
        return getRootView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        // The presenter gets the same day count the x-axis formatter uses, so chart indexes and
        // axis labels match.
        setPresenter(new StatisticsHomePresenter(this, DAY_COUNT));
    }

    /** 每次回到主界面都重新加载（start 重建按天的统计桶），学习后的记录随之显示 */
    @Override
    public void onResume() {
        super.onResume();
        // mPresenter is set in initView, which runs from onCreateView before onResume.
        mPresenter.start();
    }

    @Override
    public void showStudyWordCountData(List<StudyLogOnDay> logs) {
        // Each day becomes one stacked bar: for index 3 with 12 new and 5 review words, a bar at x
        // 3 of height 17 whose lower segment is 12.
        List<BarEntry> entries = new ArrayList<>();
        for (StudyLogOnDay day : logs) {
            entries.add(new BarEntry(day.getIndex(),
                    new float[]{day.getNewStudyWordCount(), day.getReviewStudyWordCount()}));
        }
        BarDataSet dataSet = new BarDataSet(entries, mContext.getString(R.string.statistics_word_count));
        // Colours apply to stack segments in order: colorPrimary for new words, colorAccent for
        // review words, matching the stack labels below.
        dataSet.setColors(ContextCompat.getColor(mContext, R.color.colorPrimary),
                ContextCompat.getColor(mContext, R.color.colorAccent));
        dataSet.setStackLabels(new String[]{mContext.getString(R.string.statistics_new_word_count),
                mContext.getString(R.string.statistics_review_word_count)});
        showBarData(mWordCountChart, dataSet);
    }

    @Override
    public void showStudyWordTimeData(List<StudyLogOnDay> logs) {
        List<Entry> entries = new ArrayList<>();
        for (StudyLogOnDay day : logs) {
            // One point per day at x equal to its index, y equal to its study time.
            entries.add(new Entry(day.getIndex(), day.getStudyWordTime()));
        }
        LineDataSet dataSet = new LineDataSet(entries, mContext.getString(R.string.statistics_study_time));
        dataSet.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        dataSet.setValueFormatter(new MyValueFormatter());
        // Uses the shared axis formatters but not setBarChartStyle, which is applied only to the
        // bar charts.
        setAxisFormatter(mChart);
        mChart.setData(new LineData(dataSet));
        // invalidate redraws the chart with the new data.
        mChart.invalidate();
    }

    @Override
    public void showStudyCountData(List<StudyLogOnDay> logs) {
        List<BarEntry> entries = new ArrayList<>();
        for (StudyLogOnDay day : logs) {
            // Each day is a single, unstacked bar whose height is its session count.
            entries.add(new BarEntry(day.getIndex(), day.getStudyCount()));
        }
        BarDataSet dataSet = new BarDataSet(entries, mContext.getString(R.string.statistics_study_count));
        dataSet.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        showBarData(mStudyCountChart, dataSet);
    }

    /**
     * Sets the value formatter, applies the bar style and axis formatters, then sets the data and
     * redraws.
     */
    private void showBarData(BarChart chart, BarDataSet dataSet) {
        dataSet.setValueFormatter(new MyValueFormatter());
        SetChartStyleUtil.setBarChartStyle(chart);
        setAxisFormatter(chart);
        chart.setData(new BarData(dataSet));
        chart.invalidate();
    }

    /** x 轴为日期（下标 0 为最早一天），y 轴为整数 */
    private void setAxisFormatter(BarLineChartBase chart) {
        // The day count must equal the number of points so index 0 maps to the earliest day.
        chart.getXAxis().setValueFormatter(new DayAxisValueFormatter(DAY_COUNT));
        chart.getAxisLeft().setValueFormatter(new MyAxisValueFormatter());
    }

    @Override
    public void setPresenter(StatisticsHomeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContextFromView() {
        // The host activity set in onAttach; null while the fragment is detached.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        // Messages are shown as toasts in the host activity's context.
        ToastUtil.showToast(getContextFromView(), message);
    }
}
