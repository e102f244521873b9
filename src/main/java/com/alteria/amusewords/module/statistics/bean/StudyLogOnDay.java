/*
 * Collects the study logs that fall on one day of a chart window and sums them for display. The
 * presenter creates one instance per day and appends logs to it. Each getter scans all stored logs
 * on every call.
 */
package com.alteria.amusewords.module.statistics.bean;

import com.alteria.amusewords.module.study.po.StudyBookLog;

import java.util.ArrayList;
import java.util.List;

public class StudyLogOnDay {

    /** 下标 */
    private int index;
    /** 距离今天的日期差 */
    private int distanceToday;
    /** 当天的学习日志 */
    private List<StudyBookLog> logs;

    public StudyLogOnDay(int index, int distanceToday) {
        this.index = index;
        this.distanceToday = distanceToday;
        // Starts empty, so every getter returns 0 for a day with no logs.
        logs = new ArrayList<>();
    }

    public int getIndex() {
        return index;
    }

    public void addStudyBookLog(StudyBookLog log) {
        logs.add(log);
    }

    public int getDistanceToday() {
        return distanceToday;
    }

    public int getNewStudyWordCount() {
        int result = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            // Study type 1 marks new-word logs and type 2 review logs. getStudyWordCount sums
            // every log whatever its type.
            if (log.getStudyType() == 1) {
                result += log.getStudyWordCount();
            }
        }
        return result;
    }

    public int getReviewStudyWordCount() {
        int result = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            if (log.getStudyType() == 2) {
                result += log.getStudyWordCount();
            }
        }
        return result;
    }

    public int getStudyWordCount() {
        int result = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            result += log.getStudyWordCount();
        }
        return result;
    }

    public long getStudyWordTime() {
        long result = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            result += log.getUseTime();
        }
        // Integer division by 1000 and then 60 truncates. A summed use time of 119999 yields 1,
        // and anything below 60000 yields 0.
        result = result / 1000 / 60;
        return result;
    }

    /**
     * Counts log entries, not words.
     */
    public int getStudyCount() {
        return logs.size();
    }

}
