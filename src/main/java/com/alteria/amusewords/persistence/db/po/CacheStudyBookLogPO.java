/*
 * Public-field record of one study session for a studybook_id: new and review word counts,
 * use_time and the study timestamp.
 */
package com.alteria.amusewords.persistence.db.po;

import java.util.Date;

public class CacheStudyBookLogPO {
    public int id;
    public int studybook_id;
    public int new_study_word_count;
    public int use_time;
    public Date study_datetime;
    public int review_word_count;
}
