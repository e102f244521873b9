/*
 * A read-only record of one study session: the book, the time it started, how long it took, how
 * many words were studied, the study type, the user id and the book name. Only getters are
 * declared, so each field keeps its Java default (0 or null) unless it is filled from outside this
 * class.
 */
package com.alteria.amusewords.module.study.bean;

import java.util.Date;

public class StudyHistoryItem {
    private int id;
    private int studyBookId;
    private Date studyDatetime;
    private long useTime;
    private int studyWordCount;
    private int studyType;

    private int userId;
    private String bookName;

    public int getId() {
        return id;
    }

    public int getStudyBookId() {
        return studyBookId;
    }

    public Date getStudyDatetime() {
        return studyDatetime;
    }

    public long getUseTime() {
        return useTime;
    }

    public int getStudyWordCount() {
        return studyWordCount;
    }

    public int getStudyType() {
        return studyType;
    }

    public int getUserId() {
        return userId;
    }

    public String getBookName() {
        return bookName;
    }
}
