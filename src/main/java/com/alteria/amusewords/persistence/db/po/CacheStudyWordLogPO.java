/*
 * Public-field record of one attempt on a studyword_id. It stores is_correct, error_info,
 * use_time, level and type as plain fields.
 */
package com.alteria.amusewords.persistence.db.po;

import java.util.Date;

public class CacheStudyWordLogPO {

    public int id;
    public int studyword_id;
    public Date study_datetime;
    public int is_correct;
    public String error_info;
    public int use_time;
    public int level;
    public int type;

}
