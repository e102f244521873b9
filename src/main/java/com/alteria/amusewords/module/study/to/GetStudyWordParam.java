/*
 * Request holder for study words: user, book, type and paging fields.
 */
package com.alteria.amusewords.module.study.to;


public class GetStudyWordParam {
    public int userId;
    public int studyBookId;

    public int type;

    public int pageSize;
    public int pageIndex;
}
