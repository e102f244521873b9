/*
 * Public-field record of a word_id's progress under a study_log_id: start, last and complete
 * dates, plus level and the correct and failed ints.
 */
package com.alteria.amusewords.persistence.db.po;

import java.util.Date;

public class CacheStudyWordPO {

    public int id;
    public int study_log_id;
    public int word_id;
    public Date start_date;
    public Date last_date;
    public Date complete_date;
    public int study_tag;
    public int level;
    public int correct;
    public int failed;

}
