/*
 * Study history screen that first asks the presenter for every day with records. It then moves the
 * calendar to the greatest day string and loads that day's sessions into the list. Each later
 * calendar pick is formatted as a day string and sent back to the presenter, whose results arrive
 * through showStudyHistoryList.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CalendarView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.adapter.CalendarExampleAdapter;
import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.module.study.contract.StudyHistoryContract;
import com.alteria.amusewords.module.study.presenter.StudyHistoryPresenter;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;
import com.alteria.amusewords.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Study history: a calendar and the sessions of the chosen day. It opens on the latest day with
 * records.
 */
public class StudyHistoryActivity extends BaseActivity implements StudyHistoryContract.V {

    private StudyHistoryContract.P mPresenter;
    private CalendarView mCalendarView;
    private RecyclerView mRecyclerView;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, StudyHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.study_history_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mCalendarView = (CalendarView) findViewById(R.id.calendar_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // CalendarView and Calendar both count months from 0, so the month passes straight
                // through. The time of day left over from getInstance has no effect, because only
                // the DateStyle.YYYY_MM_DD form of the date is sent on.
                calendar.set(year, month, dayOfMonth);
                mPresenter.loadStudyHistory(DateUtil.DateToString(calendar.getTime(), DateStyle.YYYY_MM_DD));
            }
        });
        mPresenter = new StudyHistoryPresenter(this);
        mPresenter.start();
        mPresenter.loadAllDays();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home closes the screen, and the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAllDays(List<String> dayList) {
        // A null or empty list of days skips the calendar move and gives the list a null list of
        // sessions.
        if (dayList == null || dayList.isEmpty()) {
            showStudyHistoryList(null);
            return;
        }
        // Collections.max compares the day strings lexically, so it yields the latest day only
        // while every string has the same fixed-width, year-first layout.
        String lastDay = Collections.max(dayList);
        try {
            mCalendarView.setDate(new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.US).parse(lastDay).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mPresenter.loadStudyHistory(lastDay);
    }

    @Override
    public void showStudyHistoryList(List<StudyHistoryItem> list) {
        // A new adapter each time, because the adapter fixes its empty state when built.
        mRecyclerView.setAdapter(new CalendarExampleAdapter(this, list));
    }

    @Override
    public void showNotData() {
    }

    @Override
    public void showNotNet() {
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }
}
