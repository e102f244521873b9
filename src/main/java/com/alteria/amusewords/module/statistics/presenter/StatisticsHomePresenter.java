/*
 * Drives the statistics home screen. start must run first: it takes a context from the view,
 * builds the model, reads the signed-in user from local storage, creates dayCount empty day
 * buckets and then calls loadData. loadData requests logs from dayCount-1 days ago up to now. It
 * files each returned log into the bucket whose distance from today matches, then passes the same
 * bucket list to the view's three chart methods.
 */
package com.alteria.amusewords.module.statistics.presenter;

import android.content.Context;

import com.alteria.amusewords.module.statistics.bean.StudyLogOnDay;
import com.alteria.amusewords.module.statistics.contract.StatisticsHomeContract;
import com.alteria.amusewords.module.statistics.model.StatisticsModel;
import com.alteria.amusewords.module.statistics.vo.GetStudyLogParam;
import com.alteria.amusewords.module.study.po.StudyBookLog;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticsHomePresenter implements StatisticsHomeContract.Presenter {

    private Context mContext;
    private StatisticsHomeContract.View mView;

    private StatisticsModel mStatisticsModel;
    /**
     * Length of the chart window in days. The window always ends today.
     */
    private int dayCount;

    private User mUser;

    private List<StudyLogOnDay> studyLogOnDays;

    public StatisticsHomePresenter(StatisticsHomeContract.View view, int dayCount) {
        this.mView = view;
        this.dayCount = dayCount;
    }

    @Override
    public void start() {
        // The model and user are set up here rather than in the constructor, so calling loadData
        // before start throws NullPointerException on mUser or mStatisticsModel.
        mContext = mView.getContextFromView();

        mStatisticsModel = new StatisticsModel(mContext);
        mUser = new UserModel(mContext).getUserFromLocal();

        // 生成下标和距离今天日期差的元数据 & 初始化图表数据
        studyLogOnDays = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            // The list runs oldest first. With dayCount 7, i 0 gets distance 6 and i 6 gets
            // distance 0, meaning today.
            studyLogOnDays.add(new StudyLogOnDay(i, dayCount - i - 1));
        }

        loadData();
    }

    @Override
    public void loadData() {
        // 从网络加载数据
        GetStudyLogParam param = new GetStudyLogParam();
        param.setUserId(mUser.getId());
        // With dayCount 7 this is six days ago, which together with today covers the seven
        // buckets.
        Date startDate = DateUtil.addDay(new Date(), - dayCount + 1);
        param.setStartDate(startDate);
        param.setEndDate(new Date());
        mStatisticsModel.getStudyLogByDay(param, new OnResponseListener<List<StudyBookLog>>() {
            // A failed request calls no chart method; the view shows the error.
            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }

            @Override
            public void onResponse(List<StudyBookLog> data) {
                // 解析数据
                parseData(data);

                // 显示数据
                mView.showStudyWordCountData(studyLogOnDays);
                // All three charts read the same bucket objects and differ only in which totals
                // they take.
                mView.showStudyWordTimeData(studyLogOnDays);
                mView.showStudyCountData(studyLogOnDays);
            }
        });
    }

    /**
     * 解析数据
     */
    private void parseData(List<StudyBookLog> data) {
        // A null response adds nothing, and the view still shows the buckets as they stand.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                StudyBookLog log = data.get(i);
                Date studyDate = log.getStudyDatetime();
                // Logs whose distance falls outside 0 to dayCount-1 match no bucket and are
                // dropped.
                int distanceToday = DateUtil.getIntervalTodayDays(studyDate);

                for (int j = 0; j < studyLogOnDays.size(); j++) {
                    StudyLogOnDay item = studyLogOnDays.get(j);
                    // Distances are unique across buckets, so each log lands in at most one
                    // bucket.
                    if (distanceToday == item.getDistanceToday()) {
                        item.addStudyBookLog(log);
                    }
                }
            }
        }
    }

}
