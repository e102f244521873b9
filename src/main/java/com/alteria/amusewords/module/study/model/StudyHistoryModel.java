/*
 * Thin model over StudyHistoryAPI for a member's study history: one call returns the study items
 * recorded on a given date, the other returns every check-in date. The API object is built once in
 * the constructor and reused, and both methods hand the listener through unchanged, so results
 * arrive only asynchronously.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.network.api.StudyHistoryAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * 学习历史数据model
 */
public class StudyHistoryModel {

    private Context mContext;
    private StudyHistoryAPI mApi;

    public StudyHistoryModel(Context mContext) {
        this.mContext = mContext;
        mApi = new StudyHistoryAPI(mContext);
    }

    /**
     * 通过日期获取学习历史数据
     * @param memberId
     * @param dateStr
     * @param listener
     */
    public void getUserStudyHistoryByDate(int memberId, String
            dateStr, OnResponseListener<List<StudyHistoryItem>> listener) {
        // dateStr is passed on as given, with no parsing or checking here.
        mApi.getUserStudyHistoryByDate(memberId, dateStr, listener);
    }

    /**
     * 获取用户所有的打卡日期
     * @param memberId
     * @param listener
     */
    public void getStudyHistoryAllDays(int memberId, OnResponseListener<List<String>> listener) {
        mApi.getStudyHistoryAllDays(memberId, listener);
    }

}
