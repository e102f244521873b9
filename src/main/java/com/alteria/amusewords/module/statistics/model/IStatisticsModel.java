/*
 * Abstracts the source of study logs for a user and date range. Results and errors arrive through
 * the listener, not a return value.
 */
package com.alteria.amusewords.module.statistics.model;

import com.alteria.amusewords.module.statistics.vo.GetStudyLogParam;
import com.alteria.amusewords.module.study.po.StudyBookLog;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public interface IStatisticsModel {

    /**
     * 获取按天分组的学习日志列表
     */
    void getStudyLogByDay(GetStudyLogParam param, OnResponseListener<List<StudyBookLog>> listener);

}
