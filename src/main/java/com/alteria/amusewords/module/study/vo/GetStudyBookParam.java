/*
 * Plain parameter holder: a user id and an int flag, both public.
 */
package com.alteria.amusewords.module.study.vo;

public class GetStudyBookParam
{
    public int userId;

    public int isOnlyCurrent;
}
