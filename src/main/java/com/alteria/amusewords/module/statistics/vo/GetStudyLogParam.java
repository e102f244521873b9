/*
 * Plain mutable holder for a study log query, filled through setters; it runs no checks, so userId
 * stays 0 and both dates stay null until set, and startDate is never compared with endDate.
 */
package com.alteria.amusewords.module.statistics.vo;

import java.util.Date;

/**
 * 按天获取学习日志的参数：用户与起止日期（含两端，按日传给服务端）。
 */
public class GetStudyLogParam {

    private int userId;
    private Date startDate;
    private Date endDate;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
