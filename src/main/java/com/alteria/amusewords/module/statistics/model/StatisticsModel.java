/*
 * Implements the statistics model by handing each request straight to a StatisticsAPI built from
 * the given context. The caller's listener receives whatever that API reports.
 */
package com.alteria.amusewords.module.statistics.model;

import android.content.Context;

import com.alteria.amusewords.module.statistics.vo.GetStudyLogParam;
import com.alteria.amusewords.module.study.po.StudyBookLog;
import com.alteria.amusewords.network.api.StatisticsAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class StatisticsModel implements IStatisticsModel {

    private Context context;
    private StatisticsAPI mApi;

    public StatisticsModel(Context context) {
        this.context = context;
        // The API object is created once per model and reused for every request.
        mApi = new StatisticsAPI(context);
    }

    @Override
    public void getStudyLogByDay(GetStudyLogParam param, OnResponseListener<List<StudyBookLog>> listener) {
        mApi.getStudyLogByDay(param, listener);
    }
}
