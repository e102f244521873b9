/*
 * Plain parameter holder with user, paging, type and study book ints.
 */
package com.alteria.amusewords.module.study.vo;

public class GetStudyWordParam
{
    public int userId;

    public int pageIndex;

    public int pageSize;

    public int type;

    public int studyBookId;
}
