/*
 * Public-field record of a plan for a studybook_id: start, end and complete dates, plus plan_day,
 * everyday_count and is_current.
 */
package com.alteria.amusewords.persistence.db.po;

import java.util.Date;

public class CacheStudyBookPlanPO {

    public int id;
    public int studybook_id;
    public Date start_date;
    public Date end_date;
    public int plan_day;
    public int everyday_count;
    public Date complete_date;
    public int is_current;

}
